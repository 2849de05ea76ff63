package app.prilavio.grid.forinstagram.post.lib.photoeditor

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.locus.CommonUtils

// The forms in which the screens call the view helpers of EditorExtensions and CommonUtils.

fun fadeIn(view: View) = view.fadeIn()

fun fadeOut(view: View) = view.fadeOut()

fun showView(view: View, animated: Boolean = false) = view.fadeIn(animated)

fun hideView(view: View, animated: Boolean = false) = view.fadeOut(animated)

fun View.show() = fadeIn()

fun View.hide() = fadeOut()

fun ConstraintLayout.setAspectRatio(targetView: Int, aspectRatio: String) =
    CommonUtils.setAspectRatio(this, targetView, aspectRatio)
