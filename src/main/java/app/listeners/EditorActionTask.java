/*
 * Runs one of two deferred actions against the template editor. Mode 0 renders the current photo
 * and hands the bitmap to a save handler, whose result goes to a TemplateEditorCallback. Every
 * other mode shows the something_wrong string as a toast. In the save path the bitmap comes either
 * from the next frame of the GL filter view, when that view is showing, or straight from the image
 * source.
 */
package app.listeners;

import android.app.Activity;

import app.prilavio.grid.forinstagram.post.R;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.EditorExtensionsKt;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

import photo.FilterSaveCallback;
import photo.ImageFilterView;
import editor.PhotoEditor;
import photo.SaveBitmapHandler;
import photo.SaveSettings;

/**
 * Runnable holder for editor post-processing actions triggered from the template editor.
 * mode 0 triggers saving; mode 1 displays a generic toast error.
 */
public final class EditorActionTask implements Runnable {
    /**
     * Chooses the branch in run: 0 saves, and any other value, not only 1, shows the error toast.
     */
    public final int mode;
    public final ActTemplateEditor target;

    public EditorActionTask(ActTemplateEditor target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ActTemplateEditor target = this.target;
                PhotoEditor photoEditor = target.photoEditor;
                // With no PhotoEditor attached the task does nothing.
                if (photoEditor != null) {
                    SaveSettings.Builder builder = new SaveSettings.Builder();
                    builder.clearViewsEnabled = false;
                    SaveSettings saveSettings = new SaveSettings(builder, null);
                    TemplateEditorCallback templateEditorCallback = new TemplateEditorCallback(target);
                    PhotoEditorView photoEditorView = photoEditor.editorView;
                    SaveBitmapHandler saveHandler = new SaveBitmapHandler(photoEditor, saveSettings, templateEditorCallback);

                    // The filter view renders asynchronously, so the bitmap is captured on its next frame
                    if (photoEditorView.filterView.getVisibility() == 0) {
                        ImageFilterView glSurfaceView = photoEditorView.filterView;
                        glSurfaceView.saveBitmapCallback = new FilterSaveCallback(photoEditorView, saveHandler);
                        // The callback and the flag are set before requestRender so that the frame
                        // this render produces sees both.
                        glSurfaceView.saveRequested = true;
                        glSurfaceView.requestRender();
                    } else {
                        // When the filter view is not VISIBLE (0), the save runs synchronously on
                        // this thread with the image source's bitmap.
                        saveHandler.onBitmapReady(photoEditorView.imageSource.getBitmap());
                    }
                    return;
                }
                return;
            default:
                Activity activity = this.target;
                String string = activity.getString(R.string.something_wrong);
                EditorExtensionsKt.showToast(activity, string);
                return;
        }
    }
}
