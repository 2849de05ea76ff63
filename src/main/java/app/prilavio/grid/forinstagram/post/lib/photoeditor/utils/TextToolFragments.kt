/*
 * Holds a font selection fragment; without an argument, each instance builds its own
 * FragFontSelection.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.utils

import androidx.annotation.Keep

import app.prilavio.grid.forinstagram.post.lib.photoeditor.views.fragments.text.FragFontSelection

@Keep
data class TextToolFragments(
    var fontsFragment: FragFontSelection = FragFontSelection(),
)
