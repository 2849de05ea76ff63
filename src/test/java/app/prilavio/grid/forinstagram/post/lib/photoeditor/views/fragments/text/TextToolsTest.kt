/*
 * Drives each text tool of the template editor under Robolectric and checks that the chosen value
 * reaches both the on-canvas text view and the template's text model. Each tool test goes through
 * open, which opens the editor and taps the text layer so the text tools fragment fills the image
 * tool container. open then selects the tab whose TextTool tag carries the wanted code, and tool
 * fetches the child fragment that tab puts under the tabs. settle is called between UI actions so
 * that posted work and fragment transactions finish before assertions read state.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor.EditorTextView
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.ColorItem
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.TextTool
import app.prilavio.grid.forinstagram.post.lib.photoeditor.utils.TextToolCodes
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplateEditor
import app.prilavio.grid.forinstagram.post.views.activities.openEditor
import app.prilavio.grid.forinstagram.post.views.activities.settle
import app.prilavio.grid.forinstagram.post.views.activities.tap
import app.prilavio.grid.forinstagram.post.views.activities.textLayer
import app.prilavio.grid.forinstagram.post.views.activities.textView
import app.prilavio.grid.forinstagram.post.views.activities.typeText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** Each text tool through the real editor: the chosen value shows on the text view and in its model. */
@RunWith(RobolectricTestRunner::class)
class TextToolsTest : AppTest() {
    /**
     * Set by open or by a test itself; model reads through it, so model can only be used after one
     * of those has run.
     */
    private lateinit var editor: ActTemplateEditor
    /**
     * single() fails the test unless the template holds exactly one text, so every model check
     * assumes a one-text template.
     */
    private val model get() = editor.template!!.texts.single()

    /** Selects the template's text and opens the tool's tab; returns the text tools. */
    private fun open(code: TextToolCodes): FragTextTools {
        editor = openEditor()
        editor.textLayer.tap()
        settle()
        // The cast fails the test if the tap did not put the text tools into the container.
        val tools = editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container) as FragTextTools
        // Tabs are matched by their TextTool tag's code, not by position, so a reorder of the tabs
        // does not break the lookup; first() throws when no tab carries the code.
        val tabs = tools.binding.tabs
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { (it.tag as TextTool).toolCode == code }.select()
        // Lets the tab's fragment transaction commit, so the child fragment manager already holds
        // the tool when tool reads it.
        settle()
        return tools
    }

    /** The tool's own fragment, shown under the tabs. */
    private fun <F : Fragment> tool(code: TextToolCodes): F {
        // The caller's type argument is not checked here; a wrong F only fails where the result is
        // first used as that type.
        @Suppress("UNCHECKED_CAST")
        return open(code).childFragmentManager.findFragmentById(R.id.lyt_sub_tools) as F
    }

    /** Taps the palette's entry at position (0 none, 1 hex code, 2 slider, then the colours). */
    private fun RecyclerView.tapColour(position: Int) {
        // The list gets no layout pass on its own in the test, so it is measured 2000 wide and at
        // most 200 tall and then laid out. That binds view holders, so
        // findViewHolderForAdapterPosition can find the row; a position that does not fit would
        // give null and fail on the !!.
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        layout(0, 0, 2000, measuredHeight)
        // The click goes to the cvColor child, because that view carries the item's click
        // handling.
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cvColor).performClick()
        settle()
    }

    @Test
    fun doubleTapEditsTheTextAndAddTextPutsANewOneOnTheCanvas() {
        editor = openEditor()
        // Two taps in a row on the layer, at 1000 and then 1100, make the double tap that opens
        // the text input; the single tap in open only selects the layer.
        editor.textLayer.tap(1000)
        editor.textLayer.tap(1100)
        settle()
        editor.typeText("Winter")
        assertEquals("Winter", editor.textView.text.toString())
        assertEquals("Winter", model.text)
        // Editing only the words leaves the text colour as it was.
        assertEquals(Color.parseColor("#212121"), editor.textView.textColor)

        // The add-text button opens the input for a new text rather than for the selected one.
        editor.binding.rlAddTextContainer.performClick()
        settle()
        // the input shows after the edit's fade-out: visible and opaque
        assertEquals(View.VISIBLE, editor.binding.fragmentContainer.visibility)
        assertEquals(1f, editor.binding.fragmentContainer.alpha, 0f)
        editor.typeText("Hello")
        // After the add, allTexts must hold exactly one entry, and that entry carries the typed
        // words.
        val added = editor.allTexts.single()
        assertEquals("Hello", added.text)
        // The new layer is appended, so it is the last of the layer manager's text views.
        val layer = editor.layerManager!!.textViews.last()
        assertEquals("Hello", layer.findViewById<EditorTextView>(R.id.tvPhotoEditorText).text.toString())
    }

    @Test
    fun colourFromThePaletteTheHexCodeAndTheHueSlider() {
        val colours = tool<FragColorSelection>(TextToolCodes.COLOR)
        // Per tapColour's positions, 0 to 2 are the none, hex-code and slider entries, so 4 is the
        // second colour in the palette; the test expects #1098f7 there.
        colours.binding.recColors.tapColour(4)
        assertEquals(Color.parseColor("#1098f7"), editor.textView.textColor)
        // The model keeps the colour as a hex string; lowercase() makes the check independent of
        // letter case.
        assertEquals("#1098f7", model.color!!.lowercase())

        // Position 1 opens the hex-code dialog as a child fragment of the colour tool.
        colours.binding.recColors.tapColour(1)
        val dialog = colours.childFragmentManager.fragments.filterIsInstance<FragCustomColorCode>().single()
        val input = dialog.requireView().findViewById<EditText>(R.id.extra)
        input.setText("#FF0000")
        // IME_ACTION_DONE submits the code as the keyboard's done key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals(Color.RED, editor.textView.textColor)
        assertEquals("#ff0000", model.color!!.lowercase())
        // a code of the wrong length reads as white
        assertEquals(Color.WHITE, ColorItem("#12345").toColorInt())

        colours.binding.recColors.tapColour(2)
        val slider = colours.childFragmentManager.findFragmentById(R.id.container_color) as FragColorSlider
        // A progress of 120 is expected to give a hue of 120 degrees, checked within one degree.
        slider.binding.sbHue.progress = 120
        val hsv = FloatArray(3).also { Color.colorToHSV(editor.textView.textColor, it) }
        assertEquals(120f, hsv[0], 1f)
        // Masking with 0xFFFFFF keeps only the RGB bits, so the view and the model agree on the
        // colour whatever alpha each carries.
        assertEquals(editor.textView.textColor and 0xFFFFFF, Color.parseColor(model.color) and 0xFFFFFF)
        // The slider's button removes the slider, which leaves the container_color slot empty.
        slider.binding.button.performClick()
        settle()
        assertNull(colours.childFragmentManager.findFragmentById(R.id.container_color))
    }

    @Test
    fun shadowRadiusAndColour() {
        val shadow = tool<FragTextShadow>(TextToolCodes.SHADOW)
        // A progress of 30 gives a radius of 1.5, so the bar maps progress to radius at 1/20 per
        // step (30 / 20 = 1.5), on the view and the model alike.
        shadow.binding.seekBar.progress = 30
        assertEquals(1.5f, (editor.textView as TextView).shadowRadius, 0.001f)
        assertEquals(1.5f, model.shadowRadius, 0.001f)
        shadow.binding.recyclerView.tapColour(4)
        assertEquals(model.shadowColorInt, (editor.textView as TextView).shadowColor)
        // This shows the tapped entry left the shadow at a colour other than black.
        assertNotEquals("#000000", model.shadowColor)
    }

    @Test
    fun strokeWidthAndColour() {
        val stroke = tool<FragTextStroke>(TextToolCodes.STROKE)
        // The width is set before the colour tap; the border is compared as an Int because
        // outlineSize is whole pixels.
        stroke.binding.seekBar.progress = 8
        stroke.binding.recyclerView.tapColour(4)
        assertEquals(model.border.toInt(), editor.textView.outlineSize)
        assertTrue(model.border > 0f)
        assertEquals(model.borderColorInt, editor.textView.outlineColor)
    }

    @Test
    fun letterAndLineSpacing() {
        val spacing = tool<FragTextSpacing>(TextToolCodes.SPACING)
        // A progress of 50 gives a letter spacing of 0.5 (progress / 100).
        spacing.binding.seekBarFirst.progress = 50
        assertEquals(0.5f, editor.textView.letterSpacing, 0.001f)
        assertEquals(0.5f, model.hSpacing, 0.001f)
        // A progress of 40 gives a line-spacing multiplier of 2 (progress / 20).
        spacing.binding.seekBarSecond.progress = 40
        assertEquals(2f, editor.textView.lineSpacingMultiplier, 0.001f)
        assertEquals(2f, model.vSpacing, 0.001f)

        // a text view that its layout gives a text keeps it when respaced
        val laidOut = EditorTextView(editor, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Hi").build())
        laidOut.setSpacing(5f)
        assertEquals("Hi", laidOut.text.toString())
    }

    @Test
    fun opacity() {
        val opacity = tool<FragTextOpacity>(TextToolCodes.OPACITY)
        // A progress of 40 sets alpha 0.4 on the view and opacity 0.4 on the model.
        opacity.binding.roundSlider.progress = 40
        assertEquals(0.4f, editor.textView.alpha, 0.001f)
        assertEquals(0.4f, model.opacity, 0.001f)
    }

    @Test
    fun alignment() {
        val alignment = tool<FragTextAlignment>(TextToolCodes.ALIGNMENT)
        alignment.binding.btnAlignStart.performClick()
        // The relative horizontal mask drops the vertical bits of gravity; the model stores start
        // alignment as 0.
        assertEquals(Gravity.START, editor.textView.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals(0, model.alignment)
    }

    @Test
    fun fontIsDownloadedOnTapThenSetOnTheText() {
        val fonts = tool<FragFontSelection>(TextToolCodes.FONTS)
        val list = fonts.binding.rvFrames
        // The font list fills asynchronously; waitFor polls until the adapter reports at least one
        // item.
        waitFor("the font list") { list.adapter?.itemCount?.takeIf { it > 0 } }
        // As in tapColour, a manual measure and layout binds the first row so it can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 320, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // This passes only once the typeface is set and the downloaded file exists in external
        // files under the font's path prefixed with a dot.
        val font = waitFor("the font on the text") { model.font.takeIf { editor.textView.typeface != null && File(app.getExternalFilesDir(null), "." + it.filePath).exists() } }
        assertEquals("DejaVuSansMono.ttf", font.filePath)
    }

    @Test
    fun doneClosesTheTools() {
        // Selecting the DONE tab removes the text tools fragment from its container.
        open(TextToolCodes.DONE)
        assertNull(editor.supportFragmentManager.findFragmentById(R.id.image_tool_fragment_container))
    }
}
