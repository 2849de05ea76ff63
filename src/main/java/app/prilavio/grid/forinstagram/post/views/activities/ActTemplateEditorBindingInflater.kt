/*
 * Inflates the editor layout without a parent and collects its required children into an
 * EditorBinding. Each child is looked up by id on the inflated root, and a missing child stops
 * inflation through missing(), so a binding is built only when every child exists.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView
import binding.EditorBinding
import binding.ToolbarBinding

internal object ActTemplateEditorBindingInflater : (LayoutInflater) -> EditorBinding {

    override fun invoke(inflater: LayoutInflater): EditorBinding {
        val view = inflater.inflate(2131558437, null, false)
        // The root must be a ConstraintLayout, and any other root type throws ClassCastException
        // here.
        return (view as ConstraintLayout).let {
            val container = view.findViewById<FrameLayout?>(2131362077) ?: view.missing(2131362077)

            val editor = view.findViewById<PhotoEditorView?>(2131362310) ?: view.missing(2131362310)

            val imagePreview =
                view.findViewById<RelativeLayout?>(2131362342) ?: view.missing(2131362342)

            val layerContainer =
                view.findViewById<FrameLayout?>(2131362489) ?: view.missing(2131362489)

            val toolbarView = view.findViewById<android.view.View?>(2131362490) ?: view.missing(2131362490)
            // The toolbar child is wrapped in its own nested binding instead of being kept as a
            // plain view.
            val toolbar = ToolbarBinding.bind(toolbarView)
            val viewFlipper =
                view.findViewById<android.view.View?>(2131362523) ?: view.missing(2131362523)

            val viewRoot = view.findViewById<android.view.View?>(2131362524) ?: view.missing(2131362524)

            // The arguments are positional, so their order must match the EditorBinding
            // constructor; the root fills both of the first two.
            EditorBinding(
                it,
                it,
                container,
                editor,
                imagePreview,
                layerContainer,
                toolbar,
                viewFlipper,
                viewRoot
            )
        }
    }

    /**
     * Because this returns Nothing, each elvis lookup stays non-null, and the message names the
     * resource behind the id.
     */
    private fun android.view.View.missing(id: Int): Nothing = throw
            NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
