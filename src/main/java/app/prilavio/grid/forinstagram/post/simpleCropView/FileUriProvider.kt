package app.prilavio.grid.forinstagram.post.simpleCropView

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Content URIs for the app's own files, through the FileProvider whose authority is the package name. */
object FileUriProvider {
    @JvmStatic
    fun getUriForFile(context: Context, authority: String, file: File): Uri =
        FileProvider.getUriForFile(context, authority, file)

    /** A picked image's copy, kept by its file path: the editor decodes it from the path (asCompressedBitmap). */
    fun getUri(context: Context, authority: String, file: File): Uri? = Uri.fromFile(file)

    fun getFileUri(context: Context, authority: String, file: File): Uri? = getUriForFile(context, authority, file)
}
