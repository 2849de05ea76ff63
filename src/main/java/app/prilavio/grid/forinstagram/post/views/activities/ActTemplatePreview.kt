/*
 * Shows a preview of one template, loads whether it is unblocked or bought, sets up an in-app
 * purchase for its sku, and opens the editor once every font its texts use is on disk. setupViews
 * gets the template by id through the templates view model, or from TemplateCache under the key
 * "template". setData then reads the flags on an IO coroutine, sets up billing after 50 ms and
 * binds the UI after 1050 ms. The edit button's listener chooses between editing, buying and a
 * rewarded ad. editTemplate and downloadFontBeforeEdit fetch missing or empty fonts and then start
 * ActTemplateEditor. The template field, purchaseInApp and progressDialog are shared by all of
 * these steps and callbacks.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import app.ads.RewardedAdManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.ActTemplatePreviewBinding
import app.prilavio.grid.forinstagram.post.eventBus.UpdateTemplateList
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fileSizeKb
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNotNull
import app.prilavio.grid.forinstagram.post.lib.photoeditor.loadImage
import app.prilavio.grid.forinstagram.post.lib.photoeditor.showToast
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import app.billing.BillingManager
import billing.PurchaseListener
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.OnUserEarnedRewardListener
import downloader.FontSelectionViewModel
import extensions.fadeIn
import extensions.fadeOut
import extensions.setAspectRatio
import helpers.ConsentHelper
import helpers.LoadingDialog
import helpers.TemplateCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.reportError
import app.photoeditor.util.NetworkUtils
import app.listeners.PreviewCallback
import app.listeners.TemplateButtonUpdater
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject

class ActTemplatePreview : BaseBindingActivity<ActTemplatePreviewBinding>() {
    /**
     * The template on screen, read through this field by setData, showContent, the font download
     * and both click listeners, so replacing it changes what is shown, bought and edited.
     */
    @JvmField
    var template: Template? = null
    /**
     * Created in setupViews and given productId and skuIds in setData; the edit listener compares
     * productId with the template sku before launching a purchase, and onDestroy clears it.
     */
    lateinit var purchaseInApp: BillingManager
    /**
     * Follows the templates LiveData while the activity is at least started; nothing else in this
     * class reads it.
     */
    @JvmField
    var templateList: List<Template>? = null
    /**
     * Injected lazily through Koin, so the view models are first created on the first access.
     */
    private val templateManageViewModel: TemplateManageViewModel? by inject<TemplateManageViewModel>()
    val templatesViewModel: TemplatesViewModel? by inject<TemplatesViewModel>()
    private val fontDownloader: FontSelectionViewModel? by inject<FontSelectionViewModel>()

    /**
     * Shown while the template loads and while fonts are prepared; dismissed when the preview
     * appears, when the editor launch fires, or when a download fails.
     */
    @JvmField
    var progressDialog: LoadingDialog? = null
    /**
     * Set to true once an editor launch is scheduled and to false for a reload round or a missing
     * network; downloads finish in callbacks, so the value returned reflects only what was set
     * before downloadFontBeforeEdit returns.
     */
    private var isDownloading = false
    /**
     * Supplies the device id for fetching, tracking, saving purchases and unblocking, and the
     * subscription check in the edit listener.
     */
    @JvmField
    var deviceIdProvider: ConsentHelper? = null
    override val bindingInflater: (LayoutInflater) -> ActTemplatePreviewBinding =
        ActTemplatePreviewBinding::inflate

    /**
     * The dialog, billing manager and consent helper are created before anything else, because
     * both loading paths below use them.
     */
    override fun setupViews() {
        Utils.resetSetting(this)
        progressDialog = LoadingDialog(this, "")
        purchaseInApp = BillingManager()
        deviceIdProvider = ConsentHelper.create(this)
        progressDialog?.show()
        templatesViewModel?.liveDataTemplates?.observe(this) {
            templateList = it
        }
        // A "templateId" extra selects loading by id; without it the template must already sit in
        // TemplateCache.
        if (intent?.getSerializableExtra("templateId") != null) {
            val id = intent?.getSerializableExtra("templateId").toString()
            // The device id is force-unwrapped here, so a null provider or id throws before the
            // fetch starts.
            templatesViewModel?.getSingleTemplate(id, deviceIdProvider?.deviceId()!!)
            templatesViewModel?.singleTemplateLiveData?.observe(this) {
                PreviewCallback(this, 1).onChanged(it)
            }
        } else {
            val cache = TemplateCache.getInstance()
            // If the cache has no "template" entry, setData is never called, the layout stays
            // faded out, and the dialog shown above stays up.
            if (cache != null && cache.map.containsKey("template")) {
                template = cache.map["template"] as Template
                setData()
            }
        }
        // Hidden until setData's 1050 ms block fades it back in.
        binding.mainLayout.fadeOut()
        Log.d(
            "",
            "CheckPermission------->> " + (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        )
    }

    /**
     * Called from many paths, including after the dialog was already dismissed, so it only checks
     * that the dialog exists.
     */
    private fun dismissDialogIfAny() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Back skips the default behaviour and calls ActivityUtils.finishAll, the same as the toolbar
     * home item.
     */
    override fun onBackPressed() {
        ActivityUtils.finishAll()
    }

    /**
     * Clearing the listener drops the billing manager's reference to this activity's
     * PurchaseListener. Clearing the cache removes the "template" entry, so a later start without
     * "templateId" finds nothing. getInstance is force-unwrapped here.
     */
    override fun onDestroy() {
        dismissDialogIfAny()
        purchaseInApp.productId = ""
        purchaseInApp.skuDetailsList = emptyList()
        purchaseInApp.listener = null
        Log.d("", "onDestroy---ActTemplatePreview")
        TemplateCache.getInstance()!!.map.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            ActivityUtils.finishAll()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The isRegistered check keeps a second onStart from registering twice; onStop unregisters, so
     * events arrive only while the activity is started.
     */
    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onStart()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Strips the "SkuDetails: " prefix from a SkuDetails string and parses the remainder, e.g.
     * "SkuDetails: {\"productId\":\"a\"}" gives {"productId":"a"}; a remainder that is not a JSON
     * object throws JSONException.
     */
    fun getSkuDetailsJsonObj(sku: String): JSONObject {
        val s = sku.replace("SkuDetails: ", "")
        return JSONObject(s)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(updateTemplateList: UpdateTemplateList) {
    }

    // Refreshes the purchase button for the current template state
    private fun showContent() {
        // Billing callbacks and posted handlers call this, so the view work is moved onto the UI
        // thread.
        runOnUiThread {
            // A premium template whose isBought is null or false shows the button; once isBought
            // is true it is hidden.
            binding.btnPurchase.visibility =
                if (template?.isPremium == true && template?.isBought != true) View.VISIBLE else View.GONE
            TemplateButtonUpdater(this).run()
        }
    }

    // Collects the distinct fonts used by the template texts before opening the editor
    private fun editTemplate(showAd: Boolean) {
        // The rewarded-ad retry counter starts at 0 for each edit attempt.
        RewardedAdManager.retryCount = 0
        progressDialog?.show()
        val fonts = ArrayList<Font>()
        // Throws if the template or its texts list is null; texts without a font are skipped.
        for (i in template?.texts?.indices!!) {
            val font = template?.texts?.get(i)?.font
            if (font != null) {
                fonts.add(font)
            }
        }
        // Texts sharing a font file count once, e.g. fonts A, A, B become [A, B], and
        // downloadFontBeforeEdit compares its counters against that size.
        downloadFontBeforeEdit(fonts.distinctBy { it.filePath }, showAd)
    }

    /**
     * Flags are written on an IO coroutine that is not awaited; the main-thread blocks below read
     * them after 50 ms and 1050 ms.
     */
    fun setData() {
        CoroutineScope(Dispatchers.IO).launch {
            template?.isUnblocked = templateManageViewModel?.isTemplateUnblocked(template?._id!!)!!
            template?.isBought = templateManageViewModel?.isTemplatePurchased(template?._id!!)!!
        }

        Handler(Looper.getMainLooper()).postDelayed({
            Log.d("", "Template---isUnblocked-------->> " + template?.isUnblocked)
            Log.d("", "Template---isBought-------->> " + template?.isBought)
            // && binds tighter than ||, so this reads (premium and sku not null) or sku != "". Any
            // sku other than the empty string enters, including null, since null != "" is true.
            if (template?.isPremium == true && template?.sku.isNotNull() || (template?.sku != "")) {
                // productId and skuIds are set before selectSku, and the edit listener later
                // checks productId against the template sku.
                purchaseInApp.productId = template?.sku
                purchaseInApp.skuIds = listOf(purchaseInApp.productId.toString())
                purchaseInApp.selectSku(this@ActTemplatePreview, "inapp", object : PurchaseListener {
                    // After a purchase the steps run in this order: track, mark bought, post
                    // UpdateTemplateList, refresh the button, save the purchase on IO, and open
                    // the editor without an ad.
                    override fun onPurchaseCompleteEvent(sku: String?, buySkuDetails: SkuDetails) {
                        val current = template
                        if (current != null) {
                            // Template tracking runs only when the type is non-null; the event
                            // tracking below needs only a non-null id.
                            val type = current.type
                            if (type != null) {
                                CoreApplication.initHelper?.trackTemplate(
                                    "Bought",
                                    current._id,
                                    type,
                                    current.isPremium,
                                    current.showRewardedAd,
                                    Utils.getTagNames(template?.tags!!)
                                )
                            }
                        }
                        template?._id?.let { id ->
                            Utils.trackEvent(
                                this@ActTemplatePreview,
                                true,
                                id,
                                "Bought",
                                deviceIdProvider?.deviceId().toString(),
                                templatesViewModel!!
                            )
                        }
                        template?.isBought = true
                        // The event force-unwraps isUnblocked, so it relies on the IO coroutine in
                        // setData having set it.
                        EventBus.getDefault().post(
                            UpdateTemplateList(template?._id!!, template?.isUnblocked!!, template?.isBought!!)
                        )
                        showContent()
                        CoroutineScope(Dispatchers.IO).launch {
                            // The purchase is saved as the JSON text parsed out of the SkuDetails
                            // string.
                            templatesViewModel?.savePurchase(
                                deviceIdProvider?.deviceId().toString(),
                                getSkuDetailsJsonObj(buySkuDetails.toString()).toString(),
                                template?._id!!
                            )
                        }
                        editTemplate(false)
                    }

                    // Only an owned item whose sku equals the template's sku counts; it then takes
                    // the same steps as a completed purchase, without the tracking.
                    override fun onItemOwnedUpdate(isOwned: Boolean, sku: String?, purchaseDetail: SkuDetails?) {
                        if (isOwned) {
                            if (sku == template?.sku) {
                                template?.isBought = true
                                EventBus.getDefault().post(
                                    UpdateTemplateList(template?._id!!, template?.isUnblocked!!, template?.isBought!!)
                                )
                                showContent()
                                CoroutineScope(Dispatchers.IO).launch {
                                    templatesViewModel?.savePurchase(
                                        deviceIdProvider?.deviceId().toString(),
                                        getSkuDetailsJsonObj(purchaseDetail.toString()).toString(),
                                        template?._id!!
                                    )
                                }
                                editTemplate(false)
                            }
                        }
                    }
                }, false)
            }
        }, 50)
        // With a null template nothing is bound, and the layout and dialog stay as setupViews left
        // them.
        Handler(Looper.getMainLooper()).postDelayed({
            showContent()
            if (template != null) {
                binding.mainLayout.fadeIn()
                dismissDialogIfAny()
                // E.g. previewRatio "1:1" and noOfPosts 6 give "1:1 (6 " plus the text_posts
                // string plus ")".
                val title: String =
                    template!!.previewRatio + " (" + template!!.noOfPosts + " " + getString(R.string.text_posts) + ")"
                try {
                    // The toolbar cast sits in a try, so a failure is reported and the rest of the
                    // preview still binds.
                    setSupportActionBar(binding.toolbarWrapper.toolbar as Toolbar)
                    supportActionBar?.apply {
                        this.title = title
                        setDisplayHomeAsUpEnabled(true)
                        setDisplayShowHomeEnabled(true)
                    }
                } catch (e: Exception) {
                    reportError(e)
                }
                // The template type is used as the preview's aspect ratio, with "1:1" when it is
                // null.
                val ratio = template!!.type ?: "1:1"
                binding.clRootSingleImage.setAspectRatio(binding.cardPreview.id, ratio)
                binding.ivPreview.loadImage(template!!.preview)
                // The edit listener captures the template as it is now for tracking, but reads its
                // decision flags from preview.template on each click.
                binding.btnEdit.setOnClickListener(OnEditClickListener(template!!, this@ActTemplatePreview))
                binding.btnPurchase.setOnClickListener(OnPurchaseClickListener(this@ActTemplatePreview)
                )
            }
        }, 1050)
    }

    /**
     * The editor intent is built first, so every path below launches the same intent.
     */
    fun downloadFontBeforeEdit(fonts: List<Font>, showAd: Boolean): Boolean {
        val isFontAvail: MutableList<Boolean> = ArrayList()
        val reloadFonts: MutableList<Font> = ArrayList()
        val intent = Intent(this, ActTemplateEditor::class.java)
        // Both values are written to the template held in the field, so the preview's own template
        // carries -100 from now on.
        template?.background?.alpha = -100f
        template?.background?.opacity = -100f
        intent.putExtra("template", template)
        // Unlocks the template once the rewarded ad has been watched
        val onUserEarnedRewardListener = PreviewCallback(this, DEFAULT_INDEX) {
            // The unblock request uses the current template id and device id, and both are
            // force-unwrapped.
            CoroutineScope(Dispatchers.IO).launch {
                templatesViewModel?.unblockTemplate(template?._id!!, deviceIdProvider?.deviceId()!!)
            }
        }
        Log.d("", "---->>> " + fonts.size)
        // For each font there are three cases: missing from storage, present but empty, or present
        // with content.
        if (fonts.isNotEmpty()) {
            for (font in fonts) {
                // Missing fonts need a network; the callback counts as a success only when its
                // message equals the successdownload string.
                if (!font.isAvailableInStorage(this)) {
                    if (NetworkUtils.isInternetAvailable(this)) {
                        fontDownloader?.download(font) {
                            if (it == resources.getString(R.string.successdownload)) {
                                isFontAvail.add(true)
                                // A download that reports success but leaves a 0 KB file still
                                // counts in isFontAvail, but the file is deleted and the font
                                // queued for another round.
                                if (font.getFile(this)?.fileSizeKb() == 0.0) {
                                    if (font.getFile(this)?.exists()!!) {
                                        font.getFile(this)?.delete()!!
                                    }
                                    reloadFonts.add(font)
                                }

                                // Every entry added is true, so only the count matters. E.g. with
                                // [A, B] both missing, the second callback brings the size to 2
                                // and triggers the launch or the reload.
                                if (isFontAvail.size == fonts.size && isFontAvail[isFontAvail.size - 1]) {
                                    if (reloadFonts.size > 0) {
                                        isDownloading = false
                                        // The recursive call gets fresh counters and compares them
                                        // with reloadFonts.size, not the original list.
                                        downloadFontBeforeEdit(reloadFonts, showAd)

                                    } else {
                                        isDownloading = true
                                        // After one second the dialog goes and the editor opens,
                                        // through a rewarded ad first when showAd is true.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            dismissDialogIfAny()
                                            if (showAd)
                                                RewardedAdManager.show(
                                                    this,
                                                    intent,
                                                    onUserEarnedRewardListener
                                                )
                                            else
                                                startActivity(intent)

                                        }, 1000)
                                    }
                                    // Leaves only this download callback; the loop has already
                                    // finished.
                                    return@download
                                }
                            } else dismissDialogIfAny()
                            // A failed download adds no entry to isFontAvail. The count then
                            // cannot reach fonts.size, and this call does not open the editor; the
                            // dialog goes (above), so that the user can try again.
                            Log.d("", "failedDownload it--->> $it")
                        }
                    } else {
                        // This branch runs once for each missing font, so several missing fonts
                        // show several toasts.
                        dismissDialogIfAny()
                        isDownloading = false
                        showToast("Please Connect Internet!")
                    }
                } else {
                    // An empty font file on disk is deleted and downloaded again
                    if (font.getFile(this)?.fileSizeKb() == 0.0) {
                        if (font.getFile(this)?.exists()!!) {
                            // The download runs only if the delete succeeds; otherwise the font is
                            // never counted, and the count cannot reach fonts.size in this call.
                            if (font.getFile(this)?.delete()!!) {
                                fontDownloader?.download(font) {
                                    if (it == resources.getString(R.string.successdownload)) {
                                        isFontAvail.add(true)
                                        if (font.getFile(this)?.fileSizeKb() == 0.0) {
                                            if (font.getFile(this)?.exists()!!) {
                                                font.getFile(this)?.delete()!!
                                            }
                                            reloadFonts.add(font)
                                        }

                                        if (isFontAvail.size == fonts.size && isFontAvail[isFontAvail.size - 1]) {
                                            if (reloadFonts.size > 0) {
                                                isDownloading = false
                                                downloadFontBeforeEdit(reloadFonts, showAd)
                                            } else {
                                                isDownloading = true
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    dismissDialogIfAny()
                                                    if (showAd)
                                                        RewardedAdManager.show(
                                                            this,
                                                            intent,
                                                            onUserEarnedRewardListener
                                                        )
                                                    else
                                                        startActivity(intent)

                                                }, 1000)
                                            }
                                        }
                                    } else dismissDialogIfAny()
                                }
                            }
                        }
                    } else {
                        // A font on disk with content is counted at once, inside the loop.
                        isFontAvail.add(true)
                        if (isFontAvail.size == fonts.size && isFontAvail[isFontAvail.size - 1]) {
                            isDownloading = true
                            Handler(Looper.getMainLooper()).postDelayed({
                                dismissDialogIfAny()
                                if (showAd)
                                    RewardedAdManager.show(
                                        this,
                                        intent,
                                        onUserEarnedRewardListener
                                    )
                                else
                                    startActivity(intent)

                            }, 1000)
                            // When every font is already on disk, the last iteration reaches the
                            // count, e.g. [A, B] at the second font, schedules the launch and
                            // leaves the loop.
                            break
                        }
                    }
                }
            }
        } else {
            // With no fonts the editor launch is scheduled right away, and the method returns
            // true.
            isDownloading = true
            Handler(Looper.getMainLooper()).postDelayed({
                dismissDialogIfAny()
                if (showAd)
                    RewardedAdManager.show(
                        this,
                        intent,
                        onUserEarnedRewardListener
                    )
                else
                    startActivity(intent)

            }, 1000)
        }
        return isDownloading
    }

    companion object {
        /**
         * Index passed to PreviewCallback for the reward listener in downloadFontBeforeEdit;
         * setupViews passes 1 instead.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getBinding(preview: ActTemplatePreview): ActTemplatePreviewBinding = preview.binding
    }

    /**
     * Opens ActPurchase without passing the template.
     */
    private class OnPurchaseClickListener(private val preview: ActTemplatePreview) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            preview.startActivity(Intent(preview, ActPurchase::class.java))
        }
    }

    /**
     * Tracks the edit, then picks the path: free and no ad, then subscription, then premium, then
     * rewarded ad.
     */
    private class OnEditClickListener(private val template: Template, private val preview: ActTemplatePreview) :
        View.OnClickListener {
        override fun onClick(v: View?) {

            // template.type is force-unwrapped here, so a null type throws before any path is
            // chosen.
            CoreApplication.initHelper?.trackTemplate(
                "TemplateEdit",
                template._id,
                template.type!!,
                template.isPremium,
                template.showRewardedAd,
                Utils.getTagNames(preview.template?.tags!!)
            )
            Utils.trackEvent(
                preview,
                true,
                template._id,
                "TemplateEdit",
                preview.deviceIdProvider?.deviceId().toString(),
                preview.templatesViewModel!!
            )
            // Free templates without a rewarded ad open directly
            if (!preview.template?.showRewardedAd!! && !preview.template?.isPremium!!) {
                preview.editTemplate(false)
                return
            }
            // A subscriber edits without an ad. A premium template edits if bought, otherwise
            // launches a purchase only if setData has set productId to the template sku, else
            // shows a toast. A rewarded template shows an ad first unless it is already unblocked.
            if (preview.deviceIdProvider?.isSubscribed()!!) {
                preview.editTemplate(false)
            } else if (preview.template?.isPremium!!) {
                if (preview.template?.isBought!!) {
                    preview.editTemplate(false)
                } else if (preview.purchaseInApp.productId == preview.template?.sku) {
                    preview.purchaseInApp.launchPurchase(preview.purchaseInApp.productId.toString())
                } else {
                    preview.showToast("Template sku error!")
                }
            } else if (preview.template?.showRewardedAd!!) {
                if (preview.template?.isUnblocked!!) {
                    preview.editTemplate(false)
                } else {
                    preview.editTemplate(true)
                }
            }
        }

    }
}
