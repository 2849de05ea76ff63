/*
 * Holds one image slot of a serializable template: its placement, size, angle, overlay styling and
 * filter, plus the URI string of a picked image and a cached decoded bitmap. Setting or removing
 * the picked image clears the cache, and getCompressedBitmap refills it on demand.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template

import android.content.Context
import android.net.Uri

import androidx.annotation.Keep

import app.prilavio.grid.forinstagram.post.lib.photoeditor.asCompressedBitmap
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.FilterData
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.SerialBitmap

import kotlinx.coroutines.runBlocking

import java.io.Serializable

@Keep
data class ImagePicker(
    val _id: String,
    val angle: Float,
    val height: Float,
    val itemIndex: Int = 1,
    val width: Float,
    val xPos: Float,
    val yPos: Float,
    var alpha: Float = 1f,
    var overlayColor: String = "#d3d3d3",
    var overlayAlpha: Float = 1f,
    var borderRadius: Int = 0,
    val template: String,
    var selectedFilter: FilterData?
) : Serializable {
    companion object  EmptyObjectFactory{
        /**
         * A getter, so each access builds a new instance and callers never share its mutable
         * fields.
         */
        val emptyObject: ImagePicker
            get() = ImagePicker("", -1F, -1F, 1, -1F, -1F, -1F, -100f,"#FFFFFF", -100f, 0, "", null)
    }
    var imageRotation: Int = 0
    /**
     * Cache tied to pickedImage, though setBitmap can fill it without changing the URI.
     */
    private var bitmap: SerialBitmap? = null
    var pickedImage: String? = null
        private set

    // Decodes the picked image once and caches the result until the image changes.
    fun getCompressedBitmap(context: Context): SerialBitmap? = runBlocking {

        // runBlocking holds the calling thread until decoding ends; with no picked image the cache
        // stays null.
        if (bitmap == null) {
            val uri: Uri? = pickedImage?.let { Uri.parse(it) }
            bitmap = if (uri == null) null else asCompressedBitmap(uri, context)
        }
        bitmap
    }

    /**
     * Uses only itemIndex, which stays consistent with the generated equals.
     */
    override fun hashCode() = itemIndex

    fun removePickedImage() {
        pickedImage = null
        bitmap = null
    }

    fun setBitmap(btmap: SerialBitmap) {
        bitmap = btmap
    }

    fun setPickedImage(pickedImage: String?, context: Context? = null) {
        // An unchanged URI keeps the cached bitmap; passing a context decodes the new image right
        // away.
        if(this.pickedImage == pickedImage) return
        this.pickedImage = pickedImage
        bitmap = null
        if (context != null) {
            getCompressedBitmap(context)
        }

    }
}
