/*
 * Handles each list emitted on the server path: hides the progress bar, puts the flagged list,
 * with placeholders, into the adapter, then sets ServerTemplatesItemListener.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.view.View
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template

class ServerTemplatesLoader(private val list: FragTemplateList, private val templates: List<Template>?) {
    fun run() {
        list.binding.pb.visibility=View.GONE
        // The cast requires templates to be a non-null ArrayList.
        list.adapter?.setTemplates(list.updateListOfTemplates(templates as ArrayList<Template>))
        list.adapter?.setListener(ServerTemplatesItemListener(list))

    }
}
