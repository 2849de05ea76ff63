package util

import android.util.Log

/** Debug log of a labelled value. */
object AppLogger {
    @JvmStatic
    fun log(label: String, value: Any?, tag: String) {
        Log.d(tag, label + value)
    }
}
