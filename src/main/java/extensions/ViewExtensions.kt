package extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeIn as show
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeOut as hide
import app.prilavio.grid.forinstagram.post.lib.photoeditor.setAspectRatio as setRatio

// The view helpers of lib.photoeditor under the import names the screens give them.

fun View.fadeIn() = show()

fun View.fadeOut() = hide()

@JvmName("fadeInView")
fun fadeIn(view: View) = view.show()

@JvmName("fadeOutView")
fun fadeOut(view: View) = view.hide()

fun ConstraintLayout.setAspectRatio(targetView: Int, aspectRatio: String) = setRatio(targetView, aspectRatio)
