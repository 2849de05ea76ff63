package listeners

import android.view.View
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.Font

/** A row of the font list was tapped. */
interface FontClickListener {
    fun onFontClick(view: View?, position: Int, font: Font)
}
