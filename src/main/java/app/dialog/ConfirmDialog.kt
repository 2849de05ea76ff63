/*
 * Shows a yes/no question built from dialog_confirm. The title is set and both buttons are wired
 * when the dialog is constructed, but the content view is attached only in onCreate. Each button
 * first closes the dialog, then calls onConfirm or onCancel on dialogListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.prilavio.grid.forinstagram.post.R
import com.google.android.material.button.MaterialButton

/** A yes/no question; the answer goes to the DialogCallback. */
class ConfirmDialog(
    context: Context, isCloseEnabled: Boolean = true, isSubTitle: Boolean = false, title: String = ""
) : Dialog(context) {

    /**
     * Looks up the three views once, when the dialog is constructed.
     */
    class Binding(private val root: View) : ViewBinding {
        val tvTitle: TextView = root.findViewById(R.id.tvTitle)
        val btnYes: MaterialButton = root.findViewById(R.id.btnYes)
        val btnNo: MaterialButton = root.findViewById(R.id.btnNo)
        override fun getRoot(): View = root
    }

    val activity: Context = context
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null))
    var dialogListener: DialogCallback? = null

    init {
        // When isCloseEnabled is false, the back key does not close the dialog, so only the
        // buttons do.
        setCancelable(isCloseEnabled)
        binding.tvTitle.text = title
        // With no listener set, a tap only closes the dialog.
        binding.btnYes.setOnClickListener {
            dismiss()
            dialogListener?.onConfirm()
        }
        binding.btnNo.setOnClickListener {
            dismiss()
            dialogListener?.onCancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    fun setListener(listener: DialogCallback) {
        dialogListener = listener
    }
}
