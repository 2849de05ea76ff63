package utils

/** The editor's name for the error log (logging.ErrorLogger). */
typealias ErrorLogger = logging.ErrorLogger
