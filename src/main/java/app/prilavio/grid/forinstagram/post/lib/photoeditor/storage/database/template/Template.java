/*
 * Serializable template record holding canvas size, assets, image pickers, texts, tags and
 * favourite, purchase and unlock flags. Every constructor ends in the full seventeen-argument one.
 * The no-argument and five-argument constructors pass mask 131071 to the defaulting constructor,
 * which swaps each argument for its default before delegating. getType derives a grid type such as
 * "3x4" from width and height when none is set and stores it in the field. getNoOfPosts,
 * getPreviewRatio and toString all read through getType, so they see that derived value.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

@Keep
public class Template implements Serializable{
    private final List<Asset> assets;
    private final Background background;
    private String _id;
    private final int height;
    private final List<ImagePicker> imagepickers;
    /**
     * Mutable; it defaults to true when built through the defaulting constructor.
     */
    private boolean isPremium;
    private final String preview;
    private final String sku;
    private boolean showRewardedAd;
    private final List<Text> texts;
    /**
     * Grid type written as two integers joined by 'x', for example "3x3". It may be null or empty
     * until getType fills it in.
     */
    private String type;
    private final int width;
    private final boolean isActive;
    private boolean isFavourite;
    private boolean isBought;
    private boolean isUnblocked;
    private final String createdAt;
    /**
     * Not null-checked by the full constructor, so it can hold null when passed directly.
     */
    private List<app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag> tags;

    public Template(String _id, List<Asset> assets, Background background, int height, List<ImagePicker> imagepickers, boolean isPremium, String preview, String sku, boolean showRewardedAd, List<Text> texts, int width, boolean isActive, boolean isFavourite, boolean isBought, boolean isUnblocked, String createdAt, List<Tag> tags) {
        // Only these six arguments are checked, so background, sku and tags may be null.
        Intrinsics.checkNotNullParameter(_id, "_id");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(imagepickers, "imagepickers");
        Intrinsics.checkNotNullParameter(preview, "preview");
        Intrinsics.checkNotNullParameter(texts, "texts");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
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

    // Each set bit in mask replaces the matching argument with its default value.
    public Template(String _id, List assets, Background background, int height, List imagepickers, boolean isPremium, String preview, String sku, boolean showRewardedAd, List texts, int width, boolean isActive, boolean isFavourite, boolean isBought, boolean isUnblocked, String createdAt, List tags, int mask, DefaultConstructorMarker marker) {
        // Bits map to the parameters in order, from _id at bit 0 to tags at bit 16, so 131071
        // (2^17 - 1) sets every bit. Defaults are empty strings and lists, zero sizes and false
        // flags, except isPremium and showRewardedAd, which default to true.
        this((mask & 1) != 0 ? "" : _id, (mask & 2) != 0 ? EmptyList.INSTANCE : assets, (mask & 4) != 0 ? null : background, (mask & 8) != 0 ? 0 : height, (mask & 16) != 0 ? EmptyList.INSTANCE : imagepickers, (mask & 32) != 0 ? true : isPremium, (mask & 64) != 0 ? "" : preview, (mask & 128) != 0 ? "" : sku, (mask & 256) != 0 ? true : showRewardedAd, (mask & 512) != 0 ? EmptyList.INSTANCE : texts, (mask & 1024) != 0 ? 0 : width, (mask & 2048) != 0 ? false : isActive, (mask & 4096) != 0 ? false : isFavourite, (mask & 8192) != 0 ? false : isBought, (mask & 16384) != 0 ? false : isUnblocked, (mask & 32768) != 0 ? "" : createdAt, (mask & 65536) != 0 ? EmptyList.INSTANCE : tags);
    }

    public Template(String _id, String type, boolean isPremium, boolean showRewardedAd, List<Tag> tags) {
        // Starts from all defaults, then overwrites only these five fields. Width and height stay
        // 0, so a type given here as an empty string later derives as "3x4".
        this(null, null, null, 0, null, false, null, null, false, null, 0, false, false, false, false, null, null, 131071, null);
        Intrinsics.checkNotNullParameter(_id, "_id");
        Intrinsics.checkNotNullParameter(type, "Type");
        this._id = _id;
        this.type = type;
        this.isPremium = isPremium;
        this.showRewardedAd = showRewardedAd;
        this.tags = tags;
    }

    public Template() {
        // Every field takes its default: empty _id, preview, sku and createdAt, empty lists, a
        // null background, and isPremium and showRewardedAd set to true.
        this(null, null, null, 0, null, false, null, null, false, null, 0, false, false, false, false, null, null, 131071, null);
    }

    /**
     * Linear scan of texts that returns the first Text whose get_id equals id, or null when none
     * matches. Intrinsics.areEqual compares with equals and treats two nulls as equal.
     */
    public final Text findText(String id) {
        Object found = null;
        Iterator<Text> it = texts.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Text next = it.next();
            if (Intrinsics.areEqual(next.get_id(), id)) {
                found = next;
                break;
            }
        }
        return (Text) found;
    }

    public final List<Asset> getAssets() {
        return assets;
    }

    public final Background getBackground() {
        return background;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final int getHeight() {
        return height;
    }

    public final List<ImagePicker> getImagepickers() {
        return imagepickers;
    }

    /**
     * Multiplies the two numbers in the type: "3x4" gives 3 * 4 = 12. getType never returns null,
     * so parts is always set. A type without an 'x' yields a single part and parts.get(1) throws,
     * and a non-numeric part makes parseInt throw NumberFormatException.
     */
    public final int getNoOfPosts() {
        String type = getType();
        List parts;
        if (type == null) {
            parts = null;
        } else {
            parts = StringsKt.split(type, new String[]{"x"}, false, 0);
        }
        int first = 0;
        String firstPart;
        if (parts != null && (firstPart = (String) parts.get(0)) != null) {
            first = Integer.parseInt(firstPart);
        }
        int second = 0;
        if (parts != null) {
            String secondPart = (String) parts.get(1);
            if (secondPart != null) {
                second = Integer.parseInt(secondPart);
            }
        }
        return first * second;
    }

    public final String getPreview() {
        return preview;
    }

    /**
     * Rewrites a '*'-separated type into the 'x' form, so "3*4" becomes "3x4"; a type already
     * using 'x' passes through unchanged.
     */
    public final String getPreviewRatio() {
        String type = getType();
        return type == null ? "" : StringsKt.replace(type, "*", "x", false);
    }

    public final boolean getShowRewardedAd() {
        return showRewardedAd;
    }

    public final String getSku() {
        return sku;
    }

    public final List<Tag> getTags() {
        return tags;
    }

    public final List<Text> getTexts() {
        return texts;
    }

    public final String getType() {
        // Without an explicit type, the grid layout follows from the aspect ratio.
        if (type == null || type.length() == 0) {
            // Float division gives exact ratios for whole multiples: 1080x1080 gives 1.0 and
            // "3x3", 1080x540 gives 2.0 and "3x2", and 1080x360 gives 3.0 and "3x1". Any other
            // result, including NaN from the default 0/0 or Infinity when only height is 0, falls
            // through to "3x4".
            float ratio = (float) width / height;
            // Assigns the field, so this getter changes state and later calls return the stored
            // value.
            type = ratio == 1.0f ? "3x3" : ratio == 2.0f ? "3x2" : ratio == 3.0f ? "3x1" : "3x4";
        }
        return type;
    }

    public final int getWidth() {
        return width;
    }

    public final String get_id() {
        return _id;
    }

    public final boolean isActive() {
        return isActive;
    }

    public final boolean isBought() {
        return isBought;
    }

    public final boolean isFavourite() {
        return isFavourite;
    }

    public final boolean isPremium() {
        return isPremium;
    }

    public final boolean isUnblocked() {
        return isUnblocked;
    }

    public final void setBought(boolean isBought) {
        this.isBought = isBought;
    }

    public final void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public final void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public final void setShowRewardedAd(boolean showRewardedAd) {
        this.showRewardedAd = showRewardedAd;
    }

    public final void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUnblocked(boolean isUnblocked) {
        this.isUnblocked = isUnblocked;
    }

    public final void set_id(String id) {
        // Rejects null, keeping _id non-null as every constructor requires.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        _id = id;
    }

    @Override
    public String toString() {
        // Prints only the grid type; getType always returns a non-null value, so this check does
        // not fire.
        String type = getType();
        Intrinsics.checkNotNull(type);
        return type;
    }
}
