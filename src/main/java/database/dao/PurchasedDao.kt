package database.dao

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Purchased

interface PurchasedDao {
    /**
     * Suspending: the answer is delivered through the continuation rather than returned directly.
     */
    suspend fun exists(id: String): Boolean

    suspend fun insertAll(items: List<Purchased>)

    suspend fun deleteAll()

    suspend fun updateStatus(id: String, status: Boolean)
}
