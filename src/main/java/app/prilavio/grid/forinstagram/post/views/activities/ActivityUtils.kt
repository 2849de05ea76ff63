package app.prilavio.grid.forinstagram.post.views.activities

import android.app.ActivityManager
import android.content.Context
import app.prilavio.grid.forinstagram.post.CoreApplication

/** Screen helpers. */
object ActivityUtils {

    /** Closes every screen of the app: each of its tasks is finished and removed. */
    @JvmStatic
    fun finishAll() {
        val manager = CoreApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.appTasks.forEach { it.finishAndRemoveTask() }
    }
}
