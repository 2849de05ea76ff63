/*
 * Builds fresh, fixed menus for the photo editor: color swatch lists, text tool and image tool
 * button lists, and the filter list. Each getter is static, shares no state with the others and
 * allocates a new ArrayList on every call, so a caller can reorder or remove entries without
 * affecting any other caller. Entries keep their insertion order, and that order is the only
 * ordering these lists have. Labels are hard-coded strings for the tools but string resources for
 * the filters.
 */
package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorTypes;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageTool;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageToolCodes;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.TextTool;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.TextToolCodes;

import java.util.ArrayList;

public final class EditorLists {

    /**
     * Returns 14 items: three marker entries followed by ten hex swatches.
     */
    public static final ArrayList<ColorItem> getColorList() {
        ArrayList<ColorItem> arrayList = new ArrayList<>();
        // The first three entries carry an empty string and a ColorTypes marker instead of a hex
        // literal. Only this list has the HEX and PICKER markers; the overlay and shadow lists
        // start with the NONE marker alone.
        arrayList.add(new ColorItem("", ColorTypes.NONE));
        arrayList.add(new ColorItem("", ColorTypes.HEX));
        arrayList.add(new ColorItem("", ColorTypes.PICKER));
        // These ten hex values are repeated verbatim, in the same order, in getOverlayColorList
        // and getShadowColorsList, so changing the palette means editing all three builders.
        arrayList.add(new ColorItem("#000000"));
        arrayList.add(new ColorItem("#1098f7"));
        arrayList.add(new ColorItem("#dc851f"));
        arrayList.add(new ColorItem("#C44900"));
        arrayList.add(new ColorItem("#183A37"));
        arrayList.add(new ColorItem("#85C7F2"));
        arrayList.add(new ColorItem("#CB769E"));
        arrayList.add(new ColorItem("#18F2B2"));
        arrayList.add(new ColorItem("#89043D"));
        arrayList.add(new ColorItem("#2FE6DE"));
        return arrayList;
    }

    /**
     * Same ten swatches as getColorList, preceded only by the NONE entry, giving 11 items against
     * 14 there.
     */
    public static final ArrayList<ColorItem> getOverlayColorList() {
        ArrayList<ColorItem> arrayList = new ArrayList<>();
        arrayList.add(new ColorItem("", ColorTypes.NONE));
        arrayList.add(new ColorItem("#000000"));
        arrayList.add(new ColorItem("#1098f7"));
        arrayList.add(new ColorItem("#dc851f"));
        arrayList.add(new ColorItem("#C44900"));
        arrayList.add(new ColorItem("#183A37"));
        arrayList.add(new ColorItem("#85C7F2"));
        arrayList.add(new ColorItem("#CB769E"));
        arrayList.add(new ColorItem("#18F2B2"));
        arrayList.add(new ColorItem("#89043D"));
        arrayList.add(new ColorItem("#2FE6DE"));
        return arrayList;
    }

    /**
     * Identical in content and order to getOverlayColorList, yet built separately, so each call
     * still returns its own independent list.
     */
    public static final ArrayList<ColorItem> getShadowColorsList() {
        ArrayList<ColorItem> arrayList = new ArrayList<>();
        arrayList.add(new ColorItem("", ColorTypes.NONE));
        arrayList.add(new ColorItem("#000000"));
        arrayList.add(new ColorItem("#1098f7"));
        arrayList.add(new ColorItem("#dc851f"));
        arrayList.add(new ColorItem("#C44900"));
        arrayList.add(new ColorItem("#183A37"));
        arrayList.add(new ColorItem("#85C7F2"));
        arrayList.add(new ColorItem("#CB769E"));
        arrayList.add(new ColorItem("#18F2B2"));
        arrayList.add(new ColorItem("#89043D"));
        arrayList.add(new ColorItem("#2FE6DE"));
        return arrayList;
    }

    /**
     * Each TextTool pairs a hard-coded English label with a drawable resource and a TextToolCodes
     * value. DONE is added last, after the seven editing tools.
     */
    public static final ArrayList<TextTool> getTextTools() {
        ArrayList<TextTool> arrayList = new ArrayList<>();
        arrayList.add(new TextTool("Fonts", R.drawable.ic_font_tool, TextToolCodes.FONTS));
        arrayList.add(new TextTool("Color", R.drawable.ic_text_color, TextToolCodes.COLOR));
        arrayList.add(new TextTool("Shadow", R.drawable.ic_text_shadow, TextToolCodes.SHADOW));
        arrayList.add(new TextTool("Spacing", R.drawable.ic_spacing, TextToolCodes.SPACING));
        arrayList.add(new TextTool("Opacity", R.drawable.ic_opacity_text, TextToolCodes.OPACITY));
        arrayList.add(new TextTool("Alignment", R.drawable.ic_text_alignment, TextToolCodes.ALIGNMENT));
        arrayList.add(new TextTool("Stroke", R.drawable.ic_brush_tool, TextToolCodes.STROKE));
        arrayList.add(new TextTool("Done", R.drawable.ic_done_tool, TextToolCodes.DONE));
        return arrayList;
    }

    public static final ArrayList<ImageTool> getImageTools() {
        ArrayList<ImageTool> arrayList = new ArrayList<>();
        // ImageTool entries follow the same label, drawable and code pattern with ImageToolCodes.
        // "Opacity" reuses ic_opacity_text and "Done" reuses ic_done_tool, the same icons the text
        // tools use.
        arrayList.add(new ImageTool("Change", R.drawable.ic_oval, ImageToolCodes.CHANGE));
        arrayList.add(new ImageTool("Remove", R.drawable.ic_remove, ImageToolCodes.REMOVE));
        arrayList.add(new ImageTool("Filter", R.drawable.ic_baseline_filter_25, ImageToolCodes.FILTER));
        arrayList.add(new ImageTool("Overlay", R.drawable.ic_layers_img, ImageToolCodes.OVERLAY));
        arrayList.add(new ImageTool("Opacity", R.drawable.ic_opacity_text, ImageToolCodes.OPACITY));
        arrayList.add(new ImageTool("Rotate", R.drawable.ic_rotate, ImageToolCodes.ROTATE));
        arrayList.add(new ImageTool("Done", R.drawable.ic_done_tool, ImageToolCodes.DONE));
        return arrayList;
    }

    public static final ArrayList<FilterData> getFiltersList() {
        ArrayList<FilterData> arrayList = new ArrayList<>();
        // The first filter entry takes its icon and label from locals rather than inline values.
        // It pairs the ic_original icon with the str_none label.
        int originalIcon = R.drawable.ic_original;
        int noneLabel = R.string.str_none;
        // Every entry passes false as the third argument and a string id counting up from "0" to
        // "8" in list order. The entry at index i therefore has id String.valueOf(i); inserting a
        // filter mid-list breaks that match unless the later ids are renumbered.
        arrayList.add(new FilterData(originalIcon, noneLabel, false, "0"));
        arrayList.add(new FilterData(R.drawable.ic_1977, R.string.str_1977, false, "1"));
        arrayList.add(new FilterData(R.drawable.ic_amaro, R.string.str_amaro, false, "2"));
        arrayList.add(new FilterData(R.drawable.ic_inkwell, R.string.str_inkwell, false, "3"));
        arrayList.add(new FilterData(R.drawable.ic_lomoish, R.string.str_lomoish, false, "4"));
        arrayList.add(new FilterData(R.drawable.ic_sierra, R.string.str_sierra, false, "5"));
        arrayList.add(new FilterData(R.drawable.ic_valencia, R.string.str_valencia, false, "6"));
        arrayList.add(new FilterData(R.drawable.ic_x_pro, R.string.str_xpro, false, "7"));
        arrayList.add(new FilterData(R.drawable.ic_walden, R.string.str_walden, false, "8"));
        return arrayList;
    }
}
