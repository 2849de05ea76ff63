package app.prilavio.grid.forinstagram.post.utils.search

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag
import java.io.Serializable

/**
 * The tags the search screen suggests from: the last list the server sent, narrowed by the typed
 * query. Kept in the screen's saved state.
 */
class DataProvider : Serializable {
    var initialSearchQueries: List<SearchTag> = ArrayList()

    /** The tags whose name contains the query, ignoring case; all of them for an empty query. */
    fun getSuggestionsForQuery(query: String): List<SearchTag> {
        val text = query.trim()
        return ArrayList(initialSearchQueries.filter { it.name.contains(text, ignoreCase = true) })
    }

    fun clearList() {
        initialSearchQueries = ArrayList()
    }

    fun removeSearchQuery(text: String, id: String) {
        initialSearchQueries = ArrayList(initialSearchQueries.filterNot { it.name == text && it._id == id })
    }
}
