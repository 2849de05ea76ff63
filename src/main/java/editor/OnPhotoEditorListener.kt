package editor

import android.view.View
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.ViewType

/** What the canvas reports to the editor screen. */
interface OnPhotoEditorListener {
    /** A text layer was double-tapped: edit its text. */
    fun onEditTextChangeListener(inputText: View?, text: String?, colorCode: Int)
    fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int)
    fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int)
    fun onStartViewChangeListener(viewType: ViewType?)
    fun onStopViewChangeListener(viewType: ViewType?)
    /** A layer was tapped. */
    fun onViewSelected(view: View?)
}
