/*
 * Groups a filter's preview and curve-file ints, a shown flag defaulting false, and id.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class FilterData(
    var preview: Int,
    var curveFile: Int,
    var isShown: Boolean = false,
    var id: String) : Serializable
