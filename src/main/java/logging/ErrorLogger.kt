package logging

import reporting.ErrorReporter

/** Logs a caught error and reports it. */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) = ErrorReporter.getInstance().report(e)
}

fun reportError(e: Throwable) = ErrorReporter.getInstance().report(e)
