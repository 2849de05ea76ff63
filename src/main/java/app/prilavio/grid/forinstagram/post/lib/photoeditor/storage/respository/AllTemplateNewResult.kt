/*
 * Wraps one paged template query as a callable object: invoking it passes all ten stored
 * arguments, in constructor order, to the repository's updateListInDbNew and returns the templates
 * that call fetched and stored.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.respository

class AllTemplateNewResult(
    private val repository: TemplatesRepository
    , private val orderByPublish: Boolean,
    private val page: Int,
    private val pageLimit: Int,
    private val searchTag: String,
    private val search: String,
    private val sort: String,
    private val customSizeList: List<String>,
    private val difficulty: String,
    private val premium: String,
    private val newData: String
  ) {
    suspend operator fun invoke() = repository.updateListInDbNew( orderByPublish,page,pageLimit,searchTag,search,sort,customSizeList,difficulty,premium,newData)
}
