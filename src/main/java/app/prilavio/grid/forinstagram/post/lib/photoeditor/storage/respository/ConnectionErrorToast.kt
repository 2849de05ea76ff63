/*
 * Runnable that shows a short no-connection toast from the repository's context;
 * setFavouriteTemplateToServer posts it to the main looper when no API service is available.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

import android.widget.Toast

import app.prilavio.grid.forinstagram.post.R

internal class ConnectionErrorToast(private val repository: TemplatesRepository) : Runnable {
    override fun run() {
        val context = repository.context!!
        Toast.makeText(context, context.getString(R.string.text_no_connection), Toast.LENGTH_SHORT).show()
    }
}
