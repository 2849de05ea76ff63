package extensions

/** The view helpers under the name some screens import. */
typealias ViewUtils = app.locus.CommonUtils
