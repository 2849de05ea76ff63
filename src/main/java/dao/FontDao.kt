/*
 * Declares the font store: two suspending writes, a LiveData stream of all fonts, and a
 * non-suspending lookup by name that returns every match, possibly none.
 */
package dao

import androidx.lifecycle.LiveData

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font

/** FontsTable, implemented by FontDaoImpl. */
interface FontDao {
    suspend fun saveFont(font: Font)

    suspend fun insertFont(font: Font)

    fun observeAllFonts(): LiveData<List<Font>>

    fun findByName(name: String): List<Font>
}
