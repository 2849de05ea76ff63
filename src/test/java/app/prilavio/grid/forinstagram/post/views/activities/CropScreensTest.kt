/*
 * Covers the screens after the editor. ActCrop cuts a picture's 3x3 frame into tiles,
 * ActCropResult shows cached tiles from CropState and saves or shares them, and ActPreview shows a
 * template with its grid. startCrop and startResult rebuild the state each screen receives, so
 * each screen can be tested on its own. For ActCrop that is a cached picture plus extras; for
 * ActCropResult it is nine cached tiles with their uris and counts in CropState. Colours are
 * compared per channel with a tolerance of 8 because tiles go through JPEG files.
 */
package app.prilavio.grid.forinstagram.post.views.activities

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import app.crop.CropState
import app.dialog.ConfirmDialog
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.prilavio.grid.forinstagram.post.simpleCropView.CropImageView
import app.prilavio.grid.forinstagram.post.simpleCropView.Utils
import app.template.adapter.ImageGridAdapter
import helpers.ConsentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import java.io.File
import java.time.Duration
import kotlin.math.abs
import kotlin.math.roundToInt

/** The crop screen, the crop result screen and the grid preview, each started as the app starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropScreensTest : AppTest() {
    /**
     * Nine distinct colours in row-major order. Index k belongs at column k % 3 and row k / 3.
     */
    private val colors = intArrayOf(
        Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW, Color.CYAN, Color.MAGENTA,
        Color.BLACK, Color.WHITE, Color.GRAY,
    )

    private fun tile(color: Int) = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * What the editor hands the crop screen: its picture cached as temp.jpeg, and the template's extras. The
     * picture is 300x500: a 3x3 grid of colours in the middle, grey bands of 100 above and below it.
     */
    private fun startCrop(): ActCrop {
        val picture = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        val canvas = Canvas(picture)
        colors.forEachIndexed { k, color ->
            canvas.drawBitmap(tile(color), (k % 3) * 100f, 100 + (k / 3) * 100f, Paint())
        }
        // The uri returned for the cached temp.jpeg becomes the intent's data.
        val uri = Utils.helper.saveBitmapToCache(app, picture, "temp.jpeg")
        val intent = Intent(app, ActCrop::class.java).setData(uri)
            .putExtra("type", "3x3").putExtra("id", "t33a")
            .putExtra("isPremium", false).putExtra("showRewardedAd", false)
            .putStringArrayListExtra("tags", arrayListOf("Travel"))
        val crop = Robolectric.buildActivity(ActCrop::class.java, intent).setup().get()
        waitFor("picture") { crop.binding.cropView.drawable }
        return crop
    }

    /** What the crop screen leaves the result screen: the nine tiles cached, their uris in CropState, the extras. */
    private fun startResult(): ActivityController<ActCropResult> {
        CropState.activeCount = 3
        CropState.pendingCount = 3
        CropState.pendingUris = ArrayList(colors.indices.map { k ->
            Utils.helper.saveBitmapToCache(app, tile(colors[k]), "${k / 3}${k % 3}.jpeg")!!
        })
        val intent = Intent(app, ActCropResult::class.java)
            .putExtra("type", "3x3").putExtra("id", "t33a").putExtra("isGrid", false)
            .putExtra("isPremium", false).putExtra("showRewardedAd", false)
            .putStringArrayListExtra("tags", arrayListOf("Travel"))
        return Robolectric.buildActivity(ActCropResult::class.java, intent).setup()
    }

    private fun assertColor(expected: Int, actual: Int) {
        // Red, green and blue may each differ by at most 8. Alpha is ignored, and the failure
        // message prints both colours in hex.
        val near = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) <= 8 }
        assertTrue("${Integer.toHexString(actual)} is not ${Integer.toHexString(expected)}", near)
    }

    /**
     * Only inserts into the external images table count as gallery saves.
     */
    private fun galleryInserts() = shadowOf(app.contentResolver).insertStatements
        .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        .map { it.contentValues }

    @Test
    fun cropCutsTheFrameIntoTheGridsTilesAndOpensTheResult() {
        // the 3:3 frame starts as the largest square in the middle of the picture: the grid of colours
        val crop = startCrop()
        // The "3x3" type gives the crop view a 3 by 3 grid.
        assertEquals(PointF(3f, 3f), crop.binding.cropView.gridSize)

        crop.binding.panel.performClick()
        val next = waitFor("result screen") { shadowOf(crop).nextStartedActivity }

        assertEquals(ActCropResult::class.java.name, next.component!!.className)
        assertEquals("t33a", next.getStringExtra("id"))
        val tiles = CropState.pendingUris!!
        assertEquals(9, tiles.size)
        // Tiles come back in row-major order. Each is 100 px wide, and its centre has its own grid
        // colour, which shows the frame covered exactly the 300x300 colour area.
        tiles.forEachIndexed { k, uri: Uri ->
            val tile = app.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            assertEquals(100, tile.width)
            assertColor(colors[k], tile.getPixel(50, 50))
        }
    }

    @Test
    fun theFramedPictureOnScreenIsWhatIsCut() {
        val crop = startCrop()
        val view = crop.binding.cropView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // Reads the private frame rectangle by reflection, in view coordinates.
        val frame = CropImageView::class.java.getDeclaredField("frame").apply { isAccessible = true }.get(view) as RectF

        crop.binding.panel.performClick()
        waitFor("tiles") { shadowOf(crop).nextStartedActivity }
        CropState.pendingUris!!.forEachIndexed { k, uri ->
            val tile = app.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            for (x in listOf(0.1f, 0.9f)) for (y in listOf(0.1f, 0.9f)) {
                // Samples 10% and 90% across and down tile k's cell within the on-screen frame.
                // For k = 4 and x = 0.1, left is frame.left + frame.width × 1.1 / 3.
                val left = frame.left + frame.width() * (k % 3 + x) / 3
                val top = frame.top + frame.height() * (k / 3 + y) / 3
                assertColor(tile.getPixel(50, 50), screen.getPixel(left.toInt(), top.toInt()))
            }
        }
    }

    @Test
    fun cropAgainAfterComingBackFromTheResultScreen() {
        val crop = startCrop()
        crop.binding.panel.performClick()
        val next = waitFor("result screen") { shadowOf(crop).nextStartedActivity }
        // Takes the result screen all the way through destroy, so whatever it clears on destroy is
        // gone before the second crop.
        Robolectric.buildActivity(ActCropResult::class.java, next).setup().pause().stop().destroy()

        crop.binding.panel.performClick()

        assertEquals(ActCropResult::class.java.name, waitFor("result again") { shadowOf(crop).nextStartedActivity }.component!!.className)
        // The second crop reaches the result screen again without showing any toast.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPictureThatCannotBeReadIsReported() {
        // The uri points to a cache file that does not exist, so loading must fail.
        val intent = Intent(app, ActCrop::class.java).setData(Uri.fromFile(File(app.cacheDir, "missing.jpeg")))
            .putExtra("type", "3x3").putExtra("id", "t33a")
            .putStringArrayListExtra("tags", arrayListOf<String>())
        val crop = Robolectric.buildActivity(ActCrop::class.java, intent).setup().get()

        waitFor("toast") { ShadowToast.getTextOfLatestToast() }
        assertEquals(crop.getString(R.string.error_loading_image), ShadowToast.getTextOfLatestToast())
        assertNull(crop.binding.cropView.drawable)
    }

    @Test
    fun menuSaveWritesThePictureToTheGallery() {
        val crop = startCrop()

        shadowOf(crop).clickMenuItem(R.id.action_save)
        waitFor("saved") { ShadowToast.getTextOfLatestToast() }

        assertEquals(crop.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast())
        val saved = galleryInserts().single()
        // The name must be IMG, eight digits, an underscore, six digits and .jpeg. The path must
        // start under Pictures/Puzzle with the type in upper case.
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(Regex("IMG\\d{8}_\\d{6}\\.jpeg")))
        assertTrue(saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("Pictures/Puzzle/(3X3)-"))
    }

    @Test
    fun menuShareSendsThePicture() {
        val crop = startCrop()

        shadowOf(crop).clickMenuItem(R.id.action_share)

        val chooser = shadowOf(crop).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's inner SEND intent must carry the same uri the crop screen was started
        // with.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(crop.intent.data, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun tilesAreNumberedAndATappedTileGoesToInstagramOnlyWhenInstalled() {
        val result = startResult().get()
        val grid = result.binding.grid
        val adapter = grid.adapter as ImageGridAdapter
        assertEquals(9, adapter.count)
        assertEquals(3, grid.numColumns)
        val first = adapter.getView(0, null, grid)
        // The tile at position 0 is labelled "9".
        assertEquals("9", first.findViewById<TextView>(R.id.gridTileNumber).text)

        first.performClick()
        // If the package is not installed, a tap shows a toast and starts nothing.
        assertEquals(result.getString(R.string.alert_app_not_exist), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(result).nextStartedActivity)

        // Registering the package with the shadow package manager makes it count as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.instagram.android"
            applicationInfo = ApplicationInfo().apply { packageName = "com.instagram.android"; enabled = true }
        })
        adapter.getView(4, null, grid).performClick()

        val send = shadowOf(result).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("com.instagram.android", send.`package`)
        // The tile at position 4 shares the uri at index 4 of CropState.pendingUris.
        assertEquals(CropState.pendingUris!![4], send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun saveAfterTheConfirmDialogPutsEveryTileInTheGallery() {
        val result = startResult().get()

        result.binding.button.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.btnYes.performClick()
        waitFor("saved") { ShadowToast.getTextOfLatestToast() }

        assertEquals(result.getString(R.string.alert_save_success), ShadowToast.getTextOfLatestToast())
        // Each display name is cut before "_IMG", and the prefixes must read 9 down to 1 in insert
        // order.
        val names = galleryInserts().map { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).substringBefore("_IMG") }
        assertEquals((9 downTo 1).map { "$it" }, names)
    }

    @Test
    fun theReviewIsAskedForOnceTheCountReachesThree() {
        val settings = ConsentHelper.getInstance(app)!!
        // Starting from 2, the first result screen raises the count to 3 without making the
        // interstitial due. The next one finds 3, makes it due and resets the count to 0.
        settings.setCount(2)
        val second = startResult().get()
        // One second of looper time plus an idle lets the screen's delayed and posted work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.interstitialDue)
        assertEquals(3, settings.getCount())

        val third = startResult().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(third.interstitialDue)
        assertEquals(0, settings.getCount())
    }

    @Test
    fun homeLeavesForTheHomeScreenAndTheTilesGoWithTheResultScreen() {
        val controller = startResult()
        val result = controller.get()
        val tiles = File(Utils.helper.getDiskCacheDir(app), "00.jpeg")
        assertTrue(tiles.exists())

        shadowOf(result).clickMenuItem(R.id.menu_action_go_home)
        val home = shadowOf(result).nextStartedActivity
        assertEquals(ActNavigation::class.java.name, home.component!!.className)
        // The flags must be exactly CLEAR_TASK combined with NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)

        // Destroying the result screen must delete the cached tile files.
        controller.pause().stop().destroy()
        assertFalse(tiles.exists())
    }

    @Test
    fun previewShowsTheTemplateWithItsGridFrameAndItsBackArrowLeaves() {
        // The positional constructor receives 2160 and 3240 and a preview image from the stub
        // backend, and the type is set to "3x2".
        val template = Template(
            "t32a", emptyList(), null, 2160, emptyList(), false, backend.url() + "files/p32.png", "", false,
            emptyList(), 3240, true, false, false, false, "", emptyList()
        ).apply { type = "3x2" }
        val preview = Robolectric.buildActivity(ActPreview::class.java, Intent(app, ActPreview::class.java).putExtra("template", template))
            .setup().get()
        val cropView = preview.binding.cropView

        val shown = waitFor("preview image") { (cropView.drawable as? BitmapDrawable)?.bitmap }
        // The decoded preview bitmap is 90x60.
        assertEquals(90 to 60, shown.width to shown.height)
        assertEquals(PointF(3f, 2f), cropView.gridSize)
        // The view height is 2160 × screen width / 3240, rounded. For example, a 1080 px wide
        // screen gives 720.
        assertEquals((2160 * app.resources.displayMetrics.widthPixels / 3240f).roundToInt(), cropView.layoutParams.height)

        preview.binding.back.performClick()
        assertTrue(preview.isFinishing)
    }
}
