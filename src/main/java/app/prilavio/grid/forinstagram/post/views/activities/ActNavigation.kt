/*
 * Hosts the home, draft and favourite tabs in one container under a bottom navigation bar.
 * setupViews calls load only once media permission is held, either directly or from
 * onRequestPermissionsResult; if permission is refused, a dialog points the user to settings. load
 * builds the exit dialog, wires the navigation bar, shows home, checks the consent counter, starts
 * an in-app review request and preloads fonts. showFragment records each new tab tag in
 * fragmentTags in first-shown order, and onBackPressed walks that list backwards until it reaches
 * the exit dialog.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNull
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository.FontsRepository
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.prilavio.grid.forinstagram.post.views.fragments.FragDraft
import app.prilavio.grid.forinstagram.post.views.fragments.FragFavourite
import app.prilavio.grid.forinstagram.post.views.fragments.FragHome
import base.BaseBindingActivity
import binding.ActHomeBinding
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.dialog.ConfirmDialog
import app.dialog.DialogCallback
import app.dispatch.MultiCallback
import app.dispatch.MultiTaskCallback
import app.listeners.CancelDialogListener
import app.listeners.PermissionDialogListener
import org.koin.android.ext.android.inject
import prefs.ConsentHelper

class ActNavigation : BaseBindingActivity<ActHomeBinding>() {
  
    private val templatesViewModel: TemplatesViewModel by inject()

    /**
     * showExitDialog rebuilds this when it is null, and both dialog callbacks set it back to null,
     * so each prompt after a cancel uses a new instance.
     */
    var confirmDialog: ConfirmDialog? = null
    @JvmField
    var reviewManager: ReviewManager? = null
    @JvmField
    var reviewInfo: ReviewInfo? = null
    /**
     * Set to true by load when the counter reset happens; nothing in this class sets it back to
     * false.
     */
    @JvmField
    var hasRewardCredit = false
    /**
     * Tab tags in the order each was first shown. showFragment adds a tag only when it is absent,
     * so each tag appears at most once and the list never holds more than three entries.
     */
    var fragmentTags = ArrayList<String>()

    override val bindingInflater: (LayoutInflater) -> ActHomeBinding = ActHomeBinding::inflate


    fun load() {
        val title: String = getString(R.string.confirm_msg)
        confirmDialog = ConfirmDialog(context = this, isCloseEnabled = false, isSubTitle =  true, title = title)
        getBinding().navigation.setOnItemSelectedListener(MultiCallback(this))
        showFragment(FragHome(), "home_fragment")
        // Reset the counter once it reaches the threshold and remember that it did
        val consentHelper = ConsentHelper.getInstance(this)!!
        // For example, a count of 5 or 7 is reset to 0 and sets the flag, while a count of 4
        // leaves both unchanged.
        if (consentHelper.getCount() >= 5) {
            consentHelper.setCount(0)
            hasRewardCredit = true
        }

        reviewManager = ReviewManagerFactory.create(this)
        // requestReviewFlow runs asynchronously; its Task result goes to MultiTaskCallback along
        // with the consent helper.
        var request = reviewManager!!.requestReviewFlow()
        val consentHelper2 = ConsentHelper.getInstance(this)!!

        request.addOnCompleteListener(MultiTaskCallback(this, consentHelper2))
        // inject returns a Lazy, and reading value resolves the repository right here.
        val fontsRepository = inject<FontsRepository>().value
        if (fontsRepository != null) {
            fontsRepository.getAllFonts(false)
        }

    }


    /**
     * Both branches replace the container in the same way and differ only in whether the tag is
     * recorded. commit is asynchronous, so the new fragment attaches after this method returns.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (!fragmentTags.contains(tag)) {
            fragmentTransaction.replace(R.id.container, fragment)
            fragmentTransaction.commit()
            fragmentTags.add(tag)
        } else {
            fragmentTransaction.replace(R.id.container, fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Example: with tags [home, draft, favourite] and the favourite tab selected, the
     * second-to-last tag is draft, so draft is selected and shown and favourite is dropped,
     * leaving [home, draft]. A further back from draft shows home, which is already recorded, and
     * leaves [home]. With home selected and more than one tag, the history is cleared before the
     * exit prompt, so after a cancel the next tab tapped becomes the only entry.
     */
    override fun onBackPressed() {
        if (fragmentTags.size > 1) {
            if (getBinding().navigation.selectedItemId == R.id.action_home) {
                fragmentTags.clear()
                showExitDialog()
            } else {
                if (fragmentTags[fragmentTags.size - 2] == "draft_fragment") {
                    getBinding().navigation.selectedItemId = R.id.action_draft
                    showFragment(FragDraft(), "draft_fragment")
                } else if (fragmentTags[fragmentTags.size - 2] == "favourite_fragment") {
                    getBinding().navigation.selectedItemId = R.id.action_favourite
                    showFragment(FragFavourite(), "favourite_fragment")
                } else {
                    getBinding().navigation.selectedItemId = R.id.action_home
                    showFragment(FragHome(), "home_fragment")
                }
                fragmentTags.removeAt(fragmentTags.size - 1)
                val fm = supportFragmentManager
                fm.popBackStack()
            }
        } else if (fragmentTags.size == 1) {
            // A lone draft or favourite entry occurs after the history was cleared; back then
            // returns to home, and home gets recorded as the new sole entry.
            if (fragmentTags[fragmentTags.size - 1] == "draft_fragment") {
                getBinding().navigation.selectedItemId = R.id.action_home
                fragmentTags.removeAt(fragmentTags.size - 1)
                showFragment(FragHome(), "home_fragment")
            } else if (fragmentTags[fragmentTags.size - 1] == "favourite_fragment") {
                getBinding().navigation.selectedItemId = R.id.action_home
                fragmentTags.removeAt(fragmentTags.size - 1)
                showFragment(FragHome(), "home_fragment")
            } else {
                showExitDialog()
            }
        } else {
            showExitDialog()
        }
    }

    fun showPermissionDeniedDialog() {

        // The positive button hands this activity to PermissionDialogListener; the negative button
        // uses the shared cancel listener.
        val builder = AlertDialog.Builder(this@ActNavigation)
        builder.setTitle(getString(R.string.permission_needed))
        builder.setMessage(getString(R.string.msg_storage_permission_denied))
        builder.setPositiveButton(getString(R.string.lbl_permission_settings), PermissionDialogListener(this))
        builder.setNegativeButton(getString(R.string.cancel), CancelDialogListener.instance)
        builder.create().show()

    }


    override fun setupViews() {

        ConsentHelper.getInstance(this)
        Utils.helper.resetSetting(this)
        // Request codes 3 and 5 must match the branches in onRequestPermissionsResult. Below
        // Android 10, only the read permission is checked, but both read and write are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION),3)
            } else {
                load()
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),5)
            } else {
                load()
            }
        }

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {
                // An empty result array happens when the request is interrupted, and it is treated
                // as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    load()
                } else {
                  showPermissionDeniedDialog()
                }
            }
            5 -> {
                if (grantResults.isNotEmpty()) {
                    // Only the first result, which belongs to WRITE_EXTERNAL_STORAGE as the first
                    // permission requested, decides; the read result is not examined.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        load()
                    } else {
                        showPermissionDeniedDialog()
                    }
                } else {
                    showPermissionDeniedDialog()
                }
            }

        }
    }


    override fun onResume() {
        super.onResume()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super removes everything the framework just saved, fragment manager state
        // included, so a recreated activity gets an empty bundle.
        outState.clear()
    }

    fun resetToHome() {
        getBinding().navigation.selectedItemId = R.id.action_home
        FragHome()
        getBinding().navigation.selectedItemId = R.id.action_home
        fragmentTags.clear()
        // Afterwards fragmentTags is exactly [home_fragment].
        showFragment(FragHome(), "home_fragment")
    }

    /**
     * Reuses the current dialog or builds one, and sets a new listener on every call. Cancel drops
     * the reference, and confirm also finishes the activity.
     */
    fun showExitDialog() {
        if (isNull(confirmDialog)) {
            val title: String = getString(R.string.confirm_msg)
            confirmDialog = ConfirmDialog(context = this, isCloseEnabled = false, isSubTitle = true, title = title)
        }
        confirmDialog?.setListener(object : DialogCallback {
            override fun onCancel() {
                confirmDialog = null
            }

            override fun onConfirm() {
                confirmDialog = null
                finish()
            }
        })
        confirmDialog?.show()
    }

    /** Premium state, for the home tab's options menu. */
    val isPremium: Boolean
        get() = ConsentHelper.getInstance(this).isPremium

    /** Called again from the permission dialog once the permission is granted. */
    fun initApp() = load()

    /** The bottom navigation: each item shows its tab, recorded in the tab history. */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Unmatched ids fall through without a transaction, but the method still returns true for
        // every item.
        when (item.itemId) {
            R.id.action_home -> showFragment(FragHome(), "home_fragment")
            R.id.action_draft -> showFragment(FragDraft(), "draft_fragment")
            R.id.action_favourite -> showFragment(FragFavourite(), "favourite_fragment")
        }
        return true
    }

}
