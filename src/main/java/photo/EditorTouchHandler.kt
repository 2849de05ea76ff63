/*
 * Each gesture runs as follows. The down event records a start point and reports that a change
 * began. A second finger fixes a baseline. Moves then either scale and rotate the view or drag it.
 * The up event reports the end and, when nothing moved, a tap or a double tap.
 */
package photo

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.PhotoEditorView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.ViewType
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves a layer with one finger and scales and rotates it with two; a short touch that does not
 * move is a tap (a second one soon after is a double tap), reported to the canvas's PhotoEditor.
 * Finger positions are taken in the parent's coordinates, which stay put while the layer moves.
 */
open class EditorTouchHandler(private val anchor: View, private val photoEditorView: PhotoEditorView) :
    View.OnTouchListener {

    private var lastX = 0f
    private var lastY = 0f
    private var moved = false
    private var startSpan = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f
    private var lastTapTime = 0L

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val editor = photoEditorView.photoEditor
        // Holds x and y of the first finger, then of the second finger, or of the first again when
        // only one is down.
        val points = parentPoints(view, event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = points[0]
                lastY = points[1]
                moved = false
                view.bringToFront()
                editor?.onPhotoEditorListener?.onStartViewChangeListener(editor.viewType(view))
            }
            // Only the second finger sets the baseline, and a third does not reset it. Setting
            // moved keeps a pinch from ending as a tap.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startSpan = hypot(points[2] - points[0], points[3] - points[1])
                startAngle = atan2(points[3] - points[1], points[2] - points[0])
                startScale = view.scaleX
                startRotation = view.rotation
                moved = true
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2) {
                // Images always pinch, and text only when the builder allowed it.
                val pinch = editor?.viewType(view) != ViewType.TEXT || editor.isTextPinchZoomable
                val span = hypot(points[2] - points[0], points[3] - points[1])
                if (pinch && startSpan > 0f) {
                    // Scale follows the span ratio from the baseline: a start scale of 1 and a
                    // span going from 100 to 250 gives 2.5, kept within 0.2 to 10.
                    val scale = (startScale * span / startSpan).coerceIn(0.2f, 10f)
                    view.scaleX = scale
                    view.scaleY = scale
                    val angle = atan2(points[3] - points[1], points[2] - points[0])
                    // Rotation is the baseline plus the turn of the line between the fingers,
                    // converted from radians.
                    view.rotation = startRotation + Math.toDegrees((angle - startAngle).toDouble()).toFloat()
                }
            } else {
                val dx = points[0] - lastX
                val dy = points[1] - lastY
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                // Jitter within the touch slop does not start a drag. Once past it, moved stays
                // set and every move follows.
                if (moved || abs(dx) > slop || abs(dy) > slop) {
                    moved = true
                    view.translationX += dx
                    view.translationY += dy
                    // The reference point advances only when a move is applied, so small moves add
                    // up until they cross the slop.
                    lastX = points[0]
                    lastY = points[1]
                }
            }
            MotionEvent.ACTION_UP -> {
                editor?.onPhotoEditorListener?.onStopViewChangeListener(editor.viewType(view))
                if (!moved && editor != null) {
                    // A tap within the double-tap timeout of the previous tap is a double tap.
                    // Clearing lastTapTime makes a third tap start a new pair.
                    if (event.eventTime - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapTime = 0L
                        editor.onLayerDoubleTapped(view)
                    } else {
                        lastTapTime = event.eventTime
                        editor.onLayerTapped(view)
                    }
                }
            }
        }
        // Consumes every event so the view keeps getting the rest of the gesture.
        return true
    }

    private fun parentPoints(view: View, event: MotionEvent): FloatArray {
        val second = if (event.pointerCount > 1) 1 else 0
        val points = floatArrayOf(event.getX(0), event.getY(0), event.getX(second), event.getY(second))
        view.matrix.mapPoints(points)
        return points
    }
}
