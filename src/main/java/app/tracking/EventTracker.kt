/*
 * trackTemplate packs a template's id, type, premium and rewarded-ad flags and tags into one JSON
 * object and passes it to trackEvent, which logs the event name and that object at debug level
 * under tag EventTracker.
 */
package app.tracking

import android.content.Context
import android.util.Log
import org.json.JSONObject

/** The app's analytics events, written to the log. */
class EventTracker(private val context: Context, private val debug: Boolean) {

    fun trackEvent(name: String, params: JSONObject) {
        Log.d("EventTracker", "$name $params")
    }

    fun trackTemplate(
        event: String, id: String, type: String, isPremium: Boolean, showRewardedAd: Boolean, tags: ArrayList<String>
    ) {
        // Tags are joined by commas with no spaces, so tags a and b are sent as "a,b".
        trackEvent(
            event, JSONObject().put("templateId", id).put("type", type).put("isPremium", isPremium)
                .put("showRewardedAd", showRewardedAd).put("tags", tags.joinToString(","))
        )
    }

    companion object {
        @JvmField
        var instance: EventTracker? = null
    }
}
