/*
 * Opens the Instagram page link from resources, first in the Instagram app, then in any app that
 * handles the link. If neither can open it, the error is reported, not thrown.
 */
package helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.prilavio.grid.forinstagram.post.R
import reporting.ErrorReporter

/** Feedback through Instagram: opens the app's Instagram page, in the Instagram app when there is one. */
class RatingHelper(private val activity: Activity) {

    fun writeViaInstagram() {
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.instagram_url)))
        try {
            // A copy is pinned to the package, so the unpinned intent stays as the fallback.
            activity.startActivity(Intent(page).setPackage(INSTAGRAM_PACKAGE))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(page)
            } catch (e: ActivityNotFoundException) {
                ErrorReporter.getInstance().report(e)
            }
        }
    }

    companion object {
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
    }
}
