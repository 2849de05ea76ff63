package testing

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.content.FileProvider
import app.network.ApiServiceFactory
import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What the app's tests share: the real application (CoreApplication) on a device that is online,
 * the backend stand-in on 127.0.0.1 that the app's URL setting points at, and a fresh Koin per test.
 */
abstract class AppTest {
    lateinit var backend: BackendServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        System.setProperty(ApiServiceFactory.BASE_URL_SETTING, backend.url())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(online).setLinkDownstreamBandwidthKbps(10_000)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // FileProvider keeps each authority's folders in a static map, but every test has its own folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stopBackend() {
        // the URL setting stays on this machine: work the app still has in flight fails here, not on a real host
        backend.stop()
        // requests that now fail post their toasts to the main looper: they run here, not in the next test's set-up
        repeat(8) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // CoreApplication starts Koin once per application; each test has its own application
        stopKoin()
    }

    /** Runs the main looper (and lets the app's background work go on) until [value] gives a result. */
    fun <T : Any> waitFor(what: String, value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no $what")
    }

    /** Room refuses the main thread, as the screens' IO dispatch avoids it. */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
