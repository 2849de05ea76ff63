package app.prilavio.grid.forinstagram.post.utils.search

/** Which suggestions the search screen offers: none, recent searches, or the server's tags. */
enum class SearchMode {
    WITHOUT_SUGGESTIONS,
    RECENT_SUGGESTIONS,
    REGULAR_SUGGESTIONS
}
