/*
 * Opens ActTemplateEditor through openEditor and checks its canvas work. It covers layer
 * placement, drag, pinch and tap handling, saving the rendered canvas to the crop screen, and the
 * back flow that either discards the template or keeps it as a draft. Template positions are
 * multiplied by touchX to give pixels, and the draft test checks the reverse division. The save
 * test uses native graphics mode so that drawing produces real pixels to compare.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.MotionEvent
import app.dialog.ConfirmDialog
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate.DTemplateDao
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.AssetView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragTextTools
import app.prilavio.grid.forinstagram.post.utils.RoundedCornersFrameLayout
import app.prilavio.grid.forinstagram.post.utils.editTool.ZoomImageView
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import java.io.File
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

/** The template editor's canvas jobs: open, move and select, save to crop, back, draft. */
@RunWith(RobolectricTestRunner::class)
class ActTemplateEditorTest : AppTest() {

    @Test
    fun templateOpensWithEachLayerPlaced() {
        val editor = openEditor()
        val template = editor.template!!
        val text = template.texts.single()
        assertEquals("Summer", editor.textView.text.toString())
        assertEquals(text._id, editor.textView.customId)
        // For example, xPos 0.2 with touchX 1000 must place the text layer at x 200, within 0.01.
        assertEquals(text.xPos * editor.touchX, editor.textLayer.x, 0.01f)
        // the image slot: a frame tagged with the picker's index holding the zoomable image
        val picker = template.imagepickers.single()
        // Each image slot is found by a tag equal to its picker's itemIndex.
        val slot = editor.binding.pvCollageContainer.findViewWithTag<RoundedCornersFrameLayout>(picker.itemIndex)
        assertNotNull(slot.findViewById<ZoomImageView>(R.id.pvImage))
        // The slot width is picker.width times touchX, rounded to the nearest whole pixel.
        assertEquals((picker.width * editor.touchX).roundToInt(), slot.layoutParams.width)
        // the asset, registered by its id
        val asset: AssetView = editor.layerManager!!.assetViews.single()
        assertEquals(template.assets.single()._id, asset.id)
        assertEquals(template.assets.single().xPos * editor.touchX, asset.child.x, 0.01f)
    }

    @Test
    fun layerMovesAndScalesWithTheFingersAndATapSelectsIt() {
        val editor = openEditor()
        val layer = editor.textLayer
        val x = layer.x
        val y = layer.y
        // a drag of +90,+60 in six small moves, sent through the window as a device sends it
        val at = IntArray(2).also { layer.getLocationInWindow(it) }
        val window = editor.window.decorView
        // Step n puts the finger at the start point plus (15n, 10n), so step 6 ends 90 px right
        // and 60 px down. Dispatching through the decor view lets the window's hit testing choose
        // the target.
        fun finger(action: Int, step: Int) = window.dispatchTouchEvent(
            MotionEvent.obtain(0, step * 10L, action, at[0] + 5f + step * 15, at[1] + 5f + step * 10, 0)
        )
        finger(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..6) finger(MotionEvent.ACTION_MOVE, step)
        finger(MotionEvent.ACTION_UP, 6)
        assertEquals(x + 90f, layer.x, 0.01f)
        assertEquals(y + 60f, layer.y, 0.01f)
        // two fingers moving apart to twice their distance double its size
        layer.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        layer.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20f))
        layer.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 40f))
        assertEquals(2f, layer.scaleX, 0.01f)
        // a move is no tap: nothing is selected
        assertNull(editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container))

        // A tap selects the text layer and attaches FragTextTools for it.
        layer.tap()
        settle()
        val tools = editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container) as FragTextTools
        assertEquals(editor.textView, tools.selectedText!!.view)
        // tapping it again closes the tools
        layer.tap(5000)
        settle()
        assertNull(editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container))
    }

    /**
     * Builds a two-pointer event with pointer 0 at the origin and pointer 1 at (distance, 0). The
     * caller's action can encode pointer index 1 for ACTION_POINTER_DOWN.
     */
    private fun twoFingers(action: Int, distance: Float): MotionEvent = MotionEvent.obtain(
        0, 40, action, 2,
        arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 }),
        arrayOf(MotionEvent.PointerCoords(), MotionEvent.PointerCoords().apply { x = distance }),
        0, 0, 1f, 1f, 0, 0, 0, 0
    )

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveOpensTheCropScreenWithTheRenderedCanvas() {
        val editor = openEditor()
        // a see-through background: the saved image shows it as the screen does, over what lies behind
        editor.binding.pvCollageContainer.source!!.performClick()
        editor.onImageOpacityChanged(0.6f)
        val canvas = editor.binding.pvCollageContainer
        // Renders the whole window first, as the reference for what the screen shows at the
        // canvas's top-left corner.
        val screen = Bitmap.createBitmap(canvas.rootView.width, canvas.rootView.height, Bitmap.Config.ARGB_8888)
        canvas.rootView.draw(Canvas(screen))
        val at = IntArray(2).also { canvas.getLocationInWindow(it) }
        editor.onOptionsItemSelected(RoboMenuItem(R.id.saveTemplateToGallery))
        settle()
        val crop = shadowOf(editor).nextStartedActivity
        assertEquals(ActCrop::class.java.name, crop.component!!.className)
        assertEquals("t31a", crop.getStringExtra("id"))
        assertEquals("3x1", crop.getStringExtra("type"))
        // the crop screen gets the canvas as a file the app shares (the cache file behind the uri)
        assertEquals(editor.packageName, crop.data!!.authority)
        // The uri's authority is the app package, and its last path segment names the file inside
        // the disk cache directory.
        val image = BitmapFactory.decodeFile(File(Utils.helper.getDiskCacheDir(editor), crop.data!!.lastPathSegment!!).path)
        // The saved image has exactly the canvas size, not the window's.
        assertEquals(editor.binding.pvCollageContainer.width, image.width)
        assertEquals(editor.binding.pvCollageContainer.height, image.height)
        val shown = screen.getPixel(at[0] + 2, at[1] + 2)
        val saved = image.getPixel(2, 2)
        // Compares the blue, green and red bytes (shifts 0, 8, 16) of the pixel 2 px inside the
        // corner, allowing 3 levels of difference. Alpha is not compared.
        for (shift in intArrayOf(0, 8, 16)) assertEquals((shown shr shift and 255).toFloat(), (saved shr shift and 255).toFloat(), 3f)
    }

    @Test
    fun backClosesTheToolsFirstThenAsksBeforeLeaving() {
        val editor = openEditor()
        editor.textLayer.tap()
        settle()
        // The first back press only closes the tools: no dialog is shown and the editor stays
        // open.
        editor.onBackPressed()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(editor.isFinishing)

        editor.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(dialog.isShowing)
        assertFalse(editor.isFinishing)
        // Answering no finishes the editor and leaves no draft row for "t31a".
        dialog.binding.btnNo.performClick()
        assertTrue(editor.isFinishing)
        assertTrue(io { GlobalContext.get().get<DTemplateDao>().getTemplateById("t31a") }.isEmpty())
    }

    @Test
    fun draftKeepsTheMovedTextInTheDraftsTable() {
        val editor = openEditor()
        val layer = editor.textLayer
        // Setting translationX moves layer.x by 12 px without a layout pass. The draft must store
        // that x divided by touchX.
        layer.translationX = 12f
        editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnYes.performClick()
        assertTrue(editor.isFinishing)
        // The draft is written off the main thread, so the test polls until the row exists.
        val draft = waitFor("the draft") { io { GlobalContext.get().get<DTemplateDao>().getTemplateById("t31a") }.firstOrNull() }
        assertEquals(layer.x / editor.touchX, draft.texts.single().xPos, 0.01f)
        assertEquals(editor.template!!.imagepickers.size, draft.imagepickers.size)
    }
}
