package ui

import android.view.View

/** Shows the view (app.prilavio...lib.photoeditor.showView). */
fun showView(view: View, animated: Boolean = false) =
    app.prilavio.grid.forinstagram.post.lib.photoeditor.showView(view, animated)

/** Hides the view (app.prilavio...lib.photoeditor.hideView). */
fun hideView(view: View, animated: Boolean = false) =
    app.prilavio.grid.forinstagram.post.lib.photoeditor.hideView(view, animated)
