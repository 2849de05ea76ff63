/*
 * Holds one template item's position, size, angle and Background, and maps the background image
 * name to a drawable.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.R
import java.io.Serializable

@Keep
data class Asset(
    val _id: String = "",
    var angle: Float,
    var background: Background,
    var height: Float,
    var itemIndex: Int = 1,
    var width: Float,
    var xPos: Float,
    var yPos: Float,
    var template: String
) : Serializable {

    // "shape_1.png" and unknown images fall back to the default shape
    @DrawableRes
    fun getDrawable(): Int {
        // Exact name match; a null image takes else.
        return when (background.image) {
            "shape_2.png" -> R.drawable.shape2
            "border.png" -> R.drawable.border
            "quote.png" -> R.drawable.quote
            "orange.png" -> R.drawable.orange
            else -> R.drawable.triangle
        }
    }

    /**
     * Only itemIndex feeds the hash, while generated equals compares all properties, so equal
     * assets still hash alike.
     */
    override fun hashCode(): Int {
        return itemIndex
    }

}
