/*
 * Serializable pair of an id and a tag string.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template

import java.io.Serializable

data class Tag(
    val id: String,
    val tag: String
) : Serializable
