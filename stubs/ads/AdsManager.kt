// Stand-in for the ads SDK's consent/initialisation manager (not served here): init reports success.
package ads

object AdsManager {
    interface Callback {
        fun onResult(success: Boolean)
    }

    fun init(callback: Callback) = callback.onResult(true)
}
