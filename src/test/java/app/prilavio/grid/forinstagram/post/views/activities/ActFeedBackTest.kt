package app.prilavio.grid.forinstagram.post.views.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.RadioButton
import app.prilavio.grid.forinstagram.post.R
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
        val form = Robolectric.buildActivity(ActFeedBack::class.java).setup().get()
        form.binding.button.performClick()

        assertEquals("Please select type!", ShadowToast.getTextOfLatestToast())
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
        val form = Robolectric.buildActivity(ActFeedBack::class.java).setup().get()

        val shots = listOf(form.binding.imageFirst, form.binding.imageSecond, form.binding.imageThird).mapIndexed { i, slot ->
            val shot = File(Environment.getExternalStorageDirectory(), "Pictures/shot$i.png")
            shot.parentFile!!.mkdirs()
            shot.writeBytes(byteArrayOf(1, 2, 3))
            slot.performClick()
            val pick = shadowOf(form).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
            shot
        }
        val problem = form.findViewById<RadioButton>(R.id.radioProblem)
        problem.performClick()
        form.binding.input.setText("  The grid is off by one tile  ")
        form.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(form).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        assertEquals(problem.text.toString(), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("User Description:The grid is off by one tile"))
        val streams = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(3, streams.size)
        streams.zip(shots).forEach { (uri, shot) ->
            assertEquals(app.packageName, uri.authority)
            assertEquals(3, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.size)
            assertTrue(uri.path!!.endsWith(shot.name))
        }
    }
}
