/*
 * Handles each list observed on the offline path: hides the progress bar, puts the flagged list,
 * with placeholders, into the adapter, then sets OfflineTemplatesItemListener.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import android.view.View
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template

class OfflineTemplatesLoader(private val list: FragTemplateList, private val templates: List<Template>) {
    fun run() {
        list.binding.pb.visibility=View.GONE
        // The cast requires the observed list to be an ArrayList.
        list.adapter?.setTemplates(list.updateListOfTemplates(templates as ArrayList<Template>))
        list.adapter?.setListener(OfflineTemplatesItemListener(list))
    }
}
