/*
 * Receives a list of search tags, stores it both in the shared reference and in the activity's
 * data provider, then asks the activity to show suggestions. With the initial-queries flag set it
 * shows the whole list with duplicates removed; otherwise it shows the whole list for empty input
 * or the provider's matches for the typed query. The top-level factory accepts a reference typed
 * to ArrayList by casting it to the List-typed reference.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search.SearchTag
import app.prilavio.grid.forinstagram.post.views.activities.ActSearchTemplates
import binding.ActSearchTemplatesBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SearchQueriesObserver(
    val owner: CoroutineScope,
    val queriesRef: Ref.ObjectRef<List<SearchTag>>,
    val activity: ActSearchTemplates,
    val useInitialQueries: Boolean
) : Observer<Any> {


    override fun onChanged(value: Any) {
        // The cast fails with a ClassCastException for any value that is not an ArrayList of tags.
        value as ArrayList<SearchTag>
        queriesRef.element = value
        // The provider is updated before either branch reads from it, so both branches see this
        // new list.
        activity.dataProvider.initialSearchQueries = value
        if (useInitialQueries) {
            var queries = activity.dataProvider.initialSearchQueries
            // Duplicates are removed by equality, keeping each tag's first position.
            queries = queries.distinct()
            activity.showSuggestions(queries, true)
        } else {
            // The input is checked at the moment the data arrives.
            var queries = if ((activity.binding as ActSearchTemplatesBinding).ownSearchView.isInputEmpty()) {
                activity.dataProvider.initialSearchQueries
            } else {
                activity.dataProvider.getSuggestionsForQuery((activity.binding as ActSearchTemplatesBinding).ownSearchView.inputQuery)
            }
            activity.showSuggestions(queries, false)
        }
    }


}

/** The observer for the search screen's own list reference, which holds an ArrayList of tags. */
@Suppress("UNCHECKED_CAST")
fun SearchQueriesObserver(
    owner: CoroutineScope,
    queriesRef: Ref.ObjectRef<ArrayList<SearchTag>>,
    activity: ActSearchTemplates,
    useInitialQueries: Boolean
) = SearchQueriesObserver(owner, queriesRef as Ref.ObjectRef<List<SearchTag>>, activity, useInitialQueries)
