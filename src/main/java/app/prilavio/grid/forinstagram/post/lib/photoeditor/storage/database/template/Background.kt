/*
 * Wraps an optional color string and image name, resolving them to a drawable, a color int or an
 * image check.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template

import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.isNotNull
import app.prilavio.grid.forinstagram.post.lib.photoeditor.parseColorOr
import java.io.Serializable

@Keep
data class Background(
    var color: String?,
    val image: String?
) : Serializable {

    /**
     * Body-declared, so equals, hashCode, copy and toString ignore alpha and opacity.
     */
    var alpha: Float = -100f
    var opacity: Float = -100f

    @DrawableRes
    fun getDrawable(): Int {
        return when (image) {
            "background.jpg" -> R.drawable.template2
            else -> R.drawable.template4
        }
    }

    fun getColorInt(): Int {
        // Null or empty color gives white; white is also the parse fallback.
        return if (isNotNull(color) && color?.isNotEmpty() == true) color!!.parseColorOr(Color.WHITE) else Color.WHITE
    }

    fun isImageType(): Boolean {
        return isNotNull(image) && image?.isNotEmpty() == true
    }
}
