/*
 * Checks the feedback activity. Sending with no type shows a toast and starts nothing. Sending
 * with a type, a description and three screenshots picked through a gallery provider starts a
 * chooser that wraps a mail intent whose attachments are served under the app's own authority.
 * Gallery is a minimal ContentProvider: its query row gives a file path in _data and openFile
 * reads that file, so uri(file) makes any file on disk pickable. A third test passes a stream that
 * reports no available bytes to Utils.helper.getFilePath and reads back the copy it makes.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.MatrixCursor
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.FileNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.RadioButton
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import java.io.InputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import testing.AppTest

/** The feedback form: its type, description and screenshots become an e-mail with attachments. */
@RunWith(RobolectricTestRunner::class)
class ActFeedBackTest : AppTest() {

    @Test
    fun sendNeedsAType() {
        // setup() takes the activity through create, start and resume, so the form is live before
        // it is clicked.
        val form = Robolectric.buildActivity(ActFeedBack::class.java).setup().get()
        form.binding.button.performClick()

        assertEquals("Please select type!", ShadowToast.getTextOfLatestToast())
        // A null nextStartedActivity means the failed send started nothing.
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun sendMailsTheFormWithThePickedScreenshots() {
        // the device has a gallery to pick from
        val gallery = IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        }
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("gallery", "gallery.Pick"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("gallery", "gallery.Pick"), gallery)
        // The provider is registered under AUTHORITY, so the content resolver sends the gallery
        // URIs built by uri() to it.
        Robolectric.setupContentProvider(Gallery::class.java, Gallery.AUTHORITY)
        val form = Robolectric.buildActivity(ActFeedBack::class.java).setup().get()

        // Each slot is clicked in turn and its pick request is answered with that slot's file;
        // mapIndexed returns the files in slot order for the zip below.
        val shots = listOf(form.binding.imageFirst, form.binding.imageSecond, form.binding.imageThird).mapIndexed { i, slot ->
            val shot = File(Environment.getExternalStorageDirectory(), "Pictures/shot$i.png")
            shot.parentFile!!.mkdirs()
            // A real 4x4 PNG gives each shot bytes whose length the attachment check can compare.
            shot.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            slot.performClick()
            val pick = shadowOf(form).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            // receiveResult delivers the picked URI to the form as if the gallery had returned it.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Gallery.uri(shot)))
            shot
        }
        val problem = form.findViewById<RadioButton>(R.id.radioProblem)
        problem.performClick()
        // The padding spaces are trimmed in the mail body, as the endsWith check below requires.
        form.binding.input.setText("  The grid is off by one tile  ")
        form.binding.button.performClick()
        // Idling runs the posted work of the send before the started chooser is read.
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(form).nextStartedActivity
        // The started intent is the chooser; the mail intent itself sits in its EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertEquals(problem.text.toString(), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("User Description:The grid is off by one tile"))
        val streams = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(3, streams.size)
        // zip pairs each stream with a shot by position, so the attachments must keep slot order.
        streams.zip(shots).forEach { (uri, shot) ->
            assertEquals(app.packageName, uri.authority)
            assertEquals(shot.length().toInt(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size)
            assertTrue(uri.path!!.endsWith(shot.name))
        }
    }

    @Test
    fun aScreenshotStreamedFromDriveIsCopiedToTheCache() {
        // Gallery is registered under a second authority only so the URI below resolves to a
        // provider.
        Robolectric.setupContentProvider(Gallery::class.java, "com.google.android.apps.docs.storage")
        val uri = Uri.parse("content://com.google.android.apps.docs.storage/shot.png")
        // a stream that reports no bytes available, as piped providers do
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) {
            object : InputStream() {
                val data = byteArrayOf(1, 2, 3).inputStream()
                override fun read() = data.read()
            }
        }
        // getFilePath must copy all three bytes, even though the stream reports none available.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(Utils.helper.getFilePath(app, uri)!!).readBytes())
    }

    /**
     * The gallery's media provider: an image's row names its file (the _data column), and the image
     * is read as a stream (Robolectric's image decoder reads streams, not file descriptors).
     */
    class Gallery : ContentProvider() {
        override fun onCreate() = true

        /**
         * Every query gets one row, whatever the projection or selection: the URI's path as _data
         * and its last segment as the display name.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("_data", "_display_name")).apply { addRow(arrayOf(uri.path, uri.lastPathSegment)) }

        /**
         * The URI's path is the file's absolute path, so the file is opened directly, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)

        /**
         * Typed opens always fail, so callers are left with openFile and streams.
         */
        override fun openTypedAssetFile(uri: Uri, mimeTypeFilter: String, opts: Bundle?): AssetFileDescriptor =
            throw FileNotFoundException("stream only")

        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            const val AUTHORITY = "gallery.media"

            fun uri(file: File): Uri = Uri.parse("content://$AUTHORITY${file.absolutePath}")
        }
    }
}
