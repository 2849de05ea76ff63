/*
 * Fetches one template by id for a device and posts it through the view model's single-template
 * list.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel

class SingleTemplateLoader(
    private val model: TemplatesViewModel,
    private val templateId: String,
    private val deviceId: String
) {

    suspend fun load() {
        val rawSingleTemplate =
            model.repository.getSingleTemplateFromServerNew(
                templateId, deviceId
            )
        // Clearing first leaves only the newest fetch in the list, unlike the favourites loader,
        // which appends.
        model.singleTemplateList.clear()
        model.singleTemplateList.addAll(rawSingleTemplate)
        model.singleTemplateLiveData.postValue(model.singleTemplateList)
    }

}
