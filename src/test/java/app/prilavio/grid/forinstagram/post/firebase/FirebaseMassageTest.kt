/*
 * Feeds the messaging service a push with a title, a body and a JSON data part, then follows it.
 * The posted notification opens the splash screen, and the splash passes on to the template
 * preview with the template id from that data.
 */
package app.prilavio.grid.forinstagram.post.firebase

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import app.prilavio.grid.forinstagram.post.views.activities.ActSplash
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class FirebaseMassageTest : AppTest() {

    @Test
    fun pushWithDataBecomesNotificationThatOpensTheSplashWithIt() {
        val push = Bundle().apply {
            putString("gcm.n.title", "New template")
            putString("gcm.n.body", "Have a look")
            putString("data", """{"actionId":"viewTemplate","templateId":"t33a"}""")
        }
        // Robolectric creates the service, and the message is delivered by calling
        // onMessageReceived directly.
        Robolectric.setupService(FirebaseMassage::class.java).onMessageReceived(RemoteMessage(push))

        val manager = app.getSystemService(NotificationManager::class.java)
        // The notification is looked up under id 1000; with any other id the lookup finds nothing
        // and the test fails.
        val notification = shadowOf(manager).getNotification(1000)
        assertEquals("New template", notification.extras.getString(Notification.EXTRA_TITLE))
        // The saved intent is the one the content PendingIntent wraps, which is what a tap would
        // start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ActSplash::class.java.name, tap.component!!.className)

        // The splash is started with that intent, so it gets the extras the notification carried.
        val splash = Robolectric.buildActivity(ActSplash::class.java, tap).setup().get()
        // The next screen is polled rather than read at once, because the splash may start it
        // later.
        val next = waitFor("the template screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(ActTemplatePreview::class.java.name, next.component!!.className)
        assertEquals("t33a", next.getSerializableExtra("templateId"))
    }
}
