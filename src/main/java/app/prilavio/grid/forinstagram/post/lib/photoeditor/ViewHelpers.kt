/*
 * Gives screens both plain-function and extension spellings of the same view helpers; each one
 * forwards straight to an extension or CommonUtils call and adds no logic of its own.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.locus.CommonUtils
import com.bumptech.glide.Glide
import java.io.File

// The forms in which the screens call the view helpers of EditorExtensions and CommonUtils.

fun fadeIn(view: View) = view.fadeIn()

fun fadeOut(view: View) = view.fadeOut()

/**
 * animated defaults to false, so showView(v) equals showView(v, false); appear and disappear make
 * the caller choose.
 */
fun showView(view: View, animated: Boolean = false) = view.fadeIn(animated)

fun hideView(view: View, animated: Boolean = false) = view.fadeOut(animated)

fun appear(view: View, animated: Boolean) = view.fadeIn(animated)

fun disappear(view: View, animated: Boolean) = view.fadeOut(animated)

/**
 * Resolves to fadeIn with its defaults; app.locus declares another View.show that goes through
 * CommonUtils.show, and the import decides which one a screen gets.
 */
fun View.show() = fadeIn()

fun View.hide() = fadeOut()

fun ConstraintLayout.setAspectRatio(targetView: Int, aspectRatio: String) =
    CommonUtils.setAspectRatio(this, targetView, aspectRatio)

fun notifyItemsChanged(adapter: RecyclerView.Adapter<*>, lastPos: Int, currPos: Int) =
    adapter.notifyItemsChanged(lastPos, currPos)

/**
 * Suspends, so it must be called from a coroutine; context may be null.
 */
suspend fun asCompressedBitmap(uri: Uri, context: Context?) = uri.asCompressedBitmap(context)

fun Any?.isNull() = this == null

fun Any?.isNotNull() = this != null

fun File.fileSizeKb() = fileSizeKb(this)

/** The dotted selection borders are shape drawables; a slot's ripple foreground is not. */
fun Drawable.isBorderDrawable() = this is GradientDrawable

fun Int.toColorString(default: String) = toHexColor(default)

fun ImageView.loadImage(url: String?) {
    Glide.with(context).load(url ?: "").into(this)
}
