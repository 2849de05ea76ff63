/*
 * Builds the settings screen and handles the callbacks of the rating dialog. setupViews wires each
 * row to a SettingsClickListener that carries its own index. It also shows the saved language,
 * consent state and status filter, and reveals a test-device panel when this device's id appears
 * in a Remote Config string. The dialog those listeners open is stored in adHandler;
 * onFeedbackRequested, onDialogDismissed and onDestroy close it only while it is showing and the
 * activity is not finishing. A feedback request opens an email chooser through an ACTION_SEND
 * intent.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.widget.Toolbar
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import binding.ActSettingsBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dialogs.DismissibleDialog
import dialogs.DialogListener
import dialogs.FeedbackListener
import extensions.fadeIn
import extensions.fadeOut
import helpers.FeedbackHelper
import helpers.RatingHelper
import app.listeners.SettingsClickListener
import app.listeners.SettingsFilterListener
import preferences.ConsentHelper
import rating.RatingDialogBuilder

class ActSettings : BaseBindingActivity<ActSettingsBinding>(), FeedbackListener, DialogListener {
    var instagramFeedback: RatingHelper? = null
    var emailFeedback: FeedbackHelper? = null
    var prefs: ConsentHelper? = null
    @JvmField
    var statusPrefs: ConsentHelper? = null
    var language = "English"
    /**
     * Holds the open rating dialog; ratingDialog reads and writes this same field through a cast,
     * and onDestroy clears it.
     */
    var adHandler: DismissibleDialog? = null

    // The rating dialog that SettingsClickListener opens; it is the handler the callbacks here close.
    var ratingDialog: RatingDialogBuilder?
        get() = adHandler as RatingDialogBuilder?
        set(value) {
            adHandler = value
        }

    override fun onFeedbackRequested(rating: Int) {
        try {
            // isShowing()!! is reached only when adHandler is non-null, because && short-circuits.
            if (adHandler != null && adHandler?.isShowing()!! && !isFinishing) adHandler?.dismiss()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(2131886177)))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback : Puzzle Template v1.0.15")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            // The message/rfc822 type asks for apps that send email messages; any exception while
            // starting the chooser, such as no matching app, is caught and printed.
            intent.type = "message/rfc822"
            startActivity(Intent.createChooser(intent, getString(2131886229)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDialogDismissed(rating: Int) {
        if (adHandler != null && adHandler?.isShowing()!! && !isFinishing) adHandler?.dismiss()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override val bindingInflater: (LayoutInflater) -> ActSettingsBinding
        get() = ActSettingsBinding::inflate

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        Utils.helper.resetSetting(this)

        val lableSettings = getString(R.string.settings)

        try {
            setSupportActionBar(binding.toolbar.root as Toolbar)
            if (supportActionBar != null) {
                supportActionBar?.title = lableSettings
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        prefs = ConsentHelper.getInstance(this)
        statusPrefs = ConsentHelper.getInstance(this)
        instagramFeedback = RatingHelper(this)
        emailFeedback = FeedbackHelper(this)

        // If the shared preferences object is null, the language text is empty; if prefs itself
        // were null, let is skipped and toString on null gives the text "null".
        language = prefs?.let {
            val sharedPrefs = it.prefs
            if (sharedPrefs != null) sharedPrefs.getString("language", "English")!! else ""
        }.toString()
        binding.languageText.text = language

        // Every row shares SettingsClickListener and is told apart by the index passed here, 0 to
        // 5; the consent switch below uses 6.
        binding.feedbackRow.setOnClickListener(SettingsClickListener(this, 0))
        binding.rateRow.setOnClickListener(SettingsClickListener(this, 1))
        binding.shareRow.setOnClickListener(SettingsClickListener(this, 2))
        binding.languageRow.setOnClickListener(SettingsClickListener(this, 3))
        binding.privacyRow.setOnClickListener(SettingsClickListener(this, 4))
        binding.adsRow.setOnClickListener(SettingsClickListener(this, 5))

        val testDeviceIds = FirebaseRemoteConfig.getInstance().getString("test_device_ids")
        Log.d("", "---->>>>>>>>>>>> " + prefs?.deviceId())
        Log.d("", "---->>>>>>>>>>>> $testDeviceIds")
        // This is a plain substring test: the device counts as a test device if its id appears
        // anywhere in the Remote Config string. An id that is contained in a longer listed id
        // therefore also matches.
        if (testDeviceIds.contains(prefs?.deviceId()!!)) {
            binding.testDeviceContainer.fadeIn()
        } else {
            binding.testDeviceContainer.fadeOut()
        }

        val consent = statusPrefs?.isEnabled()!!
        binding.consentSwitch.isChecked = consent
        binding.consentSwitch.setOnClickListener(SettingsClickListener(this, 6))

        val filter = arrayOf("All", "Active", "NonActive")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, filter)
        binding.statusSpinner.adapter = adapter
        binding.statusSpinner.onItemSelectedListener =
            SettingsFilterListener(this)

        // Maps the saved filter name to its position in the spinner array above; any other value,
        // or null, leaves the spinner's current selection unchanged.
        when (statusPrefs?.getFilter()) {
            "All" -> binding.statusSpinner.setSelection(DEFAULT_FILTER_INDEX)
            "Active" -> binding.statusSpinner.setSelection(1)
            "NonActive" -> binding.statusSpinner.setSelection(2)
        }
    }

    override fun onDestroy() {
        if (adHandler != null && adHandler?.isShowing()!! && !isFinishing) adHandler?.dismiss()
        // Once the field is cleared, the callbacks above find adHandler null and skip the dismiss.
        adHandler = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FILTER_INDEX = 0
    }
}
