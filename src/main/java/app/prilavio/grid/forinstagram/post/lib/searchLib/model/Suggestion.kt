package app.prilavio.grid.forinstagram.post.lib.searchLib.model

/**
 * One suggestion of the search widget: the tag's id and text, and its kind
 * ("recent_search_suggestion" or "regular_search_suggestion").
 */
class Suggestion(val _Id: String, val text: String, val type: String) {
    companion object {
        const val TYPE_RECENT_SEARCH_SUGGESTION = "recent_search_suggestion"
        const val TYPE_REGULAR_SEARCH_SUGGESTION = "regular_search_suggestion"
    }
}
