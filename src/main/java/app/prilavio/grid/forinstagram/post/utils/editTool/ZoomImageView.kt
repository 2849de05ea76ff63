package app.prilavio.grid.forinstagram.post.utils.editTool

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.github.chrisbanes.photoview.PhotoView

/**
 * The image of a template slot: a picked image can be zoomed with two fingers (up to four times
 * the slot's centre-crop) and moved with one. An empty slot leaves the touch to its frame.
 */
class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PhotoView(context, attrs) {

    private val zoomMatrix = Matrix()
    private var zoom = 1f
    private var zoomed = false
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (zoom * detector.scaleFactor).coerceIn(1f, MAX_ZOOM) / zoom
            zoom *= factor
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoomMatrix
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return super.onTouchEvent(event)
        if (!zoomed) {
            zoomed = true
            // Start from what the slot shows now (its centre-crop).
            zoomMatrix.set(imageMatrix)
            zoom = 1f
            scaleType = ScaleType.MATRIX
            imageMatrix = zoomMatrix
        }
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = zoomMatrix
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
        }
        return true
    }

    /** A new image starts again from the slot's centre-crop. */
    override fun setImageDrawable(drawable: Drawable?) {
        if (zoomed) {
            zoomed = false
            scaleType = ScaleType.CENTER_CROP
        }
        super.setImageDrawable(drawable)
    }

    private companion object {
        const val MAX_ZOOM = 4f
    }
}
