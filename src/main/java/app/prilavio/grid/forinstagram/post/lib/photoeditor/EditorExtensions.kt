/*
 * Shared helpers for the photo editor's UI: timed fades of a view's visibility, colour parsing and
 * hex formatting with a fallback and Crashlytics reporting, font loading, child-fragment
 * transactions, keyboard hiding, adapter row refreshes, toasts, Glide image loading, file size,
 * and turning a picked image into a SerialBitmap. Each function stands alone and shares no state
 * with the others. For opaque colours, parseColorOr and toHexColor undo each other: "#336699"
 * parses to 0xFF336699, which formats back to "#336699".
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.SerialBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

import com.google.firebase.crashlytics.FirebaseCrashlytics

import id.zelory.compressor.Compressor

import imaging.calculateInSampleSize

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.ErrorLogger

/**
 * With animated set, the alpha animation starts at once but the view only turns VISIBLE after 150
 * ms, so the start of the fade is not shown.
 */
fun View.fadeIn(animated: Boolean = false) {
    if (animated) {
        this.animate().alpha(1.0F)
        // The no-argument Handler uses the calling thread's Looper, so both fades must be called
        // from a thread that has one, such as the main thread.
        Handler().postDelayed({ this.visibility = View.VISIBLE }, 150)
    } else {
        // A view hidden by an animated fadeOut is made opaque again.
        this.alpha = 1.0F
        this.visibility = View.VISIBLE
    }
}

/**
 * The animated branch sets the view GONE 150 ms after the fade starts and leaves its alpha at 0,
 * which fadeIn must restore.
 */
fun View.fadeOut(animated: Boolean = false) {
    if (animated) {
        this.animate().alpha(0.0F)
        Handler().postDelayed({ this.visibility = View.GONE }, 150)
    } else {
        this.visibility = View.GONE
    }

}

/** The Java callers' form: a set bit 0 of defaults gives animated its default (false). */
fun View.fadeIn(animated: Boolean, defaults: Int) = fadeIn(animated && defaults and 1 == 0)

/** The Java callers' form: a set bit 0 of defaults gives animated its default (false). */
fun View.fadeOut(animated: Boolean, defaults: Int) = fadeOut(animated && defaults and 1 == 0)

/** A missing colour code gives fallBack. */
@JvmName("parseNullableColorOr")
fun String?.parseColorOr(fallBack: Int = Color.BLACK): Int = this?.parseColorOr(fallBack) ?: fallBack

/**
 * Only these three exception types are turned into fallBack and recorded, so any other exception
 * still propagates; for example, "#12345" has an unknown length, throws IllegalArgumentException
 * and gives Color.BLACK by default.
 */
fun String.parseColorOr(fallBack: Int = Color.BLACK): Int {
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        fallBack
    } catch (e: NullPointerException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        fallBack
    } catch (e: StringIndexOutOfBoundsException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        fallBack
    }
}

fun Int.toHexColor(fallBack: String = "#000000"): String {
    // Example: 0xFF336699 becomes "ff336699" and then "#336699"; 0 becomes "ff000000" and then
    // "#000000", as any alpha is set to FF first so that the string keeps eight digits.
    return try {
        // Drops the two alpha digits of an ARGB color
        "#" + Integer.toHexString(this or 0xFF000000.toInt()).substring(2)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        fallBack
    }
}

/**
 * Any failure to build the font is logged and gives null, so callers must handle a missing
 * typeface.
 */
fun loadTypeface(file: File): Typeface? = try {
    Typeface.createFromFile(file)
} catch (e: Exception) {
    ErrorLogger.log(e)
    null
}

/**
 * Does nothing when the fragment has no view or is not attached to an activity; the view's window
 * token picks the window whose keyboard is hidden.
 */
fun Fragment.hideKeyboard() {
    view?.let { fragmentView ->
        activity?.let { context ->
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(fragmentView.windowToken, 0)
        }
    }
}

/**
 * Adds the fragment with no container and no tag, so it gets no place in the layout; commit is
 * asynchronous and throws if the parent's state was already saved.
 */
fun Fragment.addChildFragment(fragment: Fragment) {
    childFragmentManager.beginTransaction().apply {
        add(fragment, null)
        commit()
    }
}

/**
 * Any fragment already in containerId is removed before the new one is added.
 */
fun Fragment.replaceChildFragment(fragment: Fragment, containerId: Int) {
    childFragmentManager.beginTransaction().apply {
        replace(containerId, fragment)
        commit()
    }
}

/** The same, called with the parent first. */
@JvmName("replaceChildFragmentOf")
fun replaceChildFragment(parent: Fragment, fragment: Fragment, containerId: Int) =
    parent.replaceChildFragment(fragment, containerId)

/** Closes a child tool (a slider or the colour-code dialog) once it is done. */
fun removeChildFragment(fragment: Fragment) {
    // Uses the manager that holds the fragment, so it also removes fragments added through
    // addChildFragment or replaceChildFragment.
    fragment.parentFragmentManager.beginTransaction().apply {
        remove(fragment)
        commit()
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun isNull(any: Any?) = any == null

@Suppress("NOTHING_TO_INLINE")
inline fun isNotNull(any: Any?) = any != null

/**
 * Each position is refreshed as a range of one item; -1 means no item, and a position at or past
 * itemCount is skipped. Example: with itemCount 5, lastPos 3 and currPos 5, only item 3 is
 * refreshed. The default payload false reaches the adapter as a non-null payload.
 */
fun RecyclerView.Adapter<*>.notifyItemsChanged(lastPos: Int, currPos: Int, payloadForLastPos: Any = false, payloadForCurrPos: Any = false) {
    if (lastPos < itemCount && lastPos != -1) notifyItemRangeChanged(lastPos, 1, payloadForLastPos)
    if (currPos < itemCount && currPos != -1) notifyItemRangeChanged(currPos, 1, payloadForCurrPos)
}

/** The Java callers' form: bits 2 and 3 of defaults give the two payloads their default (false). */
fun RecyclerView.Adapter<*>.notifyItemsChanged(lastPos: Int, currPos: Int, payloadForLastPos: Any?, payloadForCurrPos: Any?, defaults: Int) =
    notifyItemsChanged(
        lastPos, currPos,
        if (defaults and 4 != 0) false else payloadForLastPos ?: false,
        if (defaults and 8 != 0) false else payloadForCurrPos ?: false
    )

fun Context.showToast(text: String) {
    // Posting to the Main dispatcher lets callers on background threads show a toast; each call
    // creates a new, unowned scope.
    CoroutineScope(Dispatchers.Main).launch { Toast.makeText(this@showToast, text, Toast.LENGTH_SHORT).show() }
}

fun Fragment.showToast(text: String) {
    // No toast appears when the fragment is not attached to a context.
    context?.showToast(text)
}

fun ImageView.loadImage(@DrawableRes integer: Int?) {
    Glide
            .with(this.context)
            .load(integer ?: "")
            .into(this)
}

/** No image name, nothing to load. */
@JvmName("loadNullableRoundedImage")
fun ImageView.loadRoundedImage(url: String?) {
    if (url != null) loadRoundedImage(url)
}

fun ImageView.loadRoundedImage(url: String) {
    if (this.context != null) {
        val circularProgressDrawable = CircularProgressDrawable(this.context)
        // The spinner drawn while loading uses a 5-pixel stroke and a 30-pixel radius.
        circularProgressDrawable.strokeWidth = 5f
        circularProgressDrawable.centerRadius = 30f
        circularProgressDrawable.start()
        Glide.with(this.context)
                .load(url)
                .set(HttpGlideUrlLoader.TIMEOUT, 20000)
                .thumbnail(0.2f)
                .placeholder(circularProgressDrawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(this)
    }
}

fun fileSizeKb(file: File): Double {
    if (!file.exists())
        return 0.0
    // Example: a 2048-byte file gives 2.0; a missing file gives 0.0.
    return (file.length().toDouble() / 1024)
}

suspend fun Uri.asCompressedBitmap(context: Context?): SerialBitmap? {
    return if (context != null) {
        // The URI's path is read as a file path, so only URIs that point at a local file can be
        // read.
        val originalFile: File = File(this?.path ?: "")

        try {
            val compressed: File = Compressor.compress(context, originalFile)
            Log.d("", "-------->>>>compressed ${compressed}")
            SerialBitmap(BitmapFactory.decodeFile(compressed.path))
        } catch (e: Exception) {
            // Compression failed: decode a downsampled copy of the original file
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds set, this call only fills in the image's outWidth and
            // outHeight.
            var bitmap = BitmapFactory.decodeFile(originalFile.path, options)
            // The sample size is worked out from those bounds against a 720 by 1280 target before
            // the real decode.
            options.inSampleSize = calculateInSampleSize(options, 720, 1280)
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFile(originalFile.path, options)
            SerialBitmap(bitmap)
        }
    } else {
        null
    }

}
