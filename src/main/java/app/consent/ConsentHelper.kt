package app.consent

/** The app's settings under the name the template rows import it by. */
typealias ConsentHelper = helpers.ConsentHelper
