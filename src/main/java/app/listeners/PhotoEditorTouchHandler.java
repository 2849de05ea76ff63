package app.listeners;

import android.view.View;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView;

import photo.EditorTouchHandler;

/**
 * Simple extension of EditorTouchHandler used in the template editor. Allows passing
 * a target PhotoEditorView and an anchor view.
 */
public final class PhotoEditorTouchHandler extends EditorTouchHandler {
    public final View anchorView;

    public PhotoEditorTouchHandler(View anchor, PhotoEditorView photoEditorView) {
        super(anchor, photoEditorView);
        this.anchorView = anchor;
    }
}
