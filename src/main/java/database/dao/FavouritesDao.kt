package database.dao

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Favourites

interface FavouritesDao {
    /**
     * Suspending: the answer is delivered through the continuation rather than returned directly.
     */
    suspend fun exists(id: String): Boolean

    suspend fun insertAll(items: List<Favourites>)

    suspend fun deleteAll()

    suspend fun updateStatus(id: String, status: Boolean)
}
