package app.error

/** The crash reporter under the name the template rows import it by. */
typealias ErrorReporter = reporting.ErrorReporter
