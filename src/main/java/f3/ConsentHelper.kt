package f3

/** The app's settings under the name the search screen imports it by. */
typealias ConsentHelper = helpers.ConsentHelper
