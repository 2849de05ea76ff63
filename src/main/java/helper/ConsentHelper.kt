package helper

/** The repositories' name for the app settings, [helpers.ConsentHelper]. */
typealias ConsentHelper = helpers.ConsentHelper
