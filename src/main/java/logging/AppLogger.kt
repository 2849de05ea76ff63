package logging

/** The app log under the name some screens import. */
typealias AppLogger = util.AppLogger
