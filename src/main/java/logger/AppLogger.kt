package logger

/** The templates repository's name for the app log, [util.AppLogger]. */
typealias AppLogger = util.AppLogger
