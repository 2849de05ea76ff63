/*
 * Shows a list of colour swatches in a RecyclerView and reports taps to a ColorAdapterListener.
 * updateItems replaces the list and picks the first item when nothing is selected yet. Binding
 * paints each card, sets its icon and select mark, and stores the row position in the card's tag.
 * onClick reads that tag back and calls the listener according to the item's ColorTypes. It then
 * moves the shared selectedItem and selectedPosition to the tapped row.
 */
package app.font.picker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeIn
import app.prilavio.grid.forinstagram.post.lib.photoeditor.fadeOut
import app.prilavio.grid.forinstagram.post.lib.photoeditor.loadImage
import app.prilavio.grid.forinstagram.post.lib.photoeditor.notifyItemsChanged
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorTypes

import binding.ColorItemBinding


import listeners.ColorAdapterListener

class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener{

    /**
     * The index in this list is the adapter position, and it is also the value stored in each
     * card's tag.
     */
    val items : ArrayList<ColorItem> = ArrayList()
    var listener: ColorAdapterListener? = null
    /**
     * The match to this item is by colorCode, ignoring case. selectedPosition stays -1 until a
     * bind or a click sets it.
     */
    var selectedItem : ColorItem? = null
    var selectedPosition = -1

    inner class ColorViewHolder(
        val binding : ColorItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int  = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as ColorViewHolder).binding){
            if (position < items.size){
                items[position]?.let{ color ->

                    // color card bg
                    cvColor.setCardBackgroundColor(if (color.type == ColorTypes.COLOR) color.bgColorInt else ContextCompat.getColor(cvColor.context, color.bgColorInt))

                    // The mark is hidden first because row views are reused. Below, it is shown
                    // again only for the selected row of type COLOR.
                    ivSelect.fadeOut()
                    // Each of these three icon resources replaces the background set just above
                    // with white.
                    if (color.icon == R.drawable.enhancement_btn_round_can_showimage){
                        cvColor.setCardBackgroundColor(Color.WHITE)
                    }
                    if (color.icon == R.drawable.enhancement_btn_round_color_plate){
                        cvColor.setCardBackgroundColor(Color.WHITE)
                    }
                    if (color.icon == R.drawable.enhancement_btn_round_background){
                        cvColor.setCardBackgroundColor(Color.WHITE)
                    }

                    // color img
                    ivColor.loadImage(color.icon)
                    if (color.isShowIcon){
                        ivColor.fadeIn()
                    }else{
                        ivColor.fadeOut()
                    }

                    // check if this item is selected or not | if yes then show the select mark
                    if (color.colorCode.equals(selectedItem?.colorCode ?: "", true)){
                        // Binding records the matching row's position so onClick can tell a repeat
                        // tap from a new one. For example, a selectedItem with "#FF0000" matches a
                        // row with "#ff0000".
                        selectedPosition = position
                        if (color.type == ColorTypes.COLOR){
                            ivSelect.fadeIn()
                        }
                    }

                    // set position as tag
                    cvColor.tag = position

                }

                // Every row shares this adapter as its click handler. onClick finds the row
                // through the tag set above.
                cvColor.setOnClickListener(this@ColorAdapter)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColorViewHolder(
            ColorItemBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.color_item, parent, false)
            )
        )
    }

    /**
     * An existing selection is kept even if it is absent from cs. selectedPosition is not reset
     * here; it is set again only when a matching row is bound.
     */
    fun updateItems(cs: ArrayList<ColorItem>){
        items.clear()

        //select first item
        if (selectedItem == null){
            if (cs.isNotEmpty()){
                selectedItem = cs[0]
            }
        }

        items.addAll(cs)
        notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        v?.let {
            // The tag holds the position from the card's last bind.
            val currentPosition = (it.tag as Int)

            if (currentPosition < items.size){
                when(items[currentPosition].type) {
                    ColorTypes.COLOR -> {
                        // A tap on the row that is already selected calls onSelectedColorClicked,
                        // and any other COLOR row calls onColorSelected. Both pass
                        // Color.parseColor of that row's colorCode.
                        if (selectedPosition == currentPosition){
                            listener?.onSelectedColorClicked(
                                Color.parseColor(
                                    items[currentPosition].colorCode
                                )
                            )
                        }else{
                            listener?.onColorSelected(
                                Color.parseColor(
                                    items[currentPosition].colorCode
                                )
                            )
                        }
                    }
                    ColorTypes.PICKER -> listener?.onPickerClicked()
                    ColorTypes.HEX -> listener?.onHexClicked()
                    ColorTypes.NONE -> {
                        listener?.onNoneClicked()
                    }
                }
                // A tap of any type becomes the selection, PICKER, HEX and NONE included. The old
                // position is passed before it is overwritten, so when 2 was selected and 5 is
                // tapped, the call is notifyItemsChanged(2, 5) and selectedPosition becomes 5.
                selectedItem = items[currentPosition]
                notifyItemsChanged(selectedPosition, currentPosition)
                selectedPosition = currentPosition
            }

        }
    }
}

// The colour item's values in the forms this adapter reads them
private val ColorItem.bgColorInt get() = getBgColorInt()
private val ColorItem.icon get() = getIcon()
private val ColorItem.isShowIcon get() = isShowIcon()
