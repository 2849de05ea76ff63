/*
 * Holds one draft grid template as a Serializable value: its size, background, assets, image
 * pickers, texts, tags and purchase flags, most of them fixed at construction. The grid type
 * string, such as "3x4", is central: getType returns the stored type or, when it is null or empty,
 * derives one from width and height and stores it. getNoOfPosts, getPreviewRatio and toString all
 * read the type through getType. Only the id, type, favourite, bought and unblocked fields can
 * change after construction.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate;

import androidx.annotation.Keep;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

@Keep
public class DTemplate implements Serializable {

    /**
     * Not final, so set_id can replace it; DTemplateDao's insertOrUpdate looks this value up to
     * choose between insert and update.
     */
    private String _id;
    private final List<Asset> assets;
    private final Background background;
    private final int height;
    private final List<ImagePicker> imagepickers;
    private final boolean isPremium;
    private final String preview;
    private final String sku;
    private final boolean showRewardedAd;
    private final List<Text> texts;
    private final int width;
    private final boolean isActive;
    private final List<Tag> tags;
    private final String createdAt;
    private boolean isFavourite;
    private boolean isBought;
    private boolean isUnblocked;
    /**
     * May be null or empty until getType first runs, which writes the derived value back here;
     * after that only setType changes it.
     */
    private String type;

    /**
     * Constructors.
     *
     */
    public DTemplate(String _id, String type) {

        // Width and height stay 0 here, so a null or empty type later resolves to "3x4". The lists
        // are read-only empty lists, so callers must not add to them.
        this._id = _id;
        this.type = type;

        this.assets = EmptyList.INSTANCE;
        this.background = null;
        this.height = 0;
        this.imagepickers = EmptyList.INSTANCE;
        this.isPremium = true;
        this.preview = "";
        this.sku = "";
        this.showRewardedAd = true;
        this.texts = EmptyList.INSTANCE;
        this.width = 0;
        this.isActive = false;
        this.isFavourite = false;
        this.isBought = false;
        this.isUnblocked = false;
        this.createdAt = "";
        this.tags = EmptyList.INSTANCE;
    }

    /**
     * Stores every argument as given, with no checks or copies, so lists passed here stay shared
     * with the caller. The type field is not set and starts null, so the first getType call
     * derives it from width and height.
     */
    public DTemplate(String _id,
                     List<Asset> assets,
                     Background background,
                     int height,
                     List<ImagePicker> imagepickers,
                     boolean isPremium,
                     String preview,
                     String sku,
                     boolean showRewardedAd,
                     List<Text> texts,
                     int width,
                     boolean isActive,
                     boolean isFavourite,
                     boolean isBought,
                     boolean isUnblocked,
                     String createdAt,
                     List<Tag> tags) {
        this._id = _id;
        this.assets = assets;
        this.background = background;
        this.height = height;
        this.imagepickers = imagepickers;
        this.isPremium = isPremium;
        this.preview = preview;
        this.sku = sku;
        this.showRewardedAd = showRewardedAd;
        this.texts = texts;
        this.width = width;
        this.isActive = isActive;
        this.isFavourite = isFavourite;
        this.isBought = isBought;
        this.isUnblocked = isUnblocked;
        this.createdAt = createdAt;
        this.tags = tags;
    }

    /**
     * Constructors.
     *
     */
    public DTemplate() {
        // Same defaults as the two-argument constructor, except that the id is empty and the type
        // stays null.
        this._id = "";
        this.assets = EmptyList.INSTANCE;
        this.background = null;
        this.height = 0;
        this.imagepickers = EmptyList.INSTANCE;
        this.isPremium = true;
        this.preview = "";
        this.sku = "";
        this.showRewardedAd = true;
        this.texts = EmptyList.INSTANCE;
        this.width = 0;
        this.isActive = false;
        this.isFavourite = false;
        this.isBought = false;
        this.isUnblocked = false;
        this.createdAt = "";
        this.tags = EmptyList.INSTANCE;
    }

    public final List<Asset> getAssets() {
        return this.assets;
    }

    public final Background getBackground() {
        return this.background;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final int getHeight() {
        return this.height;
    }

    public final List<ImagePicker> getImagepickers() {
        return this.imagepickers;
    }

    /**
     * Splits the type at "x" and multiplies the first two parts as ints, so "3x4" gives 3 * 4 = 12
     * and "3x1" gives 3.
     */
    public final int getNoOfPosts() {
        String type = this.getType();
        List<String> list;
        if (type != null) {
            list = StringsKt.split(type, new String[]{"x"}, false, 0);
        } else {
            list = null;
        }
        int columns = list != null ? Integer.parseInt(list.get(0)) : 0;
        int rows = list != null ? Integer.parseInt(list.get(1)) : 0;
        return columns * rows;
    }

    public final String getPreview() {
        return this.preview;
    }

    /**
     * Turns every "*" in the type into "x", so a stored "3*4" reads as "3x4"; a type that already
     * uses "x" comes back unchanged.
     */
    public final String getPreviewRatio() {
        String type = this.getType();
        if (type == null) {
            type = "";
        }
        return StringsKt.replace(type, "*", "x", false);
    }

    public final boolean getShowRewardedAd() {
        return this.showRewardedAd;
    }

    public final String getSku() {
        return this.sku;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }

    public final List<Text> getTexts() {
        return this.texts;
    }

    /**
     * A null or empty type is replaced in the field itself by the derived value. Since width and
     * height are final, the result then stays the same until setType is called.
     */
    public final String getType() {
        if (type == null || type.isEmpty()) type = getTypeByDefined();
        return type;
    }

    public final int getWidth() {
        return this.width;
    }

    public final String get_id() {
        return this._id;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final boolean isBought() {
        return this.isBought;
    }

    public final boolean isFavourite() {
        return this.isFavourite;
    }

    public final boolean isPremium() {
        return this.isPremium;
    }

    public final boolean isUnblocked() {
        return this.isUnblocked;
    }

    public final void setBought(boolean isBought) {
        this.isBought = isBought;
    }

    public final void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUnblocked(boolean isUnblocked) {
        this.isUnblocked = isUnblocked;
    }

    public final void set_id(String set_id) {
        this._id = set_id;
    }

    /**
     * Scans texts in order and compares each id with Objects.equals, so a null id matches a text
     * whose id is also null. It returns the first match, or null when nothing matches or texts is
     * empty.
     */
    public final Text findText(String id) {
        for (Text text : texts) {
            if (Objects.equals(text.get_id(), id)) {
                return text;
            }
        }
        return null;
    }

    // Derives the grid layout from the width / height ratio.
    private String getTypeByDefined() {
        // Float division: 0 / 0 gives NaN and a zero height with a nonzero width gives infinity,
        // and neither equals any case below, so an unsized template falls to "3x4". Width 200 and
        // height 100 give 2.0 and "3x2", while 150 by 100 gives 1.5, which matches no case, so the
        // result is "3x4".
        float ratio = (float) width / height;
        String type = "3x4";
        if (ratio == 1) {
            type = "3x3";
        } else if (ratio == 2) {
            type = "3x2";
        } else if (ratio == 3) {
            type = "3x1";
        }
        return type;
    }

    @Override
    public String toString() {
        // Goes through getType, so printing a template can also fill in its stored type.
        String str;
        str = this.getType();
        return str;
    }
}
