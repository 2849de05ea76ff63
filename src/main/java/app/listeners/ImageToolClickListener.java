/*
 * Handles taps that open editing for either the collage background or one image slot, chosen by
 * which constructor built the listener. For the background it fills the editor's shared
 * SelectedImagePicker from the template's background values and shows a FragImageTools with
 * overlay, opacity and done tools. For a slot it finds the slot's ZoomImageView and hands it to
 * the editor's picker selection.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageToolCodes;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image.FragImageTools;
import app.prilavio.grid.forinstagram.post.utils.RoundedCornersFrameLayout;
import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

import binding.EditorBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for image tool triggers. Two codes are supported via `mode`:
 * 0 - open image tools for background
 * 1 - open image picker for selected image view
 */
public final class ImageToolClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 with an ImageView target, 1 with a RoundedCornersFrameLayout
     * target; onClick casts target to match.
     */
    public final int mode;
    public final ActTemplateEditor editor;
    public final Object target;

    public ImageToolClickListener(ActTemplateEditor editor, ImageView target) {
        this.mode = 0;
        this.editor = editor;
        this.target = target;
    }

    public ImageToolClickListener(ActTemplateEditor editor, RoundedCornersFrameLayout target) {
        this.mode = 1;
        this.editor = editor;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ActTemplateEditor editor1 = editor;
                ImageView imageView = (ImageView) target;
                // These two calls run before the background check, so they still run when the tap
                // then returns early.
                editor1.onDone();
                editor1.onImageToolsClosed();
                // While the picker is already in background mode the tap ends here, so repeated
                // taps don't rebuild the tools.
                if (editor1.imagePicker.isBackground()) {
                    return;
                }
                // Cleared before the new view and data are set so that values from a previously
                // selected image slot don't carry over into the background edit.
                editor1.imagePicker.clearValues();
                editor1.imagePicker.setView(imageView);
                editor1.imagePicker.setRootView(((EditorBinding) editor1.getBinding()).pvCollageContainer.getSource());
                FragImageTools.SelectedImagePicker selectedImagePicker = editor1.imagePicker;
                // Marks background mode, which makes the early return above fire on the next tap.
                selectedImagePicker.setBackground(true);
                editor1.imagePicker.setBgView(((EditorBinding) editor1.getBinding()).divider);
                FragImageTools.SelectedImagePicker selectedImagePicker2 = editor1.imagePicker;
                ImagePicker emptyObject = ImagePicker.EmptyObjectFactory.getEmptyObject();
                Template template = editor1.template;
                String str = null;
                if (template != null) {
                    Background background = template.getBackground();
                    str = background != null ? background.getColor() : null;
                }
                // The color falls back to #FFFFFF when there is no template, no background or no
                // color; otherwise the template color is read again and checked non-null.
                if (str == null) {
                    emptyObject.setOverlayColor("#FFFFFF");
                } else {
                    Template template2 = editor1.template;
                    str = null;
                    if (template2 != null) {
                        Background background2 = template2.getBackground();
                        str = background2 != null ? background2.getColor() : null;
                    }
                    Intrinsics.checkNotNull(str);
                    emptyObject.setOverlayColor(str);
                }
                Template template3 = editor1.template;
                Background background3 = template3 != null ? template3.getBackground() : null;
                Float overlayOpacity = background3 != null ? background3.getOpacity() : null;
                // A stored opacity of -100 is turned into 100, any other value is copied as is,
                // and 1.0 is used when there is no template or background; for example -100 gives
                // 100 and 0.5 gives 0.5.
                if (overlayOpacity != null && overlayOpacity == -100.0f) {
                    emptyObject.setOverlayAlpha(100.0f);
                } else {
                    Template template4 = editor1.template;
                    Background background4 = template4 != null ? template4.getBackground() : null;
                    emptyObject.setOverlayAlpha(background4 != null ? background4.getOpacity() : 1.0f);
                }
                Template template5 = editor1.template;
                Background background5 = template5 != null ? template5.getBackground() : null;
                Float alpha = background5 != null ? background5.getAlpha() : null;
                // Alpha follows the same rule as the overlay opacity: -100 becomes 100, and 1.0 is
                // the default.
                if (alpha != null && alpha == -100.0f) {
                    emptyObject.setAlpha(100.0f);
                } else {
                    Template template6 = editor1.template;
                    Background background6 = template6 != null ? template6.getBackground() : null;
                    emptyObject.setAlpha(background6 != null ? background6.getAlpha() : 1.0f);
                }
                selectedImagePicker2.setData(emptyObject);
                FragImageTools.ToolSetBuilder toolSetBuilder = new FragImageTools.ToolSetBuilder();
                toolSetBuilder.addToolCode(ImageToolCodes.OVERLAY);
                toolSetBuilder.addToolCode(ImageToolCodes.OPACITY);
                toolSetBuilder.addToolCode(ImageToolCodes.DONE);
                toolSetBuilder.keepSelection = false;
                toolSetBuilder.picker = editor1.imagePicker;
                // The fragment is wired by assigning the builder's three fields, so the picker it
                // edits is the same shared editor picker filled above.
                FragImageTools tools = new FragImageTools();
                tools.selectedPicker = toolSetBuilder.picker;
                tools.toolCodes = toolSetBuilder.toolCodes;
                tools.keepSelection = toolSetBuilder.keepSelection;
                editor1.showToolFragment(tools);
                return;
            default:
                ActTemplateEditor editor2 = editor;
                // In mode 1 the target is the slot frame; its child with id pvImage must be a
                // ZoomImageView or the cast throws.
                RoundedCornersFrameLayout frame = (RoundedCornersFrameLayout) target;
                View findViewById = frame.findViewById(R.id.pvImage);
                // The tapped view itself is passed along with the slot's image view.
                editor2.onImagePickerSelected(view, (ZoomImageView) findViewById);
                return;
        }
    }
}
