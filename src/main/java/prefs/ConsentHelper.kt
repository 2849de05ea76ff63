package prefs

/** The app settings singleton under the name some screens import it by. */
typealias ConsentHelper = helpers.ConsentHelper
