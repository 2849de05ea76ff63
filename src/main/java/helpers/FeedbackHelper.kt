package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.prilavio.grid.forinstagram.post.R

/** Feedback by e-mail: a message to the support address in the user's e-mail app. */
class FeedbackHelper(private val activity: Activity) {

    fun writeViaEmail() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.support_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback) + " : " + activity.getString(R.string.app_name))
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_via)))
    }
}
