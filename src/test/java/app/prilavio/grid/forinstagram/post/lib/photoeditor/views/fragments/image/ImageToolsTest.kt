/*
 * Opens the real template editor under Robolectric and fills its one image slot from a content
 * uri. It then selects each image tool's tab and checks both the view on screen and the
 * ImagePicker or background fields the tool changes. GPUImage runs through ShadowGPUImage, whose
 * filter, image and result fields the filter test reads. The picker, slot and image getters look
 * the template and views up again on each use, so they follow a slot that is filled again after a
 * remove.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.image

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageTool
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ImageToolCodes
import app.prilavio.grid.forinstagram.post.utils.RoundedCornersFrameLayout
import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor
import app.prilavio.grid.forinstagram.post.views.activities.openEditor
import app.prilavio.grid.forinstagram.post.views.activities.settle
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTest

/** The image slot's and the background's tools through the real editor, with a picked image. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGPUImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class ImageToolsTest : AppTest() {
    private lateinit var editor: ActTemplateEditor
    /**
     * single() throws unless the template has exactly one image slot, which every test here relies
     * on.
     */
    private val picker: ImagePicker get() = editor.template!!.imagepickers.single()
    private val slot: RoundedCornersFrameLayout
        get() = editor.binding.pvCollageContainer.findViewWithTag(picker.itemIndex)
    private val image: ZoomImageView get() = slot.findViewById(R.id.pvImage)

    /** Opens the editor and fills its slot with a picture from the gallery (a content uri). */
    private fun pickImage() {
        editor = openEditor()
        val photo = Uri.parse("content://gallery.test/photo.png")
        // A 40x30 RGB PNG is encoded with the JVM's ImageIO and served for the uri through the
        // shadow content resolver.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(editor.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png.toByteArray()) }
        // Clicking an empty slot starts the gallery chooser for a result.
        slot.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        // Answering the chooser with the uri hands the image to the editor.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Waits until the picker has recorded the image and the view shows a drawable, since
        // either can come later.
        waitFor("the picked image") { picker.pickedImage?.takeIf { image.drawable != null } }
    }

    /** Taps the slot (or the background) and opens the tool's tab; returns the image tools. */
    private fun open(code: ImageToolCodes, target: View = slot): FragImageTools {
        target.performClick()
        settle()
        val tools = editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container) as FragImageTools
        val tabs = tools.binding.tabs
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { (it.tag as ImageTool).toolCode == code }.select()
        settle()
        return tools
    }

    /**
     * The chosen tool is a child fragment inside the image tools fragment.
     */
    private fun FragImageTools.tool() = childFragmentManager.findFragmentById(R.id.frag_image_tools_fragment_container)

    /** Taps the list's row at position (or the given view in it). */
    private fun RecyclerView.tapItem(position: Int, view: Int? = null) {
        // The list is measured and laid out by hand at 2000 px wide, so the view holder at the
        // position exists before it is looked up.
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST))
        layout(0, 0, 2000, measuredHeight)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (view == null) row else row.findViewById<View>(view)).performClick()
        settle()
    }

    @Test
    fun pickedImageIsCopiedIntoTheAppAndKeptInTheSlot() {
        pickImage()
        settle()
        // the add-picture icon is gone from over the picture
        assertTrue(slot.findViewById<View>(R.id.img_picker_icon).visibility != View.VISIBLE)
        // The stored value is a file uri; a path under the app's data dir shows the picture was
        // copied rather than kept as the content uri.
        val file = java.io.File(Uri.parse(picker.pickedImage).path!!)
        assertTrue(file.exists())
        assertTrue(file.path.startsWith(editor.applicationInfo.dataDir))
        assertNotNull(picker.getCompressedBitmap(editor))
        // a filled slot opens the tools instead of the chooser; their CHANGE opens the chooser
        slot.performClick()
        settle()
        val tools = editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container) as FragImageTools
        // Clicking a filled slot must not start the chooser.
        assertNull(shadowOf(editor).nextStartedActivityForResult)
        tools.binding.tabs.getTabAt(0)!!.select()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(editor).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun filterLoadsTheToneCurveAndHandsItWithTheSlotImageToGpuImage() {
        pickImage()
        val filters = open(ImageToolCodes.FILTER).tool() as FragImageFilter
        filters.binding.rvs.tapItem(1)
        val filter = waitFor("the filter") { ShadowGPUImage.filter } as GPUImageToneCurveFilter
        // The filter handed to GPUImage is the same object as the adapter's curveLoader.
        assertSame(filters.adapter!!.curveLoader, filter)
        // The input is the bitmap inside the slot's compressed image.
        assertSame(picker.getCompressedBitmap(editor)!!.bitmap, ShadowGPUImage.image)
        // Tapping row 1 stores filter id "1" on the picker.
        assertEquals("1", picker.selectedFilter!!.id)
        // The slot has to show the exact bitmap object that GPUImage returned.
        waitFor("the filtered image") { (image.drawable as? BitmapDrawable)?.bitmap?.takeIf { it === ShadowGPUImage.result } }
    }

    @Test
    fun overlayColourAndIntensity() {
        pickImage()
        val overlay = open(ImageToolCodes.OVERLAY).tool() as FragOverColorSel
        // Taps the swatch in row 4. The picker keeps the tint colour as an RGB hex string without
        // alpha, so a view colour of 0xFF112233 is expected as #112233.
        overlay.binding.recColors.tapItem(4, R.id.cvColor)
        val tint = slot.findViewById<View>(R.id.ivGradientOverlay)
        val colour = (tint.background as ColorDrawable).color
        assertEquals(String.format("#%06X", 0xFFFFFF and colour), picker.overlayColor)
        // Setting progress runs the bar's listener: 30 out of 100 becomes alpha 0.3 on the tint
        // view and on the picker.
        overlay.binding.seekBar.progress = 30
        assertEquals(0.3f, tint.alpha, 0.001f)
        assertEquals(0.3f, picker.overlayAlpha, 0.001f)
    }

    @Test
    fun opacity() {
        pickImage()
        val opacity = open(ImageToolCodes.OPACITY).tool() as FragImgOpacity
        // 45 gives alpha 0.45 on the whole slot and on the picker.
        opacity.binding.seekBar.progress = 45
        assertEquals(0.45f, slot.alpha, 0.001f)
        assertEquals(0.45f, picker.alpha, 0.001f)
    }

    @Test
    fun removeEmptiesTheSlotAndDoneClosesTheTools() {
        pickImage()
        // Selecting REMOVE alone empties the slot and closes the tools.
        open(ImageToolCodes.REMOVE)
        assertNull(image.drawable)
        assertNull(picker.pickedImage)
        assertNull(picker.getCompressedBitmap(editor))
        assertNull(editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container))

        // The slot is filled again so that DONE has a filled slot to close over.
        pickImage()
        open(ImageToolCodes.DONE)
        assertNull(editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container))
        // DONE leaves the slot with no foreground.
        assertNull(slot.foreground)
    }

    @Test
    fun backgroundToolsTintAndFadeTheTemplateBackground() {
        editor = openEditor()
        // The background's tools are reached by tapping the container's source view instead of a
        // slot.
        val source = editor.binding.pvCollageContainer.source!!
        val overlay = open(ImageToolCodes.OVERLAY, source).tool() as FragOverColorSel
        overlay.binding.recColors.tapItem(4, R.id.cvColor)
        val colour = (editor.binding.divider.background as ColorDrawable).color
        // The divider's colour is compared without its alpha against the colour string stored on
        // the template's background.
        assertEquals(Color.rgb(Color.red(colour), Color.green(colour), Color.blue(colour)), Color.parseColor(editor.template!!.background!!.color))

        val opacity = open(ImageToolCodes.OPACITY, source).tool() as FragImgOpacity
        // 60 gives the template background an alpha of 0.6.
        opacity.binding.seekBar.progress = 60
        assertEquals(0.6f, editor.template!!.background!!.alpha, 0.001f)
    }
}
