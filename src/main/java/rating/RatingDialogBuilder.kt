package rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.prilavio.grid.forinstagram.post.R
import dialogs.DismissibleDialog
import dialogs.DialogListener
import dialogs.FeedbackListener

/**
 * The "rate the app" dialog: a title, a message and a row of stars. A rating of [GOOD_RATING] stars or
 * more opens the app's store page; a lower one asks the feedback listener for feedback instead. "Rate"
 * ([btnRateApp]) opens the store page directly, "Not now" tells the dismiss listener. [theme] is the name
 * of the dialog's style.
 */
class RatingDialogBuilder(private val activity: Activity, private val theme: String) : DismissibleDialog {
    private var message = ""
    private var title = ""
    private var cancelable = true
    @ColorRes
    private var ratingColor = 0
    private var starCount = 5
    private var feedbackListener: FeedbackListener? = null
    private var dismissListener: DialogListener? = null
    private var dialog: AlertDialog? = null
    private var rating = 0

    /** The "Rate" button, there once the dialog shows. */
    var btnRateApp: View? = null
        private set

    fun message(message: String) = apply { this.message = message }

    fun title(title: String) = apply { this.title = title }

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun ratingColor(@ColorRes color: Int) = apply { ratingColor = color }

    fun starCount(count: Int) = apply { starCount = count }

    fun setFeedbackListener(listener: FeedbackListener) = apply { feedbackListener = listener }

    fun setDismissListener(listener: DialogListener) = apply { dismissListener = listener }

    fun show() {
        val stars = RatingBar(activity).apply {
            numStars = starCount
            stepSize = 1f
            if (ratingColor != 0) progressTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, ratingColor))
            setOnRatingBarChangeListener { _, value, fromUser -> if (fromUser) onRated(value.toInt()) }
        }
        val frame = FrameLayout(activity)
        frame.addView(stars, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val style = activity.resources.getIdentifier(theme, "style", activity.packageName)
        dialog = AlertDialog.Builder(activity, style)
            .setTitle(title)
            .setMessage(message)
            .setView(frame)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.lbl_rate) { _, _ -> openStore() }
            .setNegativeButton(R.string.lbl_not_now) { _, _ -> dismissListener?.onDialogDismissed(rating) }
            .show()
        btnRateApp = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
    }

    private fun onRated(stars: Int) {
        rating = stars
        if (stars >= GOOD_RATING) {
            dismiss()
            openStore()
        } else {
            feedbackListener?.onFeedbackRequested(stars)
        }
    }

    // The store app when there is one, else the store's web page.
    private fun openStore() {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    override fun isShowing(): Boolean = dialog?.isShowing == true

    override fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        const val GOOD_RATING = 4
    }
}
