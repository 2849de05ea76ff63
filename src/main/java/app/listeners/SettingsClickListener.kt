/*
 * Handles clicks on the settings screen, choosing a behaviour from an integer code fixed at
 * construction. Codes 0 to 5 send feedback, open the privacy policy, open the feedback screen,
 * show a rating dialog, share the app and check for an update; any other code copies the status
 * switch into preferences. It works through helpers and state held on the ActSettings instance, so
 * every action depends on that activity's fields being set.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.views.activities.ActFeedBack
import app.prilavio.grid.forinstagram.post.views.activities.ActSettings
import binding.ActSettingsBinding
import com.github.javiersantos.appupdater.enums.UpdateFrom
import rating.RatingDialogBuilder
import reporting.ErrorReporter
import updater.UpdateBuilder
import app.photoeditor.util.NetworkUtils

class SettingsClickListener(activity: ActSettings, action: Int) :
    View.OnClickListener {
    val settings: ActSettings = activity
    val action = action

    override fun onClick(v: View?) {
        when (action) {
            // With internet access, feedback goes through Instagram, otherwise by email; a null
            // helper makes the call do nothing.
            0 -> if (NetworkUtils.isInternetAvailable(settings)) {
                settings.instagramFeedback?.writeViaInstagram()
            } else {
                settings.emailFeedback?.writeViaEmail()
            }

            // Opening the link can throw, for example when no app handles the view intent, so the
            // error is printed and reported instead of crashing.
            1 -> try {
                val viewIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appmaker.example/privacy-policy-prilavio-grid-template-post/"))
                settings.startActivity(viewIntent)

            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.getInstance().handleException(e)
            }

            2 -> settings.startActivity(Intent(settings, ActFeedBack::class.java))
            3 -> {
                // The dialog is stored on the activity, which is also its feedback and dismiss
                // listener.
                settings.ratingDialog = RatingDialogBuilder(
                    settings,
                    settings.getString(R.string.app_theme)
                )
                settings.ratingDialog!!.message(settings.getString(R.string.enjoying_our_app))
                settings.ratingDialog!!.title(settings.getString(R.string.like_our_app))
                settings.ratingDialog!!.cancelable(false)
                settings.ratingDialog!!.ratingColor(R.color.colorPrimary)
                settings.ratingDialog!!.starCount(5)

                settings.ratingDialog!!.setFeedbackListener(settings)
                settings.ratingDialog!!.setDismissListener(settings)
                settings.ratingDialog!!.show()
                // This runs after show(); if btnRateApp is null the line does nothing.
                settings.ratingDialog!!.btnRateApp?.visibility = View.GONE
            }

            4 -> {
                shareToAll()

            }

            5 -> {
                val updateBuilder: UpdateBuilder = UpdateBuilder(settings)
                updateBuilder.updateFrom(UpdateFrom.GOOGLE_PLAY).updateCheckListener(UpdateCheckListener(settings))
                updateBuilder.checkUpdate(true)
            }

            else -> {
                // Reads the switch's state at click time and stores it, so preferences match
                // whatever the user just toggled.
                if ((settings.binding as ActSettingsBinding).statusSwitch.isChecked()) {
                    settings.statusPrefs?.setStatusEnabled(true)
                } else {
                    settings.statusPrefs?.setStatusEnabled(false)
                }
            }
        }
    }

    private fun shareToAll() {
        val I: Intent = Intent()
        I.setAction(Intent.ACTION_SEND)
        val text = "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=app.prilavio.grid.forinstagram.post"
        // trimIndent drops the blank first line, so the shared text starts with "Let me
        // recommend".
        val shareText = text.trimIndent()
        I.putExtra(Intent.EXTRA_TEXT, shareText)
        I.setType("text/plain")
        // A chooser lets the user pick the target app on each share.
        settings.startActivity(Intent.createChooser(I, "Share To:"))
    }
}
