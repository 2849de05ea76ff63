/*
 * Converts dp to whole pixels by display density: 10 dp at 2.625 gives 26.
 */
package util

import android.content.Context
import kotlin.math.roundToInt

fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
