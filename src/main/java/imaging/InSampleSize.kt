package imaging

import android.graphics.BitmapFactory
import app.photoeditor.util.EditorViewUtils

/** The decode step (a power of two) that brings the image near reqWidth x reqHeight (EditorViewUtils). */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int =
    EditorViewUtils().calculateInSampleSize(options, reqWidth, reqHeight)
