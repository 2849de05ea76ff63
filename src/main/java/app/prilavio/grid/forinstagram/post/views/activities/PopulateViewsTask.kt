/*
 * Lays out a template's texts, image pickers and assets over the editor canvas, converting
 * template coordinates into canvas pixels. run first stores the scale factors on the editor, then
 * merges the three lists, sorts them with HashCodeComparator and handles each item by type. Texts
 * go to the layer manager, while pickers and assets are inflated, sized, positioned, given touch
 * or click handling and added to the canvas. The template must be set before run, or its !!
 * throws.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.loadRoundedImage
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.AssetView
import app.prilavio.grid.forinstagram.post.utils.RoundedCornersFrameLayout
import app.prilavio.grid.forinstagram.post.utils.editTool.ShapeOfView
import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView
import app.listeners.ClipPathFactory
import app.listeners.HashCodeComparator
import app.listeners.ImageToolClickListener
import app.listeners.PhotoEditorTouchHandler
import app.listeners.ZoomTouchListener
import app.locus.CommonUtils
import binding.EditorBinding
import kotlin.math.roundToInt

/** Places the template's assets, texts and image pickers on the editor, scaled to the editor's source size. */
internal class PopulateViewsTask(private val view: View, private val editor: ActTemplateEditor) : Runnable {

	override fun run() {
		// Each scale factor is the canvas size divided by the template size. For example, a
		// 1080-pixel-wide source over a 540-wide template gives touchX 2, so an item 100 wide at x
		// 30 becomes 200 pixels wide at x 60. Without a source both factors are 0, and every
		// placed view gets zero size at the origin.
		editor.touchX =  (editor.binding.editor.source?.width?.toFloat() ?: 0f) / editor.template?.width!!
		editor.touchY =  (editor.binding.editor.source?.height?.toFloat() ?: 0f) / editor.template?.height!!
		val itemObjects: MutableList<Any> = mutableListOf()
		itemObjects.addAll(editor.template?.assets!!)
		itemObjects.addAll(editor.template?.texts!!)
		itemObjects.addAll(editor.template?.imagepickers!!)
	    // The sorted order sets the order of addView calls on the canvas, and children added later
	    // are drawn above earlier ones.
	    for (item in itemObjects.sortedWith(HashCodeComparator())) {
			when(item) {
				is Text -> {
					// Texts are rescaled by the same factors before being passed on, and they are
					// skipped when there is no layer manager.
					item.updateMultipliers(editor.touchX, editor.touchY)
					editor.layerManager?.addText(item)
				}

				is ImagePicker -> {
					// The view is inflated without a parent, so its layout params are set below,
					// and the cast requires the layout's root to be a RoundedCornersFrameLayout.
					val imageLL = LayoutInflater.from(editor).inflate(R.layout.imagepicker_layout_2, null)
					val layout = imageLL as RoundedCornersFrameLayout
					layout.setCornerRadius(item.borderRadius.toFloat())
					layout.invalidate()
					val width = (item.width * editor.touchX).roundToInt()
					val height = (item.height * editor.touchY).roundToInt()
					layout.layoutParams = FrameLayout.LayoutParams(width, height)
					layout.x = item.xPos.times(editor.touchX)
					layout.y = item.yPos.times(editor.touchY)
					layout.rotation = item.angle
					layout.setBackgroundColor(ContextCompat.getColor(editor, R.color.color_cc))
					layout.isClickable = true
					layout.isFocusable = true
					// View.setForeground works on every view only from API 23, so the borderless
					// ripple is set only above Lollipop MR1.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
						val value = TypedValue()
						layout.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
						layout.foreground = ContextCompat.getDrawable(layout.context, value.resourceId)
					}
					val borderRadius = item.borderRadius.toFloat()
					layout.findViewById<ShapeOfView>(R.id.image_shape_view)?.let { shapeView ->
						shapeView.layoutParams = FrameLayout.LayoutParams(
							(item.width * editor.touchX).roundToInt(),
							(item.height * editor.touchY).roundToInt()
						)
						shapeView.resetShapeFlags()
						// One radius is used for all four corners, and rounding is turned on only
						// when that radius is positive.
						shapeView.isRounded = borderRadius > 0f
						shapeView.topLeftRadius = borderRadius
						shapeView.topRightRadius = borderRadius
						shapeView.bottomRightRadius = borderRadius
						shapeView.bottomLeftRadius = borderRadius
						shapeView.setClipPathCreator(ClipPathFactory())
						val zoomImageView = shapeView.findViewById<ZoomImageView>(R.id.pvImage)
						zoomImageView?.let { zoomImageView ->
							zoomImageView.scaleType =  ImageView.ScaleType.CENTER_CROP
							zoomImageView.setOnTouchListener(
								ZoomTouchListener(
									editor,
									imageLL,
									zoomImageView
								)
							)
						}
					}
					// The picker icon is faded in here, and copyImageToAppDirTask fades it out
					// once an image is set.
					layout.findViewById<ImageView>(R.id.img_picker_icon)?.let { imageView ->
						CommonUtils.fadeIn(imageView)
					}
					layout.setOnClickListener(ImageToolClickListener(editor, layout))
					layout.tag = item.itemIndex
					editor.binding.editor.addView(imageLL)
				}

				is Asset -> {
					val assetView = LayoutInflater.from(editor).inflate(R.layout.asset_layout, null)
					assetView?.let { it ->
						val width = (item.width * editor.touchX).roundToInt()
						val height = (item.height * editor.touchY).roundToInt()
						it.layoutParams = FrameLayout.LayoutParams(width, height)
						it.x = item.xPos.times(editor.touchX)
						it.y = item.yPos.times(editor.touchY)
						// Assets take no click or focus, and their touches go to
						// PhotoEditorTouchHandler instead.
						it.isClickable = false
						it.isFocusable = false
						// Image backgrounds are loaded into asset_iv, while other assets use their
						// drawable resource as the view background.
						if (item.background.isImageType) {
							it.findViewById<ImageView>(R.id.asset_iv)?.let { assetIV ->
								assetIV.loadRoundedImage(item.background.image)
							}
						} else {
							it.setBackgroundResource(item.drawable)
						}
						val touchHandle = PhotoEditorTouchHandler(it , editor.binding.editor)
						it.setOnTouchListener(touchHandle)

						// Registration is skipped when the layer manager or its list is null, but
						// the view is still added to the canvas below.
						editor.layerManager?.assetViews?.add(AssetView(item._id , it))
					}
					if (assetView != null) editor.binding.editor.addView(assetView)
				}
			}
		}
	}
}

// The canvas and the models' values in the forms this task reads them
private val EditorBinding.editor get() = pvCollageContainer
private val Background.isImageType get() = isImageType()
private val Asset.drawable get() = getDrawable()
