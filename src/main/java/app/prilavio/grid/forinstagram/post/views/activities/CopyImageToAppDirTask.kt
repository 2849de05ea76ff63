/*
 * Copies a picked image Uri into app storage on the IO dispatcher, turns the copy into a Uri
 * through FileUriProvider, then switches to the main thread to put that Uri into the selected
 * image picker. A failed copy is reported and shown as a toast, and a missing picker posts an
 * EditorActionTask and records a non-fatal exception.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNotNull
import app.prilavio.grid.forinstagram.post.simpleCropView.FileUriProvider
import app.prilavio.grid.forinstagram.post.utils.RoundedCornersFrameLayout
import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.listeners.EditorActionTask
import app.locus.CommonUtils
import java.io.File
import java.io.IOException

internal suspend fun ActTemplateEditor.copyImageToAppDirTask(uri: Uri) =
	withContext(Dispatchers.IO) {
		// Only these four exception types are caught; each is reported and makes the copy path
		// null, while any other exception reaches the caller.
		val copyPath = try {
			copyUriToFile(uri)
		} catch (e: SecurityException) {
			reportError(e, getString(R.string.failed_to_load_photo)); null
		} catch (e: NullPointerException) {
			reportError(e, getString(R.string.failed_to_load_photo)); null
		} catch (e: IOException) {
			reportError(e, getString(R.string.failed_to_load_photo)); null
		} catch (e: IllegalStateException) {
			reportError(e, getString(R.string.failed_to_load_photo)); null
		}
		if (copyPath == null) {
			// This block runs on an IO thread, so the toast is posted to the main looper.
			val handler = Handler(Looper.getMainLooper())
			handler.post {
				Toast.makeText(
					this@copyImageToAppDirTask,
					getString(R.string.failed_to_load_photo),
					Toast.LENGTH_SHORT
				).show()
			}
		} else {
			// The package name is passed to getUri as its path argument.
			val path = applicationContext.packageName + ""
			val outerWorldUri = FileUriProvider.getUri(this@copyImageToAppDirTask, path, File(copyPath))
			if (outerWorldUri != null) {
				// The picker and its views are touched only on the main thread.
				withContext(Dispatchers.Main) {
					// Reading imagePicker into a local lets the null check hold for the rest of
					// the block.
					val picker = imagePicker
					if (picker != null) {
						if (picker.data != null) {
							picker.removeImage()
							// With a positive border radius the root's background is cleared and
							// true is passed to setImage; otherwise false is passed.
							if (picker.data!!.borderRadius > 0) {
								(picker.rootView as RoundedCornersFrameLayout).setBackgroundResource(0)
								picker.setImage(outerWorldUri, true)
							} else {
								picker.setImage(outerWorldUri, false)
							}
							picker.rootView?.findViewById<ImageView>(R.id.img_picker_icon)?.let {
								CommonUtils.fadeOut(it)
							}
							// If either the root view or the picker view is missing, the picker's
							// values are cleared; otherwise the selection callback receives both.
							if (!isNotNull(picker.rootView) || !isNotNull(picker.view)) picker.clearValues()
							else onImagePickerSelected(picker.rootView!!, picker.view as ZoomImageView)
						}
					} else {
						val handler = Handler(Looper.getMainLooper())
						handler.post(EditorActionTask(this@copyImageToAppDirTask, 1))
						FirebaseCrashlytics.getInstance().recordException(Throwable("SelectImagePicker Null", null))
					}
				}
			}
			// On the success path the block yields this Uri, which may be null.
			outerWorldUri
		}
	}

/** Reports the failure with the message the user is shown. */
private fun reportError(e: Throwable, message: String) = logging.reportError(Exception(message, e))
