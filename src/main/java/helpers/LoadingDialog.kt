/*
 * Shows a progress dialog from the dialog_progress layout with the given message in its text view.
 * The inflated views are wrapped in a ProgressBinding, whose root becomes the content.
 */
package helpers

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.prilavio.grid.forinstagram.post.R
import binding.ProgressBinding

/** A progress spinner with an optional message, shown while the screen works. */
class LoadingDialog(context: Context, message: String?) : Dialog(context) {
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null) as LinearLayout
        val text = root.findViewById<TextView>(R.id.textLoading)
        text.text = message
        val binding = ProgressBinding(root, root.findViewById(R.id.progressBar), text)
        setContentView(binding.root)
        // Back and outside taps cannot close it, so the screen that shows it must dismiss it.
        setCancelable(false)
    }
}
