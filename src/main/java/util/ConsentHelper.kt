package util

/** The app settings under the name some screens import. */
typealias ConsentHelper = helpers.ConsentHelper
