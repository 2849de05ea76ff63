/*
 * Shows a template's preview image inside the crop view, sized to keep the template's proportions.
 * setupViews reads the Template from the launching intent and scales its width to the screen
 * width. It then has Glide decode template.preview into a bitmap. When the bitmap arrives, the
 * callback submits a load task to the crop view's executor, picks the crop aspect ratio from the
 * template type, and sets the crop view's height so the template keeps its ratio at full screen
 * width.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import base.BaseBindingActivity
import binding.ActPreviewBinding
import callback.CropCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.crop.CropResult
import app.crop.EventDispatchTask
import kotlin.math.roundToInt

@SuppressLint("CheckResult")
class ActPreview : BaseBindingActivity<ActPreviewBinding>() {
    /**
     * Filled from the "template" intent extra; stays null if that extra is missing or is not a
     * Template.
     */
    var template: Template? = null
    /**
     * Passed to the preload task below; NoOpCallback does nothing on either success or error.
     */
    val preloadCallback: CropCallback = NoOpCallback()
    override val bindingInflater: (LayoutInflater) -> ActPreviewBinding
        get() = ActPreviewBinding::inflate

    override fun setupViews() {
        Utils.helper.resetSetting(this)
        intent?.getSerializableExtra("template")?.let {
            if (it is Template)
                template = it
        }
        binding.cropView.initialFrameScale = 0.0f
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val mScrollViewWidth: Float = resources.displayMetrics.widthPixels.toFloat()
        // Precondition: a Template with a non-null width must have arrived, or the !! throws here.
        // Example: a 1080 px wide screen and a template 1200 wide give a scale of 0.9.
        val imageScale = mScrollViewWidth / template!!.width!!
        Glide.with(this@ActPreview)
            .asBitmap()
            .load(template?.preview)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {

                    // Hand the bitmap to the crop view, which loads it on its own executor
                    val request = CropResult(binding.cropView, null, resource)
                    // This is the same view as binding.cropView, set to a zero initial frame scale
                    // before the load task is queued.
                    request.cropView?.initialFrameScale = 0.0f
                    request.cropView?.let { cropView ->
                        cropView.executor?.submit(
                            EventDispatchTask(cropView, null, request.bitmap!!, preloadCallback)
                        )
                    }

                    // The first matching substring wins, checked in the order 3x4, 3x3, 3x2; any
                    // other type, including one with none of these, falls back to 3:1.
                    if (template?.type!!.contains("3x4")) {
                        binding.cropView.setAspectRatio(3, 4, 350)
                    } else if (template?.type!!.contains("3x3")) {
                        binding.cropView.setAspectRatio(3, 3, 350)
                    } else if (template?.type!!.contains("3x2")) {
                        binding.cropView.setAspectRatio(3, 2, 350)
                    } else {
                        binding.cropView.setAspectRatio(3, 1, 350)
                    }


                    // Continuing the example, a template height of 1600 times 0.9 gives a crop
                    // view 1440 px tall, spanning the full width.
                    val mScrollViewHeight = (template?.height!! * imageScale).roundToInt()
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        mScrollViewHeight
                    )
                    binding.cropView.layoutParams = lp
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }
}
