/*
 * Handles incoming FCM messages and turns each one that has both a data map and a notification
 * part into a system notification. The JSON string under the "data" key picks one of three tap
 * targets. With "goToMarket" the tap opens the Play Store listing for a package. With
 * "viewTemplate" it opens ActSplash and passes the template id in a JSON extra. Any other action
 * opens ActSplash with no extra. showNotification builds the tap intent and the notification,
 * creates the channel on Android 8+, and posts under a fixed id. A payload that fails to parse
 * still produces a plain notification.
 */
package app.prilavio.grid.forinstagram.post.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.views.activities.ActSplash
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import reporting.ErrorReporter
import com.google.firebase.messaging.RemoteMessage as PushMessage
import org.json.JSONObject
import logging.ErrorLogger

class FirebaseMassage : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: PushMessage) {

        // Messages with an empty data map are dropped here, and so are messages without a
        // notification part, because the let block below is skipped on null.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                remoteMessage.notification?.let {
                    val notificationBody = it.body
                    val notificationTitle = it.title
                    try {
                        // A missing "data" key makes !! throw, malformed JSON makes JSONObject
                        // throw, and a missing "actionId" makes getString throw. All three land in
                        // the catch below, which shows the plain notification.
                        val data = remoteMessage.data["data"]
                        val jsonData = JSONObject(data!!)
                        val action = jsonData.getString("actionId")

                        var packageName: String? = null
                        var templateId: String? = null
                        if (!action.isNullOrEmpty()) {
                            // Unknown action ids leave both values null. For example,
                            // {"actionId":"viewTemplate","templateId":"42"} sets templateId to
                            // "42" and leaves packageName null.
                            when (action) {
                                "goToMarket" -> {
                                    packageName = jsonData.getString("package")
                                }

                                "viewTemplate" -> {
                                    templateId = jsonData.getString("templateId")
                                }
                            }
                        }

                        // Empty strings count as absent, so an empty "package" value falls through
                        // to the next branch.
                        if (!packageName.isNullOrEmpty()) {
                            showNotification(this, notificationTitle, notificationBody, packageName, null)
                        } else if (!templateId.isNullOrEmpty()) {
                            showNotification(this, notificationTitle, notificationBody, null, templateId)
                        } else {
                            showNotification(this, notificationTitle, notificationBody, null, null)
                        }
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().report(e)
                        showNotification(this, notificationTitle, notificationBody, null, null)
                    }
                }
            } catch (e: Exception) {
                // Reached when the fallback showNotification in the inner catch throws as well;
                // the exception is logged and no notification is shown.
                ErrorLogger.log(e)
            }
        }

        remoteMessage.notification

    }

    fun showNotification(
            context: Context,
            updateTitle: String?,
            updateBody: String?,
            packageName: String?,
            templateId: String?
    ) {
        val intent: Intent
        if (!packageName.isNullOrEmpty()) {
            // The market: scheme names no component, so the system resolves it to an app that
            // handles store links.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        } else if(!templateId.isNullOrEmpty()) {
            intent = Intent(context, ActSplash::class.java)
            // If ActSplash is already in the task, the activities above it are finished and that
            // instance receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Rebuilds the payload with the same keys it arrived with, e.g.
            // {"actionId":"viewTemplate","templateId":"42"}.
            intent.putExtra("data", JSONObject().put("actionId", "viewTemplate").put("templateId", templateId).toString())
        } else {
            intent = Intent(context, ActSplash::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // FLAG_ONE_SHOT allows the PendingIntent to be sent once. A mutability flag such as
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        // Alternating off and on durations in milliseconds, starting with a 1000 ms wait; on
        // Android 8+ the channel's settings govern vibration.
        val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000)

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder: NotificationBuilder
        // The two branches make the same calls and differ only in the priority value passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder = NotificationBuilder(context, "All Notification")
            val notification: Notification = mBuilder.notification
            notification.icon = R.drawable.act_sp_ic_splash
            mBuilder.setContentText(updateBody)
            mBuilder.setContentTitle(updateTitle)
            mBuilder.setAutoCancel(true)
            mBuilder.setSound(defaultSound)
            mBuilder.setVibrate(pattern)
            mBuilder.setSmallIcon(R.drawable.act_sp_ic_splash)
            mBuilder.setPriority(4)
            // -1 equals Notification.DEFAULT_ALL, which requests the default sound, vibration and
            // lights.
            mBuilder.setDefaults(-1)
            mBuilder.setContentIntent(pendingIntent)
        } else {
            mBuilder = NotificationBuilder(context, "All Notification")
            val notification: Notification = mBuilder.notification
            notification.icon = R.drawable.act_sp_ic_splash
            mBuilder.setContentText(updateBody)
            mBuilder.setContentTitle(updateTitle)
            mBuilder.setAutoCancel(true)
            mBuilder.setSound(defaultSound)
            mBuilder.setVibrate(pattern)
            mBuilder.setSmallIcon(R.drawable.act_sp_ic_splash)
            mBuilder.setPriority(2)
            mBuilder.setDefaults(-1)
            mBuilder.setContentIntent(pendingIntent)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //code for Oreo
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Creating a channel id that already exists keeps its importance, lights and vibration
            // from the first creation, so changing these values later does not alter existing
            // installs.
            val channel = NotificationChannel("All Notification", "All Categories", importance)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableLights(true)
            channel.enableVibration(true)
            // Off/on pairs in milliseconds, beginning with a 100 ms pause.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 1000 with no tag means each new notification replaces the previous one
        // instead of stacking.
        notificationManager.notify(1000, mBuilder.build())
    }

    companion object {}

    override fun onNewToken(s: String) {
    }
}
