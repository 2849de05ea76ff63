/*
 * Three buttons set the selected text's alignment. A button's index in the list (start, centre,
 * end) is the value kept in alignment and sent to a host that implements TextAlignmentListener.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBaseWithListener
import binding.FragTextAlignmentBinding
import listeners.TextAlignmentListener

/** Start, centre or end (0, 1, 2) for the selected text; the current one shows as selected. */
class FragTextAlignment : FragBaseWithListener<TextAlignmentListener, FragTextAlignmentBinding>() {
    var alignment = 1

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragTextAlignmentBinding
        get() = FragTextAlignmentBinding::inflate

    override fun isValidHost(context: Context) = context is TextAlignmentListener

    override fun initViews() {
        val buttons = listOf(binding.btnAlignStart, binding.btnAlignCenter, binding.btnAlignEnd)
        buttons.forEachIndexed { index, button ->
            button.isSelected = index == alignment
            button.setOnClickListener {
                alignment = index
                // Only the tapped button stays selected. Tapping the end button makes alignment 2,
                // clears buttons 0 and 1, and reports 2.
                buttons.forEachIndexed { other, view -> view.isSelected = other == index }
                listener?.onTextAlignmentChanged(index)
            }
        }
    }
}
