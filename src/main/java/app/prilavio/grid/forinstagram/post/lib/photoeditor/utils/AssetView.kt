/*
 * Pairs a string id with a View; equality compares both.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import android.view.View

import androidx.annotation.Keep

@Keep
data class AssetView(val id: String, val child: View)
