/*
 * Shows a list of fonts in a RecyclerView, marking the selected one and drawing each row according
 * to its download status. Each bound row is tagged with its position and uses the adapter as its
 * click listener. A click looks up that position, tells itemClickListener, makes the font the
 * selection and redraws the old and new selected rows. updateFonts swaps in a new list and selects
 * its first font if nothing was selected yet.
 */
package app.font.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.appear
import app.prilavio.grid.forinstagram.post.lib.photoeditor.disappear
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeIn
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeOut
import app.prilavio.grid.forinstagram.post.lib.photoeditor.loadTypeface
import app.prilavio.grid.forinstagram.post.lib.photoeditor.notifyItemsChanged
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus
import binding.ItemFontBinding
import listeners.FontClickListener

class FontListAdapter(context: Context) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>(), View.OnClickListener {

    /**
     * updateFonts replaces this list reference instead of copying it.
     */
    var fonts: List<Font> = ArrayList()
    /**
     * Set both when a matching row is bound and on click; the stored value is the row that gets
     * redrawn when the selection moves.
     */
    var selectedPosition = 0

    var selectedFont: Font? = null
    var itemClickListener: FontClickListener? = null
    /**
     * Each accepted click sets this to false; nothing in this adapter sets it to true.
     */
    @JvmField
    var skipNextClick = false

    companion object
    ; // ends the companion's declaration, so "override" below is not read as its name

    override fun getItemCount(): Int {
        return fonts.size
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {

        // Positions past the end of the list are skipped and leave the row as it was.
        if (position < fonts.size) {
            val font = fonts[position]
            val itemView = holder.itemView
            val binding = holder.binding
            val selectedFont = selectedFont

            // Names match ignoring case and treating dashes as spaces
            val isSelected = selectedFont != null && selectedFont.name != null &&
                selectedFont.name.replace("-", " ").equals(
                    font.name.replace("-", " "),
                    true
                )
            if (isSelected) {
                appear(binding.vIndicator, false)
            } else {
                disappear(binding.vIndicator, false)
            }


            if (isSelected) {
                // If several rows match, the last one bound becomes selectedPosition.
                selectedPosition = position
            }
            if (font.status == FontStatus.UNCHECKED) {
                val context = itemView.context
                // The returned value is discarded; the status checked below is whatever the font
                // object holds after this call.
                font.isAvailableInStorage(context)
            }

            val tvFontPreview = binding.tvFontPreview
            fadeIn(tvFontPreview)
            tvFontPreview.text = font.name
            // Rows are recycled, so the typeface is reset here to stop a previous row's font from
            // carrying over.
            tvFontPreview.typeface = null

            // Any other status keeps the plain name with the default typeface and leaves the icons
            // and spinner as they were.
            when (font.status) {
                FontStatus.DOWNLOADED -> {
                    fadeOut(binding.ivFontPreview)
                    fadeOut(binding.pb)
                    fadeOut(binding.ivDownload)
                    fadeIn(binding.tvFontPreview)
                    binding.tvFontPreview.text = font.name
                    val tvFontPreview = binding.tvFontPreview
                    val file = font.getFile(tvFontPreview.context)
                    // If getFile returns null the typeface stays null, so the name is shown in the
                    // default font.
                    val typeface = file?.let { loadTypeface(it) }
                    binding.tvFontPreview.typeface = typeface
                }
                FontStatus.DOWNLOADING -> {
                    fadeOut(binding.ivFontPreview)
                    fadeIn(binding.pb)
                    fadeOut(binding.ivDownload)
                    fadeOut(binding.tvFontPreview)
                }
                FontStatus.NOT_DOWNLOADED -> {
                    fadeIn(binding.ivFontPreview)
                    fadeOut(binding.pb)
                    fadeIn(binding.ivDownload)
                    fadeIn(binding.tvFontPreview)
                    // Fonts that are not downloaded show a resource string instead of their own
                    // name.
                    binding.tvFontPreview.text = binding.tvFontPreview.context.resources.getString(R.string.viewFullList)
                }
                else -> {
                }
            }

            // onClick reads this tag back, so it must be the adapter position at bind time.
            itemView.tag = position

            // Rows bound before itemClickListener is set get no click handler until they are bound
            // again.
            val clickableView = if (itemClickListener != null) {
                itemView
            } else {
                null
            }

            if (clickableView != null) {
                clickableView.setOnClickListener(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        return FontViewHolder(
            ItemFontBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun updateFonts(newFonts: List<Font>) {
        // Only an empty selection is filled, e.g. a first load of [A, B] selects A, while later
        // updates keep the current selection even if it is missing from the new list.
        if (selectedFont == null && newFonts.isNotEmpty()) {
            selectedFont = newFonts.get(0)
        }
        fonts = newFonts
        notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        val position: Int
        try {
            // A null view or a tag that is not an Int throws, gets logged, and the click is
            // ignored.
            position = view?.tag as Int
        } catch (error: Exception) {
            error.printStackTrace()
            return
        }
        if (position != -1) {
            if (position < fonts.size) {
                skipNextClick = false
                // The listener runs before selectedFont changes, so during the callback the
                // adapter still holds the previous selection.
                itemClickListener?.onFontClick(view, position, fonts.get(position))
                selectedFont = fonts.get(position)
                // The old and new selected rows are redrawn before selectedPosition moves to the
                // clicked row.
                notifyItemsChanged(this, selectedPosition, position)
                selectedPosition = position
            }
        }
    }

    inner class FontViewHolder(val binding: ItemFontBinding) : RecyclerView.ViewHolder(binding.root)

}
