/*
 * Feeds suggestion rows to a RecyclerView: setItems replaces the whole list and redraws it, and
 * each bound row picks its icon from the suggestion's type and sends its taps to the two lambdas
 * given at construction. A delete tap removes the row from items before onDeleted runs, so the
 * listener already sees the shortened list.
 */
package app.prilavio.grid.forinstagram.post.lib.searchLib.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.searchLib.adapters.model.SuggestionItem
import app.prilavio.grid.forinstagram.post.lib.searchLib.model.Suggestion

/**
 * The search widget's suggestion rows: a tap picks the suggestion, the delete button removes it
 * from the list and reports it.
 */
class SuggestionsAdapter(
    private val onSelected: (SuggestionItem) -> Unit,
    private val onDeleted: (SuggestionItem) -> Unit
) : RecyclerView.Adapter<SuggestionsAdapter.ViewHolder>() {

    val items = ArrayList<SuggestionItem>()

    fun setItems(suggestions: List<SuggestionItem>) {
        items.clear()
        items.addAll(suggestions)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestion, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.itemModel.text
        // Only the recent type gets the recent icon; any other type string falls back to the
        // regular icon.
        holder.icon.setImageResource(
            if (item.itemModel.type == Suggestion.TYPE_RECENT_SEARCH_SUGGESTION) R.drawable.search_ic_suggestion_recent
            else R.drawable.search_ic_suggestion_regular
        )
        holder.itemView.setOnClickListener { onSelected(item) }
        holder.delete.setOnClickListener {
            // The row is looked up again rather than using position, because earlier deletions
            // shift the indexes while this listener keeps its old one. indexOf matches by
            // identity, since SuggestionItem has no equals. A second tap on a row already removed
            // finds -1 and does nothing.
            val index = items.indexOf(item)
            if (index >= 0) {
                items.removeAt(index)
                notifyItemRemoved(index)
                onDeleted(item)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.suggestion_icon)
        val text: TextView = view.findViewById(R.id.suggestion_text)
        val delete: ImageView = view.findViewById(R.id.suggestion_delete)
    }
}
