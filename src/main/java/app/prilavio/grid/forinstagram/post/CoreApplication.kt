/*
 * Sets up process-wide services when the app process starts, in a fixed order. Firebase and Mobile
 * Ads are initialized first, then interstitial and native ads are preloaded and AdMob test device
 * ids are applied. The shared EventTracker is created once, Koin is started with four modules, and
 * an FCM token request is made with a completion listener. Finally the package's version code and
 * name are read and stored through ConsentHelper. The companion exposes the application context
 * and the tracker as static fields, for callers that have no Context of their own.
 */
package app.prilavio.grid.forinstagram.post

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.multidex.MultiDex
import app.prilavio.grid.forinstagram.post.lib.photoeditor.di.dbModule
import app.prilavio.grid.forinstagram.post.lib.photoeditor.di.firebaseModule
import app.prilavio.grid.forinstagram.post.lib.photoeditor.di.repositoryModule
import app.prilavio.grid.forinstagram.post.lib.photoeditor.di.uiModule
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import base.BaseApplication
import app.tracking.EventTracker
import app.dispatch.TokenLogHandler
import prefs.ConsentHelper
import reporting.ErrorReporter
import org.koin.core.context.startKoin
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.koin.androidContext

class CoreApplication : BaseApplication() {

    public override fun attachBaseContext(base: Context) {
        // Secondary dex files must be installed before any class in them is loaded; installing
        // reads the application info, so this runs once the base context is attached.
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first in onCreate; reading the lateinit appContext before onCreate runs throws
        // UninitializedPropertyAccessException.
        appContext = this.applicationContext

        // Initializes the default FirebaseApp, which FirebaseMessaging.getInstance() below needs.
        FirebaseApp.initializeApp(this)
        MobileAds.initialize(this)

        InterstitialAdManager.loadInterstitial(applicationContext)
        NativeAdManager.loadNative(applicationContext)

        // The spread operator turns the String[] resource into varargs for listOf, so every entry
        // in the admob_test_devices array becomes a test device id.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf(*resources.getStringArray(R.array.admob_test_devices)))
                .build()
        )

        // Reuses an instance that was already set, so initHelper and EventTracker.instance point
        // to the same object.
        if (EventTracker.instance == null) {
            EventTracker.instance = EventTracker(this, false)
        }
        initHelper = EventTracker.instance

        try {
            // Any exception from startKoin is printed and reported instead of rethrown, so startup
            // continues past this block.
            startKoin {
                // declare used Android context
                androidContext(this@CoreApplication)
                // declare modules
                modules(
                    listOf(
                        dbModule,
                        repositoryModule,
                        uiModule,
                        firebaseModule
                    )
                )
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            ErrorReporter.getInstance().report(e)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().report(e)
        }

        // The token is fetched asynchronously; TokenLogHandler.modeOne receives the completed Task
        // later, off this call.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            TokenLogHandler.modeOne
        )

        try {
            val pInfo = this@CoreApplication.applicationContext.packageManager.getPackageInfo(this@CoreApplication.applicationContext.packageName, 0)
            val version_name = pInfo.versionName
            // longVersionCode exists from API 28; older releases only have the int versionCode. On
            // API 28+, toInt() below keeps only the low 32 bits, so any versionCodeMajor in the
            // upper bits is dropped.
            val version_code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode
            }

            Log.d("","VersionCode--->> $version_code")
            Log.d("","VersionName--->> $version_name")

            // A null result from ConsentHelper.invoke skips the write; a null versionName is
            // stored as the text "null".
            ConsentHelper.invoke(this@CoreApplication.applicationContext)?.putInt("VersionCode", version_code.toInt())
            ConsentHelper.invoke(this@CoreApplication.applicationContext)?.putString("VersionName", version_name.toString())

        }catch (e: PackageManager.NameNotFoundException){
            // Thrown only if the package manager cannot find this app's own package name; it is
            // reported and startup continues.
            ErrorReporter.getInstance().report(e)
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Assigned in onCreate and never reset, so it holds the application context for the whole
         * process.
         */
        lateinit var appContext: Context

        @JvmField
        var initHelper: EventTracker? = null

        // the companion as Java callers name it
        @JvmField
        val companion = this
    }
}
