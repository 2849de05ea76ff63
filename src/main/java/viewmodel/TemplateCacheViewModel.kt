package viewmodel

/** Koin's uiModule names the drafts view model [DraftViewModel] so. */
typealias TemplateCacheViewModel = DraftViewModel
