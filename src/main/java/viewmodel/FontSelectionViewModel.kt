package viewmodel

/** Koin's uiModule names the font view model of package downloader so. */
typealias FontSelectionViewModel = downloader.FontSelectionViewModel
