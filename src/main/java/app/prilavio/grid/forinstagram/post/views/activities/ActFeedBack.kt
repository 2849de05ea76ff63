/*
 * Runs the feedback screen. setupViews makes the header view the action bar, with a title and an
 * up arrow. It resets the shared settings through Utils.helper, then gives the radio group one
 * shared listener and the send button and the three image slots each a FeedbackClickListener
 * tagged with its own index. pickImage opens a content picker for any image type through
 * pickImageLauncher, whose result is passed to MultiCallback along with this activity.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import binding.ActFeedBackBinding
import app.dispatch.MultiCallback
import helpers.FeedbackHelper
import app.listeners.FeedbackClickListener
import app.listeners.RadioGroupListener
import logging.ErrorLogger

class ActFeedBack : BaseBindingActivity<ActFeedBackBinding>() {
    /**
     * Public lateinit state that nothing in this class assigns, so reading it before some other
     * code sets it throws UninitializedPropertyAccessException.
     */
    lateinit var imageView: ImageView
    @JvmField
    var selectedUris = ArrayList<Uri>()
  
    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed; the Activity Result API rejects registration once the activity has reached
     * STARTED.
     */
    var pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this))



    /**
     * Finishing first makes the up arrow close this screen, whatever the superclass's navigation
     * would do.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()

    }

    fun pickImage() {
        val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickImageIntent.type = "image/*"
        // If no installed app handles the intent, the picker is not shown and nothing is reported.
        if (pickImageIntent.resolveActivity(packageManager) != null) {
            pickImageLauncher.launch(pickImageIntent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActFeedBackBinding = ActFeedBackBinding::inflate

    override fun setupViews() {

        val title: String = getString(R.string.feedback)

        try {
            // If header.extra is not a Toolbar, the cast throws and the catch logs it, so the
            // screen still sets up, just without an action bar.
            setSupportActionBar(getBinding().header.extra as Toolbar)
            if (supportActionBar != null) {
                supportActionBar?.title = title
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)

            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        Utils.helper.resetSetting(this)
        FeedbackHelper(this)

        getBinding().radioGroup.setOnCheckedChangeListener(RadioGroupListener.instance)
        // Indices 0 to 3 separate the send button from the three image slots inside the shared
        // listener class.
        getBinding().button.setOnClickListener(FeedbackClickListener(this, 0))
        getBinding().imageFirst.setOnClickListener(FeedbackClickListener(this, 1))
        getBinding().imageSecond.setOnClickListener(FeedbackClickListener(this, 2))
        getBinding().imageThird.setOnClickListener(FeedbackClickListener(this, 3))
    }


}
