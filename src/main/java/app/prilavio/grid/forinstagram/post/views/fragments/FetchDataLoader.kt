/*
 * Requests one page of templates of the fragment's type on the IO dispatcher, using its page,
 * pageSize, templateType and device id; run returns nothing.
 */
package app.prilavio.grid.forinstagram.post.views.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDataLoader(private val list: FragTemplateList) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // If userSession is null, userId is the text "null", because toString on a null
            // receiver gives that.
            list.templatesViewModel?.getTemplate(isFilterEnabled = false,
                pageNumber = list.page,
                pageSize = list.pageSize,
                searchTerm = "",
                type = list.templateType,
                query = "",
                filters = listOf(),
                favourite = "",
                unblocked = "",
                userId = list.userSession?.getDeviceId().toString()
            )
        }

    }
}
