/*
 * Runnable that shows a short text_404_error toast from the repository's context; the repository
 * posts it to the main looper when a single template fetch answers status 599.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import android.widget.Toast

import app.prilavio.grid.forinstagram.post.R

internal class SingleTemplateErrorToast(private val repository: TemplatesRepository) : Runnable {
    override fun run() {
        val context = repository.context!!
        Toast.makeText(context, context.getString(R.string.text_404_error), Toast.LENGTH_SHORT).show()
    }
}
