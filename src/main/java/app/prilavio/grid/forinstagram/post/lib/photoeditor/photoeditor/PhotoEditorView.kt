package app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import editor.PhotoEditor
import photo.ImageFilterView

/**
 * The editor canvas: the source image first, the (hidden) GL filter view over it, then the
 * children of the layout and the layers added by the editor, each drawn above the earlier ones.
 */
class PhotoEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @JvmField
    val imageSource = FilterImageView(context)

    @JvmField
    val filterView = ImageFilterView(context)

    /** The editor that owns the layers on this canvas; set by PhotoEditor. */
    var photoEditor: PhotoEditor? = null

    val source: ImageView
        get() = imageSource

    init {
        imageSource.id = View.generateViewId()
        imageSource.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageSource, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        filterView.visibility = View.GONE
        addView(filterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The source image view; its bitmap is the image shown, or null when it shows none. */
    class FilterImageView(context: Context) : AppCompatImageView(context) {
        fun getBitmap(): Bitmap? = (drawable as? BitmapDrawable)?.bitmap
    }
}
