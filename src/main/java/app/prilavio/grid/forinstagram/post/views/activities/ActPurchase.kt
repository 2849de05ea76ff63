/*
 * Runs the premium plans screen. setupViews styles the plan rows, wires the listeners and calls
 * checkIsPurchaseAvailable, which starts one BillingManager for subscriptions and one for the
 * in-app product. Subscription details fill monthlyPrice, yearlyPrice and freeTrialDays, and then
 * updatePrivacyText rebuilds the legal text with a clickable span. A completed purchase sends its
 * details to the templates view model in the background, stores the plan through ConsentHelper and
 * swaps the plan panel for the premium-user label. The status callbacks write isSubscribed, and
 * the three plan flags pick which text updatePrivacyText builds.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.databinding.ActPurchaseBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import app.billing.BillingManager
import app.billing.PurchaseCallback
import app.billing.SkuDetailsCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import extensions.fadeIn
import extensions.fadeOut
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.PlanSelectListener
import app.listeners.PurchaseClickListener
import org.json.JSONObject
import org.koin.android.ext.android.inject
import prefs.ConsentHelper

class ActPurchase : BaseBindingActivity<ActPurchaseBinding>() {
    /**
     * Set in setupViews before billing starts, so the purchase callbacks can reach it; they use
     * safe calls, so a null helper skips the store writes.
     */
    var premiumHelper: ConsentHelper? = null
    var monthlyPrice: String? = null
    var yearlyPrice: String? = null
    /**
     * Holds the raw trial period from the store at first, then is overwritten with the day count
     * as a string.
     */
    @JvmField
    var freeTrialDays: String? = null
    /**
     * updatePrivacyText checks the three plan flags in the order monthly, yearly, lifetime, so the
     * first true one decides the text; with none set, it uses the default lifetime text.
     */
    @JvmField
    var isMonthlyPlan: Boolean = false
    @JvmField
    var isYearlyPlan: Boolean = false
    @JvmField
    var isLifetimePlan: Boolean = false
    /**
     * Set to true when either status callback reports an owned plan id; only the subscription
     * callback resets it to false, on an empty id.
     */
    @JvmField
    var isSubscribed = false
    /**
     * There are two separate managers because each connects for one SkuType: SUBS here, INAPP
     * below.
     */
    @JvmField
    val subsBilling = BillingManager()
    @JvmField
    val inAppBilling = BillingManager()
    private val templatesViewModel: TemplatesViewModel by inject()

    override val bindingInflater: (LayoutInflater) -> ActPurchaseBinding
        get() = ActPurchaseBinding::inflate

    override fun setupViews() {
        // The padding is 15 dp in pixels: on a screen with density 2.0 this gives 30 px. The same
        // value goes to each PlanSelectListener.
        val z = 15 * resources.displayMetrics.density
        binding.llMonthly.setPadding(z.toInt(), z.toInt(), z.toInt(), z.toInt())
        binding.llYearly.setPadding(z.toInt(), z.toInt(), z.toInt(), z.toInt())
        binding.llLifetime.setPadding(z.toInt(), z.toInt(), z.toInt(), z.toInt())
        binding.privacyPolicy.paintFlags = Paint.UNDERLINE_TEXT_FLAG or binding.privacyPolicy.paintFlags
        binding.restorePurchase.paintFlags = Paint.UNDERLINE_TEXT_FLAG or binding.restorePurchase.paintFlags
        Utils.resetSetting(this)
        // Must run before checkIsPurchaseAvailable so the helper exists when the billing callbacks
        // fire.
        premiumHelper = ConsentHelper.getInstance(this)
        checkIsPurchaseAvailable()

        binding.btnContinue.setOnClickListener(PurchaseClickListener(this, 0))
        // The rows pass indexes 0, 1 and 2 in the order monthly, yearly, lifetime.
        binding.llMonthly.setOnClickListener(PlanSelectListener(this, z, 0))
        binding.llYearly.setOnClickListener(PlanSelectListener(this, z, 1))
        binding.llLifetime.setOnClickListener(PlanSelectListener(this, z, 2))
        binding.ivClose.setOnClickListener(PurchaseClickListener(this, 1))
        // The plans stay hidden behind the progress bar for a fixed 2000 ms, whether or not the
        // store has answered by then.
        fadeOut(binding.rlPremium)
        fadeIn(binding.pb)

        // Show the plans once the billing details had time to load
        Handler(Looper.getMainLooper()).postDelayed({
            fadeOut(binding.pb)
            fadeIn(binding.rlPremium)
        }, 2000)

        binding.privacyPolicy.setOnClickListener(PurchaseClickListener(this, 2))
        binding.restorePurchase.setOnClickListener(PurchaseClickListener(this, 3))
    }

    /**
     * Resets both managers' product ids, cached details and listeners before the activity is
     * destroyed.
     */
    override fun onDestroy() {
        inAppBilling.productId = ""
        subsBilling.productId = ""
        inAppBilling.skuDetailsList = emptyList()
        subsBilling.skuDetailsList = emptyList()
        subsBilling.listener = null
        inAppBilling.listener = null
        super.onDestroy()
    }

    fun checkIsPurchaseAvailable() {
        // Initialize subscription billing
        subsBilling.skuIds = listOf("monthly_subscription", "yearly_subscription")
        subsBilling.startConnection(this, BillingClient.SkuType.SUBS, object : PurchaseCallback {
            override fun onPurchaseCompleteEvent(purchaseId: String, buySkuDetails: SkuDetails) {
                // An empty id skips everything, including the UI swap below.
                if (purchaseId.isNotEmpty()) {
                    when (purchaseId) {
                        "monthly_subscription" -> {
                            // The coroutine runs in a new CoroutineScope, so destroying the
                            // activity does not cancel it. If premiumHelper is null, the purchase
                            // id argument becomes the text "null".
                            CoroutineScope(Dispatchers.IO).launch {
                                templatesViewModel.loadSingleTemplate(
                                    premiumHelper?.purchaseId.toString(),
                                    getSkuDetailsJsonObj(buySkuDetails.toString()).toString(), ""
                                )
                            }

                            premiumHelper?.setMonthlySubscribed(true, this@ActPurchase)
                            // Clears the cached details and the listener once the plan is
                            // recorded.
                            subsBilling.skuDetailsList = emptyList()
                            subsBilling.listener = null
                        }

                        "yearly_subscription" -> {
                            Log.d("", "PurchaseSkuDetaileee----->> ")
                            CoroutineScope(Dispatchers.IO).launch {
                                templatesViewModel.loadSingleTemplate(
                                    premiumHelper?.purchaseId.toString(),
                                    getSkuDetailsJsonObj(buySkuDetails.toString()).toString(), ""
                                )
                            }

                            premiumHelper?.setYearlySubscribed(true, this@ActPurchase)
                            subsBilling.skuDetailsList = emptyList()
                            subsBilling.listener = null

                        }
                    }
                    // For either subscription id, this disables Continue, shows the premium-user
                    // label and hides the plan panel.
                    binding.btnContinue.isEnabled = false
                    fadeIn(binding.tvPremiumUser)
                    fadeOut(binding.rlPremium)
                }
            }

            override fun onPurchaseStatus(
                isPurchaseSuccessful: Boolean,
                purchaseId: String,
                skuDetails: SkuDetails?
            ) {
                Log.d(
                    this@ActPurchase.localClassName.toString(),
                    "onItemOwnedUpdatePreview purchaseSub  ${subsBilling.skuDetailsList.getOrNull(0)?.price}"
                )
                // Either subscription id counts as subscribed, and an empty id clears the flag.
                // Any other non-empty id leaves it unchanged.
                if (purchaseId.isNotEmpty()) {
                    when (purchaseId) {
                        "monthly_subscription" -> {
                            isSubscribed = true
                        }

                        "yearly_subscription" -> {
                            isSubscribed = true
                        }
                    }
                } else {
                    isSubscribed = false
                }
            }
        }, true)
        subsBilling.skuDetailsCallback = object : SkuDetailsCallback {
            override fun onSkuDetails(skuDetailsList: List<SkuDetails>) {
                // The store may return the two subscriptions in either order, so each price is
                // chosen by its sku. If index 0 is the monthly one, its price is used; otherwise
                // index 1 is used. The code expects at least two entries.
                monthlyPrice =
                    if (skuDetailsList[0]?.sku == "monthly_subscription") skuDetailsList[0]?.price!! else skuDetailsList[1]?.price!!
                yearlyPrice =
                    if (skuDetailsList[1]?.sku == "yearly_subscription") skuDetailsList[1]?.price!! else skuDetailsList[0]?.price!!
                // The trial period is read from the yearly product.
                freeTrialDays =
                    if (skuDetailsList[1]?.sku == "yearly_subscription") skuDetailsList[1]?.freeTrialPeriod else skuDetailsList[0]?.freeTrialPeriod

                // Convert the ISO 8601 trial period into a number of days
                var days = 0
                val pattern =
                    Pattern.compile("^P((\\d)*Y)?((\\d)*W)?((\\d)*D)?")
                // A null trial period throws here. The pattern is anchored with ^, so find matches
                // at most once, at the start.
                val matcher = pattern.matcher(freeTrialDays!!)
                while (matcher.find()) {
                    if (matcher.group(1) != null) {
                        // Years count as 365 days and weeks as 7 days: "P1W" gives 7 and "P3D"
                        // gives 3.
                        days += 365 * matcher.group(2).toInt()
                    }
                    if (matcher.group(3) != null) {
                        days += 7 * matcher.group(4).toInt()
                    }
                    if (matcher.group(5) != null) {
                        days += matcher.group(6).toInt()
                    }
                }
                // The day count replaces the raw period before the label and the legal text use
                // it.
                freeTrialDays = days.toString()
                binding.tvTrialDays.text = freeTrialDays + getString(R.string.this_sub_includes)
                updatePrivacyText()
            }
        }

        // Only the in-app manager gets a productId; the subscription manager is given its sku ids
        // only.
        inAppBilling.productId = "pt_lifetime_4999"
        inAppBilling.skuIds = listOf("pt_lifetime_4999")
        inAppBilling.startConnection(this, BillingClient.SkuType.INAPP, object : PurchaseCallback {
            override fun onPurchaseCompleteEvent(purchaseId: String, buySkuDetails: SkuDetails) {
                if (purchaseId.isNotEmpty()) {
                    if (purchaseId == "pt_lifetime_4999") {
                        CoroutineScope(Dispatchers.IO).launch {
                            templatesViewModel.loadSingleTemplate(
                                premiumHelper?.purchaseId.toString(),
                                getSkuDetailsJsonObj(buySkuDetails.toString()).toString(), ""
                            )
                        }

                        // The preference flag is committed before markLifetimePurchased runs.
                        premiumHelper?.apply {
                            editor?.putBoolean("isRemoveLifetimeSub", true)
                            editor?.commit()
                            Utils.markLifetimePurchased(
                                this@ActPurchase
                            )
                        }
                        inAppBilling.skuDetailsList = emptyList()
                        inAppBilling.listener = null
                    }
                }
                // Unlike the subscription callback, these three UI steps run for any purchase id,
                // including an empty one.
                binding.btnContinue.isEnabled = false
                fadeIn(binding.tvPremiumUser)
                fadeOut(binding.rlPremium)
            }

            override fun onPurchaseStatus(
                isPurchaseSuccessful: Boolean,
                purchaseId: String,
                skuDetails: SkuDetails?
            ) {
                // This can only raise isSubscribed. Any other id leaves the value set by the
                // subscription status callback.
                if (purchaseId.isNotEmpty() && purchaseId == "pt_lifetime_4999") {
                    isSubscribed = true
                } else {
                    // no lifetime purchase: the subscriptions' answer (reported first) stands
                }
            }
        }, true)
    }

    /** Restore: connects the store again, which reports the plans owned. */
    fun setupBilling() = checkIsPurchaseAvailable()

    /**
     * Removes the "SkuDetails: " prefix that SkuDetails.toString adds to the product JSON, so that
     * "SkuDetails: {...}" parses as "{...}". The match is case-sensitive and replaces every
     * occurrence.
     */
    fun getSkuDetailsJsonObj(param: String): JSONObject {
        return JSONObject(
            param.replace(
                "SkuDetails: ", "",
                false
            )
        )
    }

    /**
     * Builds the legal text under the Continue button for the selected plan and makes part of it
     * open the privacy page.
     */
    fun updatePrivacyText() {
        // Prices fall back in order. The stored prices are used if both are set. Otherwise the
        // first two cached store entries are used. With no cache, both prices are "0".
        var one_month: String? = monthlyPrice
        var one_year: String? = "0"
        if (one_month != null && yearlyPrice != null) {
            one_year = yearlyPrice
        } else if (subsBilling.skuDetailsList.isNotEmpty()) {
            one_month = subsBilling.skuDetailsList[0]?.price
            one_year = subsBilling.skuDetailsList[1]?.price
        } else {
            one_month = "0"
        }
        val firstText: String
        val secondText: String
        if (isMonthlyPlan) {
            // In the plan branches, firstText ends just before the restore string, which
            // secondText appends.
            val startSpace = getString(R.string.step_7_21) + " " + getString(R.string.ths_the_monthly_subscription)
            val plusSpace = getString(R.string.str_2)
            val partOne = getString(R.string.privacy) + " " + getString(R.string.ths_the_monthly_subscription) + " " + getString(R.string.lbl_privacy_1) + " "
            val restore = getString(R.string.restore)
            val partTwo = partOne + restore
            firstText = startSpace + plusSpace + " " + one_month + " " + partOne
            secondText = startSpace + plusSpace + " " + one_month + " " + partTwo

        } else if (isYearlyPlan) {
            val startSpace = getString(R.string.step_7_21) + " " + getString(R.string.for_this_app_continueis_the_yearly_subscription)
            val plusSpace = getString(R.string.str_2)
            val partOne = getString(R.string.privacy) + " " + getString(R.string.for_this_app_continueis_the_yearly_subscription) + " " + getString(R.string.lbl_privacy_1) + " "
            val restore = getString(R.string.restore)
            val partTwo = partOne + restore
            firstText = startSpace + plusSpace + " " + one_year + " " + partOne
            secondText = startSpace + plusSpace + " " + one_year + " " + partTwo
        } else if (isLifetimePlan) {
            // In the lifetime and default branches, firstText is only the opening phrase, and
            // secondText adds plusSpace.
            val startSpace = getString(R.string.by_tapping) + " "
            val plusSpace = getString(R.string.on_continue_you_will_become)
            firstText = startSpace
            secondText = startSpace + plusSpace
        } else {
            val startSpace = getString(R.string.lifetime) + " "
            val plusSpace = getString(R.string.plus)
            firstText = startSpace
            secondText = startSpace + plusSpace
        }
        binding.tvDescription.text = secondText
        // The span starts where firstText ends and covers 17 characters. That is the start of the
        // restore string in the monthly and yearly texts, and the start of plusSpace otherwise.
        val spannableString = SpannableString(secondText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Errors from starting the viewer are caught and sent to Crashlytics, so the
                // screen does not crash.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.devstudio.example/privacy-policy/")))
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        // Set the ClickableSpan to the text
        spannableString.setSpan(clickableSpan, firstText.length, firstText.length + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This replaces the plain text set just above with the span version.
        binding.tvDescription.setText(spannableString)

        // Enable ClickableSpan functionality
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight removes the colored flash on the link when it is tapped.
        binding.tvDescription.highlightColor = Color.TRANSPARENT

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
