/*
 * Shows the cropped tiles listed in Common.tempUris as a grid and lets the user share one tile to
 * Instagram or save every tile to the gallery. setupViews reads the template details from the
 * intent, builds the adapter and attaches a ClickHandler to the button. One second later it
 * decides whether an interstitial is due and starts a review flow. SaveDialogCallback decodes and
 * writes the tiles on the IO dispatcher through the activity's coroutine scope, which onDestroy
 * cancels after temporary files are deleted. Tapped indices are kept across pauses and restored
 * into the adapter on resume.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.template.adapter.ImageGridAdapter
import app.ads.InterstitialAdManager
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.ActCropResultBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.Common
import app.dialog.DialogCallback
import app.editor.listeners.ClickHandler
import helpers.ConsentHelper
import helpers.SaveDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import listeners.ItemDeselectedListener
import listeners.SelectionChangedListener
import org.koin.android.ext.android.inject
import app.dispatch.MultiTaskCallback

/** The crop result's answer to "save all tiles?" (ClickHandler). */
typealias SaveDialogListener = ActCropResult.SaveDialogCallback

/**
 * Of the three listener callbacks, only onItemSelected does work; onSelectionChanged and
 * onItemDeselected are empty.
 */
class ActCropResult(

) : BaseBindingActivity<ActCropResultBinding>(),
    ImageGridAdapter.OnItemSelectedListener, SelectionChangedListener, ItemDeselectedListener {
    /**
     * Stays null until setupViews builds it, which is why onResume checks it.
     */
    private var gridAdapter: ImageGridAdapter? = null
    /**
     * Created by SaveDialogCallback when saving starts. onPause, onDestroy and the end of a save
     * each dismiss it, but only if it is showing and the activity is not finishing.
     */
    private var dlg: SaveDialog? = null
    /**
     * Every tapped index in tap order, with duplicates, because add is unconditional. onResume
     * passes it to the adapter as its selection.
     */
    private var indices: MutableList<Int> = ArrayList()
    /**
     * A SupervisorJob, so one failing child does not cancel the whole scope. onDestroy cancels it,
     * which stops an unfinished save.
     */
    private var job: kotlinx.coroutines.Job = kotlinx.coroutines.SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
    private val viewModel: TemplatesViewModel by inject()
    @JvmField
    var showInterstitial: Boolean = false
    private var isPremium: Boolean = false
    /**
     * templateType, templateId, isPremium, showRewardedAd and tags are copied from intent extras
     * and sent with both the share and the save tracking events.
     */
    private var templateType: String = ""
    private var templateId: String = ""
    private var showRewardedAd: Boolean = false

    private var consentHelper: ConsentHelper? = null
    @JvmField
    var manager: ReviewManager? = null
    @JvmField
    var reviewInfo: ReviewInfo? = null
    /**
     * Ensures the share events are tracked once per activity instance, however many tiles are
     * shared.
     */
    private var shared: Boolean = false
    private var tags: ArrayList<String> = ArrayList()

    /** The review callback's (MultiTaskCallback) names for showInterstitial and manager. */
    val interstitialDue: Boolean
        get() = showInterstitial
    val reviewManager: ReviewManager?
        get() = manager


    /**
     * Records the tap, then checks that the index exists and that Instagram is installed and
     * enabled. It tracks the first share, sends the tile's URI to Instagram through a chooser, and
     * grants URI access to each activity that resolves it. With three URIs, index 2 is shared and
     * index 3 shows the general error.
     */
    override fun onItemSelected(index: Int) {
        // Added before any check, so a rejected index also ends up in the restored selection.
        indices.add(index)

        if (Common.tempUris == null || index >= Common.tempUris!!.size) {
            Toast.makeText(this, getString(R.string.alert_general_error), Toast.LENGTH_LONG).show()
            return
        }

        if (!isAppExists("com.instagram.android")) {
            Toast.makeText(this, getString(R.string.alert_app_not_exist), Toast.LENGTH_LONG).show()
            return
        }

        if (!shared) {
            CoreApplication.initHelper?.trackTemplate(
                "CroppedTemplateShared",
                templateId,
                templateType,
                isPremium,
                showRewardedAd,
                tags
            )
            // If getInstance returns null, the safe call yields null and toString() sends the text
            // "null" as the status.
            val status = ConsentHelper.getInstance(this)?.getStatus().toString()
            Utils.trackEvent(
                this,
                true,
                templateId,
                "CroppedTemplateShared",
                status,
                viewModel
            )
        }

        // Set after tracking, so any later tap skips the two tracking calls.
        shared = true
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, Common.tempUris!![index])
        // Restricts the send to Instagram, so the chooser only offers Instagram's activities.
        shareIntent.setPackage("com.instagram.android")

        val chooser = Intent.createChooser(shareIntent, getString(R.string.share_with))
        // Queries the activities that can handle the chooser so that each one is granted access to
        // the tile URI.
        val resInfoList = packageManager.queryIntentActivities(
            chooser,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        for (resInfo in resInfoList) {
            val packageName = resInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                Common.tempUris!![index],
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        startActivity(chooser)
    }


    object Constants {
        /**
         * Always passed to saveBitmapToGallery as its fixed start index.
         */
        const val startIndex: Int = 0
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        // The activity is finished first; the super result is returned only as the handled flag.
        return super.onSupportNavigateUp()
    }

    override val bindingInflater: (LayoutInflater) -> ActCropResultBinding
        get() = ActCropResultBinding::inflate

    override fun setupViews() {
        Utils.resetSetting(this)
        consentHelper = ConsentHelper.getInstance(this)

        // Checked before anything else, so a missing tile list closes the screen before the extras
        // are read.
        if (Common.tempUris == null) {
            Toast.makeText(this, getString(R.string.alert_no_image), Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val isGrid = intent?.getBooleanExtra(
            "isGrid",
            false
        )!!
        // The "type", "id" and "tags" extras are required: if any is missing, the !! throws a
        // NullPointerException here.
        templateType = intent.getStringExtra("type")!!
        templateId = intent.getStringExtra("id")!!
        isPremium = intent.getBooleanExtra("isPremium", false)
        showRewardedAd = intent.getBooleanExtra("showRewardedAd", false)
        tags = intent.getStringArrayListExtra("tags")!!

        val toolbarTitle = getString(R.string.share)

        setSupportActionBar(binding.header.extra)
        supportActionBar?.run {
            title = toolbarTitle
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.title.text = getString(R.string.message_crop_result)

        gridAdapter = ImageGridAdapter(
            this,
            Common.tempUris!!,
            this
        )

        binding.grid.adapter = gridAdapter
        // The column count comes from Common.activeCount, so the grid matches the crop layout.
        binding.grid.setNumColumns(Common.activeCount)
        binding.grid.smoothScrollToPosition(Common.tempUris!!.size - 1)

        binding.button.setOnClickListener(ClickHandler(this))


        // Runs on the main looper 1000 ms after setup. A count of 3 or more resets the count to 0
        // and makes an interstitial due. A count of 2, or a null helper or count, leaves none due.
        Handler(Looper.getMainLooper()).postDelayed({
            showInterstitial = consentHelper?.getCount()?.let { count ->
                if (count >= 3) {
                    consentHelper?.setCount(0)
                    true
                } else {
                    false
                }
            } ?: false

            // Uses the application context when it is available and falls back to the activity
            // otherwise.
            manager = ReviewManagerFactory.create(applicationContext ?: this)
            val request = manager!!.requestReviewFlow()

            // MultiTaskCallback receives the activity and the consent helper when the review
            // request completes; the !! throws if no helper instance exists.
            request.addOnCompleteListener(
                MultiTaskCallback(
                    this,
                    ConsentHelper.getInstance(this)!!
                )
            )

        }, 1000)
    }

    override fun onSelectionChanged(index: Int) {

    }

    /**
     * Returns the app's enabled flag. An app that is not installed raises NameNotFoundException,
     * which gives false.
     */
    private fun isAppExists(targetPackage: String): Boolean {
        return try {
            val info = packageManager.getApplicationInfo(targetPackage, 0)
            info.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Nested in ActCropResult, so it can read and set the activity's private fields and its scope.
     */
    class SaveDialogCallback(private val activity: ActCropResult) : DialogCallback {
        override fun onDraftClick() {
            activity.dlg =
                SaveDialog(activity, null)
            activity.dlg?.show()

            if (Common.tempUris == null || Common.tempUris!!.isEmpty()) {
                Toast.makeText(activity, activity.getString(
                    R.string.no_image_found), Toast.LENGTH_LONG).show()
                return
            }

            activity.scope.launch(Dispatchers.Main) {
                val flag = withContext(Dispatchers.IO) {
                    // One timestamp is shared by every file in this save batch.
                    val ts = System.currentTimeMillis()
                    val list = Common.tempUris
                    // Tiles are walked from last to first while the counter falls from size: with
                    // 3 tiles, index 2 is saved as 3, index 1 as 2 and index 0 as 1.
                    var imageCounter = Common.tempUris!!.size
                    for (i in list!!.indices.reversed()) {
                        var imgBitmap: Bitmap? = null
                        try {
                            imgBitmap =
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
                                    MediaStore.Images.Media.getBitmap(
                                        activity.contentResolver,
                                        list[i]
                                    )
                                } else {
                                    val source = ImageDecoder.createSource(
                                        activity.contentResolver,
                                        list[i]
                                    )
                                    ImageDecoder.decodeBitmap(source)
                                }
                        } catch (e: OutOfMemoryError) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        } catch (e: IOException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        }

                        // The first tile that fails to decode stops the loop with false; tiles
                        // with higher indices have already been written and stay in the gallery.
                        if (imgBitmap == null) {
                            return@withContext false
                        }

                        Utils.saveBitmapToGallery(
                            activity,
                            Bitmap.CompressFormat.JPEG,
                            imgBitmap,
                            imageCounter--,
                            Constants.startIndex,
                            ts
                        )
                        // Frees the pixel memory before the next tile is decoded.
                        imgBitmap.recycle()
                    }
                    return@withContext true
                }

                if (!flag) {
                    Toast.makeText(activity, activity.getString(R.string.alert_general_error), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.alert_save_success), Toast.LENGTH_LONG).show()
                }

                if (activity.dlg != null && activity.dlg!!.isShowing && !activity.isFinishing) {
                    activity.dlg?.dismiss()
                }

                // Tracked after both success and failure, because it follows the toast without
                // checking flag.
                CoreApplication.initHelper?.trackTemplate(
                    "CroppedImageSaved",
                    activity.templateId,
                    activity.templateType,
                    activity.isPremium,
                    activity.showRewardedAd,
                    activity.tags
                )
                val status = ConsentHelper.getInstance(activity)?.getStatus().toString()
                Utils.trackEvent(
                    activity,
                    true,
                    activity.templateId,
                    "CroppedImageSaved",
                    status,
                    activity.viewModel
                )

                val consentHelper = ConsentHelper.getInstance(activity)
                // An interstitial is shown only when a consent helper exists and the user is not
                // rewarded.
                if (consentHelper != null && !consentHelper.isRewarded()) {
                    InterstitialAdManager.show(activity, null)
                }
            }
        }

        override fun onDismiss() {
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_navigation, menu)

        val menuGoHome = menu?.findItem(R.id.menu_action_home)
        val menuDone = menu?.findItem(R.id.menu_action_done)

        // Both navigation items from the shared menu are hidden on this screen.
        menuDone?.isVisible = false
        menuGoHome?.isVisible = false

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        if (dlg != null && dlg!!.isShowing && !isFinishing) {
            dlg?.dismiss()
        }

        // Temporary files are removed here, after which the tile URIs may no longer resolve; the
        // scope is cancelled afterwards.
        Utils.deleteDirFiles(this)
        job.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Returns true for every item, whether or not it is handled.
        when (item.itemId) {
            R.id.menu_action_go_home -> {
                val intent = Intent(this, ActNavigation::class.java)
                // Clears the task so the navigation screen becomes the only activity.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            android.R.id.home -> {
                // The toolbar's up button goes through the back dispatcher, so it behaves like the
                // back key.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()

        if (dlg != null && dlg!!.isShowing && !isFinishing) {
            dlg?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (gridAdapter != null) {
            // Puts back the tapped indices from indices after the share chooser returns;
            // notifyDataSetChanged redraws the grid.
            gridAdapter!!.selectedIndices = indices
            gridAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onItemDeselected(index: Int) {

    }
}
