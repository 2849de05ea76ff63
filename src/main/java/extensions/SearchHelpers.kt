package extensions

import android.os.Bundle
import app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.model.SuggestionItem
import app.prilavio.grid.forinstagram.post.lib.searchLib.model.Suggestion
import java.io.Serializable

/** Suggestion rows of one kind, the i-th with texts[i] and ids[i]. */
fun createSuggestions(type: String, texts: List<String>, ids: List<String>): List<SuggestionItem> =
    texts.indices.map { SuggestionItem(Suggestion(ids[it], texts[it], type)) }

@Suppress("DEPRECATION")
fun Bundle.getSerializableValue(key: String): Serializable? = getSerializable(key)
