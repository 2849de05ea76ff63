/*
 * Fetches one page of a device's favourite templates through the view model's repository, then
 * appends it to the shared favourites list and posts that list.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel

class FavTemplatesLoader(
    private val model: TemplatesViewModel,
    private val deviceId: String,
    private val page: Int,
    private val listSize: Int
) {

    suspend fun load() {
        val rawFavTemplates =
            model.repository.getAllFavTemplateNew(
                deviceId,
                page,
                listSize
            )
        // Appending instead of replacing lets successive pages build up in one posted list.
        model.favoriteTemplateList.addAll(rawFavTemplates)
        model.favoriteTemplatesLiveData.postValue(model.favoriteTemplateList)
    }

}
