/*
 * Lets the user frame an incoming image on a crop view fixed to a grid ratio taken from the
 * template type, and, from the toolbar, save the uncropped source image to the gallery or share
 * it. setupViews reads the launching intent's extras, starts an async load of the image into
 * binding.cropView with cropListener reporting load failures, and records the grid's counts in
 * CropState. Saves run as coroutines under saveJob, which onDestroy cancels. Crop output arrives
 * through saveListener, which stores the returned uris in CropState and opens ActCropResult with
 * the same template extras, behind an interstitial ad for non-premium users.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.ads.InterstitialAdManager
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.ActCropBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import callbacks.CropCallback
import callbacks.SaveCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crop.CropLoadTask
import app.crop.CropResult
import app.crop.CropState
import helpers.ConsentHelper
import helpers.LoadingDialog
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.editor.listeners.ClickHandler
import org.koin.android.ext.android.inject
import java.io.IOException

class ActCrop : BaseBindingActivity<ActCropBinding>() {

    /**
     * Template tags from the launching intent, passed unchanged to every tracking call and
     * forwarded to ActCropResult.
     */
    private var tags: ArrayList<String> = ArrayList()

    override val bindingInflater: (LayoutInflater) -> ActCropBinding
        get() = ActCropBinding::inflate

    // Lazy injection of the TemplatesViewModel
    val templatesViewModel: TemplatesViewModel by inject()

    /**
     * Source image taken from the intent's data; it is loaded into the crop view, decoded on save
     * and attached to shares.
     */
    var imageUri: Uri? = null
    /**
     * Read from the "type" extra; a substring of it picks the crop ratio in setupViews, and it is
     * passed on to tracking and to ActCropResult.
     */
    private var templateType: String = ""
    private var templateId: String = ""
    /**
     * Every use here is null-safe, so a null dialog just skips the dismiss.
     */
    var progressDialog: LoadingDialog? = null
    private var isPremium: Boolean = false
    private var showRewardedAd: Boolean = false
    /**
     * This Job is the parent of every save started from saveScope, so all of them share its
     * lifetime, which ends with the screen.
     */
    private var saveJob: CompletableJob = Job()
    // Saves run on the main thread, under saveJob
    private val saveScope = CoroutineScope(Dispatchers.Main + saveJob)


    override fun setupViews() {
        Utils.helper.resetSetting(this@ActCrop)

        val title = getString(R.string.save)
        setSupportActionBar(binding.header.extra as Toolbar)
        if (supportActionBar != null) {
            supportActionBar?.title = title
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        imageUri = intent.data
        Log.d("", "intent data $imageUri")
        // The "type", "id" and "tags" extras are required: if one is missing, !! throws and
        // setupViews fails.
        templateType = intent.getStringExtra("type")!!
        templateId = intent.getStringExtra("id")!!
        isPremium = intent.getBooleanExtra("isPremium", false)
        showRewardedAd = intent.getBooleanExtra("showRewardedAd", false)
        tags = intent.getStringArrayListExtra("tags")!!

        // Wraps the crop view and source uri; with a null imageUri the !! below throws before any
        // load is submitted.
        val cropResult = CropResult(binding.cropView, imageUri, null)

        cropResult.cropView?.setInitialFrameScale(0.0f)
        cropResult.cropView?.let {
            val sourceUri = cropResult.sourceUri!!
            // The load runs on the crop view's executor rather than the main thread, and a failure
            // comes back through cropListener.onError; if executor is null, nothing is submitted.
            it.executor?.submit(
                CropLoadTask(
                    it,
                    sourceUri,
                    null,
                    false,
                    cropListener
                )
            )
        }


        // contains matches anywhere in the type, so the first listed size found wins; for example,
        // a type holding "3x3" sets a 3:3 ratio with activeCount 3 and pendingCount 3. A type with
        // none of the four sizes leaves the view's ratio and CropState as they were.
        if (templateType.contains("3x4")) {
            binding.cropView.setCustomRatio(3, 4, 350)
            CropState.activeCount = 3
            CropState.pendingCount = 4
        } else if (templateType.contains("3x3")) {
            binding.cropView.setCustomRatio(3, 3, 350)
            CropState.activeCount = 3
            CropState.pendingCount = 3
        } else if (templateType.contains("3x2")) {
            binding.cropView.setCustomRatio(3, 2, 350)
            CropState.activeCount = 3
            CropState.pendingCount = 2
        } else if (templateType.contains("3x1")) {
            binding.cropView.setCustomRatio(3, 1, 350)
            CropState.activeCount = 3
            CropState.pendingCount = 1
        }

        binding.panel.setOnClickListener(ClickHandler(this@ActCrop))


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        return super.onCreateOptionsMenu(menu)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the parent Job cancels every save still running from saveScope, so once
        // withContext returns, its toasts, tracking and ad do not run for a destroyed screen; the
        // IO block itself is not interrupted.
        saveJob.cancel()
        progressDialog?.let {
            if (it.isShowing && !isFinishing) {
                it.dismiss()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, handled or not, makes this method return true below.
        super.onOptionsItemSelected(item)

        when (item.itemId) {
            R.id.action_save -> {
                // Decoding and writing happen on Dispatchers.IO and come back as a Boolean, so the
                // toasts, dialog, tracking and ad all run on the main thread.
                saveScope.launch(Dispatchers.Main) {
                    val isSuccess = withContext(Dispatchers.IO) {
                        val currentTime = System.currentTimeMillis()
                        val uri = imageUri
                        var bitmap: Bitmap? = null
                        try {
                            // ImageDecoder is used on API 28 and up, and the MediaStore call below
                            // that; both decode the whole source image, not the cropped area.
                            bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.decodeBitmap(
                                    ImageDecoder.createSource(
                                        contentResolver,
                                        uri!!
                                    )
                                )
                            } else {
                                MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            }
                        } catch (e: OutOfMemoryError) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        } catch (e: IOException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        }
                        if (null == bitmap) {
                            return@withContext false
                        }
                        // currentTime is taken before decoding, so the saved image carries the
                        // time of the tap rather than the end of the decode.
                        Utils.helper.saveBitmapToGallery(
                            this@ActCrop, Bitmap.CompressFormat.JPEG, bitmap,
                            -1, 0, currentTime
                        )
                        // The bitmap is recycled right after the gallery write, since nothing uses
                        // it afterwards.
                        bitmap.recycle()
                        true
                    }

                    if (!isSuccess) {
                        Toast.makeText(
                            this@ActCrop, getString(R.string.failed),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            this@ActCrop, getString(R.string.image_saved),
                            Toast.LENGTH_LONG
                        ).show()
                        // The dialog is dismissed only on success, and only while it is showing
                        // and the activity is not finishing.
                        progressDialog?.let {
                            if (it.isShowing && !isFinishing) {
                                it.dismiss()
                            }
                        }

                        CoreApplication.initHelper?.trackTemplate(
                            "EditedTemplateSaved",
                            templateId, templateType, isPremium, showRewardedAd, tags
                        )
                        Utils.helper.trackEvent(
                            this@ActCrop, true, templateId, "EditedTemplateSaved",
                            ConsentHelper.getInstance(this@ActCrop)?.deviceId.toString(),
                            templatesViewModel
                        )
                        // The interstitial is skipped for premium users and also when
                        // ConsentHelper returns null.
                        ConsentHelper.getInstance(this@ActCrop)?.let {
                            if (!it.isPremium) {
                                InterstitialAdManager.showAd(this@ActCrop, null)
                            }
                        }

                    }
                }
            }

            R.id.action_share -> {

                CoreApplication.initHelper?.trackTemplate(
                    "EditedTemplateShared",
                    templateId, templateType, isPremium, showRewardedAd, tags
                )
                Utils.helper.trackEvent(
                    this@ActCrop, true, templateId, "EditedTemplateShared",
                    ConsentHelper.getInstance(this@ActCrop)?.deviceId.toString(), templatesViewModel
                )

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // The chooser wraps shareIntent, and the stream extra is added to shareIntent just
                // before the chooser starts.
                val chooserIntent = Intent.createChooser(shareIntent, "Share your photo using")
                val resolInfoList =
                    packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
                // Each app that can take the share gets read and write access to imageUri, so
                // whichever target the user picks can open the image.
                for (resolveInfo in resolInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    grantUriPermission(
                        packageName, imageUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                startActivity(chooserIntent)
            }

            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        progressDialog?.let {
            if (it.isShowing && !isFinishing) {
                it.dismiss()
            }
        }
    }

    /**
     * Goes back through the dispatcher, then returns whatever the superclass reports.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

//saving local images
    val saveListener: SaveCallback = object : SaveCallback {
        // Receives the uris produced by a crop save; they are stored in CropState before anything
        // else, so the next screen can read them.
        override fun onSaved(uris: ArrayList<Uri>) {
            CropState.pendingUris = uris
            progressDialog?.dismiss()

            // A null stored list shows the crop error and stops before any tracking or navigation.
            if (null == CropState.pendingUris) {
                Toast.makeText(
                    this@ActCrop, getString(R.string.error_cropping_image),
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            // Only the first uri decides whether the flow goes on to tracking and ActCropResult.
            if (CropState.pendingUris!![0] != null) {

                CoreApplication.initHelper?.trackTemplate(
                    "EditedTemplateCropped",
                    templateId, templateType, isPremium, showRewardedAd, tags
                )
                Utils.helper.trackEvent(
                    this@ActCrop, true, templateId, "EditedTemplateCropped",
                    ConsentHelper.getInstance(this@ActCrop)?.deviceId.toString(), templatesViewModel
                )




                val cropResultIntent = Intent(this@ActCrop, ActCropResult::class.java)


                cropResultIntent.putExtra("type", templateType)
                cropResultIntent.putExtra("id", templateId)
                cropResultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // isGrid false marks this as a crop result; type, id, premium flag, rewarded-ad
                // flag and tags are the values this screen received.
                cropResultIntent.putExtra("isGrid", false)
                cropResultIntent.putExtra("isPremium", isPremium)
                cropResultIntent.putExtra("showRewardedAd", showRewardedAd)
                cropResultIntent.putStringArrayListExtra("tags", tags)


                // Premium users go straight to ActCropResult; others hand the intent to
                // InterstitialAdManager, and a null ConsentHelper counts as not premium.
                if (ConsentHelper.getInstance(this@ActCrop)?.isPremium ?: false) {
                    startActivity(cropResultIntent)
                } else {
                    InterstitialAdManager.showAd(this@ActCrop, cropResultIntent)

                }
            }
        }

        override fun onError(e: Throwable?) {
            // Dismisses the dialog before telling the user the crop failed.
            progressDialog?.dismiss()
            Toast.makeText(this@ActCrop, getString(R.string.error_cropping_image), Toast.LENGTH_LONG).show()
        }
    }

//loading the source image

    val cropListener: CropCallback = object : CropCallback {
        // A successful load needs no action here.
        override fun onCropped() {}
        override fun onError(e: Throwable?) {
            // Shown when CropLoadTask reports that the source image could not be loaded.
            Toast.makeText(this@ActCrop, getString(R.string.error_loading_image), Toast.LENGTH_LONG).show()
        }
    }


}
