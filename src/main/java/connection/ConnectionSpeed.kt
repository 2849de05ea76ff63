package connection

import config.RemoteConfigHelper

/** The splash screen's check on a fast connection: a Remote Config fetch, then the callback. */
object ConnectionSpeed {

    fun interface Listener {
        fun onCheckFinished(aBoolean: Boolean)
    }

    fun check(listener: Listener) {
        RemoteConfigHelper.fetch { success -> listener.onCheckFinished(success) }
    }
}
