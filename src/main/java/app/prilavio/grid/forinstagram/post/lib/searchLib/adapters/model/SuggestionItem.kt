package app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.model

import app.prilavio.grid.forinstagram.post.lib.searchLib.model.Suggestion

/** A row of the widget's suggestion list. */
class SuggestionItem(val itemModel: Suggestion)
