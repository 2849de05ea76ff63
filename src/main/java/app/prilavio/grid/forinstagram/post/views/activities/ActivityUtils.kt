package app.prilavio.grid.forinstagram.post.views.activities

import android.app.ActivityManager
import android.content.Context
import app.prilavio.grid.forinstagram.post.CoreApplication
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils

/** Screen helpers. */
object ActivityUtils {

    /** Closes every screen of the app: each of its tasks is finished and removed. */
    @JvmStatic
    fun finishAll() {
        val manager = CoreApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.appTasks.forEach { it.finishAndRemoveTask() }
    }
}

/** The preview screen's name for [Utils.trackEvent] (the event, gated by its setting, sent to the server). */
fun Utils.Helper.fireInteraction(
    context: Context,
    canTrack: Boolean,
    id: String,
    eventName: String,
    extra: String,
    model: TemplatesViewModel
) = trackEvent(context, canTrack, id, eventName, extra, model)
