package app.prilavio.grid.forinstagram.post.lib.searchLib

import app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.model.SuggestionItem

/** The search widget's input action (IME search) was pressed. */
fun interface OnSearchConfirmedListener {
    fun onSearchConfirmed(searchView: PersistentSearchView, query: String)
}

/** The text typed into the search widget changed. */
fun interface OnSearchQueryChangeListener {
    fun onSearchQueryChanged(searchView: PersistentSearchView, oldQuery: String, newQuery: String)
}

/** A suggestion of the search widget was picked or deleted. */
interface OnSuggestionChangeListener {
    fun onSuggestionSelected(suggestion: SuggestionItem)

    fun onSuggestionDeleted(suggestion: SuggestionItem)
}
