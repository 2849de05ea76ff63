/*
 * Splash screen that prepares identifiers and billing, then picks the next screen from network
 * conditions and any launch payload. On setup it saves a device id in ConsentHelper if none is
 * stored, then connects two BillingManager clients: one for subscriptions and one for a one-time
 * product. With internet and a measured speed above 100, it fetches remote config and, in that
 * callback, loads template ids in the background and routes by the JSON "data" extra to the store
 * page, ActTemplatePreview or ActNavigation. Otherwise NavigateToHomeTask is posted after two
 * seconds. onDestroy clears both billing clients and drops them.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import app.ads.RewardedAdManager
import app.prilavio.grid.forinstagram.post.databinding.ActSplashBinding
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplateManageViewModel
import base.BaseBindingActivity
import app.billing.BillingManager
import config.RemoteConfigHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.listeners.LifetimeSubscriptionListener
import app.listeners.MonthlySubscriptionListener
import app.listeners.NavigateToHomeTask
import logging.ErrorLogger
import app.photoeditor.util.NetworkUtils
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import preferences.ConsentHelper
import reporting.ErrorReporter

class ActSplash : BaseBindingActivity<ActSplashBinding>() {
    @JvmField
    var prefs: ConsentHelper? = null
    /**
     * Returned by isBackAllowed; nothing in this class changes it from true.
     */
    var backAllowed = true
    private val viewModel: TemplateManageViewModel by inject()

    @JvmField
    var subsClient: BillingManager? = BillingManager()
    @JvmField
    var inAppClient: BillingManager? = BillingManager()
    override val bindingInflater: (LayoutInflater) -> ActSplashBinding
        get() = ActSplashBinding::inflate

    @SuppressLint("HardwareIds")
    override fun setupViews() {
        // prefs must be set here, before the device id check below and before the callbacks that
        // write showConsent.
        prefs = ConsentHelper.getInstance(this)
        RewardedAdManager.init(this)

        // Runs only while the stored id is the empty string, so ANDROID_ID is read once and reused
        // on later launches; getAllTemplateIdList sends this id.
        if ((prefs?.deviceId == "")) {
            val deviceId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            prefs?.deviceId = (deviceId)
        }

        // Both subscription SKUs are registered before connecting, and results go to
        // MonthlySubscriptionListener.
        subsClient?.setSkuIds(listOf("monthly_subscription", "yearly_subscription"))

        subsClient?.startConnection(this, "subs",
            MonthlySubscriptionListener(this), true
        )


        // The one-time product id and its SKU list are set before connecting with the "inapp"
        // type.
        inAppClient?.productId = "pt_lifetime_4999"
        inAppClient?.setSkuIds(listOf("pt_lifetime_4999"))

        inAppClient?.startConnection(this, "inapp",
            LifetimeSubscriptionListener(this),
            true
        )


        if (NetworkUtils.isInternetAvailable(this)) {
            runBlocking {
                // The !! throws NullPointerException if getConnectedSpeed returns null;
                // runBlocking runs this body on the current thread.
                val speed = NetworkUtils.getConnectedSpeed(this@ActSplash)!!
                // On a fast connection the check runs first; otherwise go straight to the home screen
                if (speed > 100) {
                    // The success flag is ignored, so the same routing runs whether or not the
                    // fetch worked.
                    RemoteConfigHelper.fetch(object : RemoteConfigHelper.OnFetchCompleteListener {
                        override fun onFetchComplete(success: Boolean) {
                            // The fast path stores showConsent false, while the slow path below
                            // stores true.
                            prefs?.showConsent = (false)
                            // Started without waiting, so navigation can happen before the
                            // template ids arrive.
                            getAllTemplateIdList()
                            try {
                                // The payload is a JSON string under "data", e.g.
                                // {"actionId":"viewTemplate","templateId":"42"} opens
                                // ActTemplatePreview with templateId "42"; a null or empty string
                                // falls through to ActNavigation.
                                val extras = intent.extras
                                if (extras != null) {
                                    val data = extras.getString("data")
                                    if (!TextUtils.isEmpty(data)) {
                                        val obj = JSONObject(data)
                                        // getString throws JSONException when "actionId" is
                                        // absent, which lands in the JSONException catch and opens
                                        // ActNavigation.
                                        val actionId = obj.getString("actionId")
                                        if (actionId.contentEquals("goToMarket")) {
                                            // The store-app intent is tried first, and the web
                                            // address is used only when no activity handles it.
                                            try {
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=" + obj.getString("package"))
                                                    )
                                                )
                                            } catch (e: ActivityNotFoundException) {
                                                ErrorReporter.getInstance().report(e)
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=" + obj.getString(
                                                            "package"
                                                        ))
                                                    )
                                                )
                                            }
                                            finish()
                                        } else {
                                            val actionId1 = obj.getString("actionId")
                                            // Any actionId other than "goToMarket" or
                                            // "viewTemplate" opens ActNavigation.
                                            if (actionId1.contentEquals("viewTemplate")) {
                                                val templateId: String
                                                try {
                                                    // A payload without "templateId" throws here and is
                                                    // routed to ActNavigation by the outer catch.
                                                    templateId = obj.getString("templateId")
                                                    try {
                                                        val addressesIntent =
                                                            Intent(this@ActSplash, ActTemplatePreview::class.java)
                                                        val bundle = Bundle()
                                                        // The id is passed as a Serializable String under
                                                        // the key "templateId", which ActTemplatePreview
                                                        // must read with the same key.
                                                        bundle.putSerializable(
                                                            "templateId",
                                                            templateId.toString()
                                                        )
                                                        addressesIntent.putExtras(bundle)
                                                        startActivity(addressesIntent)
                                                        finish()
                                                    } catch (e: Exception) {
                                                        ErrorReporter.getInstance().report(e)
                                                        e.printStackTrace()
                                                    }
                                                } catch (e: Exception) {
                                                    ErrorReporter.getInstance().report(e)
                                                    startActivity(
                                                        Intent(
                                                            this@ActSplash,
                                                            ActNavigation::class.java
                                                        )
                                                    )
                                                    finish()
                                                }
                                                finish()
                                            } else {
                                                startActivity(
                                                    Intent(
                                                        this@ActSplash,
                                                        ActNavigation::class.java
                                                    )
                                                )
                                                finish()
                                            }
                                        }
                                    } else {
                                        startActivity(Intent(this@ActSplash, ActNavigation::class.java))
                                        finish()
                                    }
                                } else {
                                    startActivity(Intent(this@ActSplash, ActNavigation::class.java))
                                    finish()
                                }
                            } catch (e: JSONException) {
                                ErrorReporter.getInstance().report(e)
                                e.printStackTrace()
                                startActivity(Intent(this@ActSplash, ActNavigation::class.java))
                                finish()
                            } catch (e: Exception) {
                                ErrorLogger.log(e)
                            }
                        }
                    })
                } else {
                    prefs?.showConsent = (true)
                    // NavigateToHomeTask gets 1 on a slow connection and 0 with no internet, each
                    // after 2000 ms on the main looper.
                    Handler(Looper.getMainLooper()).postDelayed(
                        NavigateToHomeTask(this@ActSplash, 1), 2000
                    )
                }
            }
        } else {
            Log.d("", "---->> templateId no internet")
            Handler(Looper.getMainLooper()).postDelayed(
                NavigateToHomeTask(this, 0), 2000
            )
        }
    }

    private fun getAllTemplateIdList() {
        // The scope is created per call and is not tied to this activity, so the request can
        // outlive it; a null deviceId becomes the string "null" through toString().
        CoroutineScope(Dispatchers.IO).launch {
            viewModel?.getAllTemplateIds(ConsentHelper.getInstance(this@ActSplash)?.deviceId.toString())
        }
    }

    /**
     * Both clients are emptied and then set to null, so later safe calls on them do nothing.
     */
    override fun onDestroy() {
        inAppClient?.productId = ""
        subsClient?.productId = ""
        inAppClient?.setSkuDetailsList(emptyList())
        subsClient?.setSkuDetailsList(emptyList())
        inAppClient = null
        subsClient = null

        // Both calls only ask the runtime to collect garbage and may return without any
        // collection.
        System.gc()
        Runtime.getRuntime().gc()
        super.onDestroy()
    }

    override fun isBackAllowed(): Boolean {
        return backAllowed
    }

    /**
     * Overriding with an empty body and no super call means the back key does nothing on this
     * screen.
     */
    override fun onBackPressed() {
    }
}
