/*
 * Handles the editor's text tool taps in two steps. Mode 0 closes image tools and fades in the
 * add-text container. Any other mode fades that container and the tool container out, then opens a
 * FragTextChange whose results go to an EditorResultListener.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragTextChange;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor;

import binding.EditorBinding;

import app.locus.CommonUtils;

/**
 * Click listener for text tool triggers. Mode 0 shows the "add text" container,
 * any other mode hides it and opens the text editing fragment.
 */
public final class TextToolClickListener implements View.OnClickListener {
    public final int mode;
    public final ActTemplateEditor editor;

    public TextToolClickListener(ActTemplateEditor editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ActTemplateEditor activity = editor;
                // Any open image tool is closed before the add-text container is shown.
                activity.onDone();
                activity.onImageToolsClosed();
                RelativeLayout relativeLayout = ((EditorBinding) activity.getBinding()).rlAddTextContainer;
                CommonUtils.fadeIn(relativeLayout, false, 1);
                return;
            default:
                ActTemplateEditor activity2 = editor;
                RelativeLayout relativeLayout2 = ((EditorBinding) activity2.getBinding()).rlAddTextContainer;
                CommonUtils.fadeOut(relativeLayout2, false, 1);
                FrameLayout frameLayout = ((EditorBinding) activity2.getBinding()).toolFragmentContainer;
                CommonUtils.fadeOut(frameLayout, false, 1);
                FrameLayout frameLayout2 = ((EditorBinding) activity2.getBinding()).fragmentContainer;
                // Visibility is set at once while the other two containers fade, so the fragment
                // area is already showing when showFragment runs.
                CommonUtils.setVisible(frameLayout2, true);
                FragTextChange textChange = FragTextChange.Companion.newInstance("", "");
                // The change listener is set right after creation, before the fragment is shown.
                textChange.listener = new EditorResultListener(activity2, 1);
                activity2.showFragment(textChange);
                return;
        }
    }
}
