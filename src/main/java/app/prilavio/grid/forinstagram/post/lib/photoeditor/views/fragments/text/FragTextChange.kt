package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.editor.listeners.ClickHandler
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.FragBase
import binding.FragTextChangeBinding
import callbacks.TextChangeListener

/**
 * Full-screen input for a text layer: opens with the current text, and on done reports the typed
 * text (with the colour it was opened with) to onTextChanged, then hands over to ClickHandler.
 */
class FragTextChange : FragBase<FragTextChangeBinding>() {

    class Result(val remove: Boolean, val text: String?, val textColor: Int?)

    var onTextChanged: ((Result) -> Unit)? = null

    /** Who gets the typed text (see ClickHandler); also known as textChangeListener. */
    @JvmField
    var listener: TextChangeListener? = null

    var textChangeListener: TextChangeListener?
        get() = listener
        set(value) {
            listener = value
        }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragTextChangeBinding
        get() = FragTextChangeBinding::inflate

    override fun initViews() {
        binding.etTextToChange.setText(arguments?.getString(ARG_TEXT) ?: "")
        binding.etTextToChange.requestFocus()
        val textColor = arguments?.getString(ARG_COLOR)?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        val done = ClickHandler(this)
        binding.btnDone.setOnClickListener {
            onTextChanged?.invoke(Result(false, binding.etTextToChange.text.toString().trim(), textColor))
            done.onClick(it)
        }
    }

    companion object {
        private const val ARG_TEXT = "text"
        private const val ARG_COLOR = "color"

        /** text: the text to edit; color: its colour as "#RRGGBB", or "" to keep none. */
        fun newInstance(text: String, color: String) = FragTextChange().apply {
            arguments = bundleOf(ARG_TEXT to text, ARG_COLOR to color)
        }
    }
}
