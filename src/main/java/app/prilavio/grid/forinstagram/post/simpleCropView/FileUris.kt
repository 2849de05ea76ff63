package app.prilavio.grid.forinstagram.post.simpleCropView

import android.content.Context
import android.net.Uri
import java.io.File

/** [FileUriProvider] under the name the feedback form calls (Java: `FileUris.helper`). */
class FileUris {
    companion object Helper {
        @JvmField
        val helper: Helper = this

        fun getUriForFile(context: Context, authority: String, file: File): Uri =
            FileUriProvider.getUriForFile(context, authority, file)
    }
}
