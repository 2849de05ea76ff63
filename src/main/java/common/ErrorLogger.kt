package common

/** The error log under the name some screens import. */
typealias ErrorLogger = logging.ErrorLogger
