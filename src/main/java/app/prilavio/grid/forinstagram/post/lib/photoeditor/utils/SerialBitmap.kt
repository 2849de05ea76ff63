package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Holds a decoded bitmap inside the Serializable models. The bitmap itself is a cache and is not
 * serialized: after a round trip it is null and is decoded again from the picked image.
 */
class SerialBitmap(@Transient val bitmap: Bitmap?) : Serializable
