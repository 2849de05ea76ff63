package prefs

/** The app's settings under the name the home tab imports it by. */
typealias ConsentHelper = helpers.ConsentHelper
