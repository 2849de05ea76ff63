/*
 * Full-screen dialog for typing a color code. onCreateView inflates the binding. onActivityCreated
 * then stretches the window, forces the soft keyboard open and focuses the input. On an editor
 * action, the text goes through Color.parseColor, and the result, or -2 when parsing throws, is
 * passed to onDone along with the dialog.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import binding.ToolbarBinding

/**
 * onDone receives both the color and this dialog, because the dialog never dismisses itself.
 */
class FragCustomColorCode(private val onDone: (Int, FragCustomColorCode) -> Unit) :
    DialogFragment() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Assigned in onCreateView, which runs before onActivityCreated reads it.
     */
    private lateinit var binding: ToolbarBinding

    public override fun onActivityCreated(args: Bundle?) {
        super.onActivityCreated(args)
        // Width and height are both set to MATCH_PARENT so the dialog window fills the screen.
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The keyboard is forced open only once the fragment has a view.
        if (view != null) {
            context?.let {
                val keyboard = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    0
                )
            }
        }

        // it requests focus for the color code input
        (binding.childView as EditText).requestFocus()
        (binding.childView as EditText).setOnEditorActionListener { textView, _, _ ->
            // -2 is passed when the text is not a color code
            val color = runCatching { Color.parseColor(textView.text.toString()) }.getOrDefault(-2)
            // Runs on every editor action, valid or not. Returning true marks the action as
            // handled.
            onDone(color, this)
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and without attaching; the root becomes the dialog's content
        // view.
        binding = ToolbarBinding.inflate(layoutInflater, null, false)
        return binding.root
    }
}
