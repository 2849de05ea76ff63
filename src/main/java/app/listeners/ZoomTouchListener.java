package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Touch listener used on image views inside the template editor. Passes events to the
 * editor's gesture detector and triggers the image picker selection flow when it reports a gesture.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public final ActTemplateEditor editor;
    public final View view;
    public final ZoomImageView zoomImageView;

    public ZoomTouchListener(ActTemplateEditor editor, View view, ZoomImageView zoomImageView) {
        this.editor = editor;
        this.view = view;
        this.zoomImageView = zoomImageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ActTemplateEditor activity = editor;
        View createImageView = this.view;
        ZoomImageView zoomImageView = this.zoomImageView;
        // gestureDetector should be set before touches arrive, since the result is unboxed below.
        Boolean handled = activity.gestureDetector != null ? activity.gestureDetector.onTouchEvent(motionEvent) : null;
        Intrinsics.checkNotNull(handled);

        if (handled) {
            activity.onImagePickerSelected(createImageView, zoomImageView);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
