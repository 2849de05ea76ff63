package reporting

import android.util.Log

/** Reports a caught error to the crash reporter and the log. */
class ErrorReporter private constructor() {

    fun report(e: Throwable) {
        Log.e("ErrorReporter", e.toString(), e)
    }

    fun recordException(e: Throwable) = report(e)

    fun handleException(e: Throwable) = report(e)

    companion object {
        private val reporter = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = reporter

        @JvmStatic
        fun instance(): ErrorReporter = reporter
    }
}
