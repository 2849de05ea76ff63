/*
 * Utility methods for the crop and photo editor screens, kept in the companion object so callers
 * reach them without an instance. Interaction tracking goes through trackEvent, which checks a
 * per-event boolean resource and then has fireInteraction post the event off the main thread.
 * Content Uris are turned into file paths by getFilePath, which delegates to getDataColumn for
 * provider queries and to copyFileToCache for cloud-backed documents. Bitmaps are bounded with
 * calculateSampleSize before decoding and are written either to the disk cache folder or to the
 * shared Pictures collection. Purchase and ad-consent flags are synced through ConsentHelper.
 */
package app.prilavio.grid.forinstagram.post.simpleCropView

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import ads.AdsManager
import app.network.ApiServiceFactory
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.lib.photoeditor.network.models.InteractionBody
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel
import helpers.ConsentHelper
import app.crop.CropState
import app.crop.MediaScanCallback
import app.photoeditor.util.NetworkUtils
import reporting.ErrorReporter

import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Utils {

    companion object Helper {
        @JvmField
        val helper: Helper = this

        /**
         * Ad initialisation callback that clears the ads consent flag in onResult, whatever value
         * success carries.
         */
        class InitCallback(private val consentHelper: ConsentHelper) : AdsManager.Callback {
            override fun onResult(success: Boolean) {
                consentHelper.setAdsConsent(false)
            }
        }

        /**
         * Shared mutable state: calculateSampleSize overwrites these with the full-size bounds of
         * the last image it measured, so they are only meaningful right after that call.
         */
        var imageWidth = 0
        var imageHeight = 0
        const val maxWidth = 2048
        const val maxHeight = 4096


        /**
         * Records an interaction only if the event's own boolean resource is true; for example
         * "Bought" is sent only when R.bool.recordBought is true, and any name not in the list
         * below is silently ignored.
         */
        fun trackEvent(
            context: Context,
            canTrack: Boolean,
            id: String,
            eventName: String,
            extra: String,
            model: TemplatesViewModel
        ) {
            // Each branch differs only in the resource it checks, so a new event needs both a
            // branch here and a matching boolean resource.
            when (eventName) {
                "TemplateView" -> {
                    if (!context.resources.getBoolean(R.bool.recordTemplateView)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "TemplateImpression" -> {
                    if (!context.resources.getBoolean(R.bool.recordTemplateImpression)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "EditedTemplateShared" -> {
                    if (!context.resources.getBoolean(R.bool.recordEditedTemplateShared)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "CroppedTemplateShared" -> {
                    if (!context.resources.getBoolean(R.bool.recordCroppedTemplateShared)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "CroppedImageSaved" -> {
                    if (!context.resources.getBoolean(R.bool.recordCroppedImageSaved)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "Bought" -> {
                    if (!context.resources.getBoolean(R.bool.recordBought)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "TemplateSearched" -> {
                    if (!context.resources.getBoolean(R.bool.recordTemplateSearched)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "TagTaped" -> {
                    if (!context.resources.getBoolean(R.bool.recordTagTaped)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "EditedTemplateCropped" -> {
                    if (!context.resources.getBoolean(R.bool.recordEditedTemplateCropped)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "EditedTemplateSaved" -> {
                    if (!context.resources.getBoolean(R.bool.recordEditedTemplateSaved)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "TemplateEdited" -> {
                    if (!context.resources.getBoolean(R.bool.recordTemplateEdited)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "TemplateEdit" -> {
                    if (!context.resources.getBoolean(R.bool.recordTemplateEdit)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }

                "TemplateUnLocked" -> {
                    if (!context.resources.getBoolean(R.bool.recordTemplateUnlock)) {
                        return
                    }
                    fireInteraction(canTrack, id, eventName, extra, model)
                }
            }
        }

        /**
         * Fire-and-forget: returns at once, and the request runs later on an IO thread, so callers
         * get no result or error back.
         */
        fun fireInteraction(
            canTrack: Boolean,
            templateId: String,
            eventName: String,
            extra: String,
            model: TemplatesViewModel
        ) {
            // A fresh scope is made on each call and is not bound to any lifecycle, so the
            // launched work is not cancelled when a screen closes.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                withContext(Dispatchers.IO) {
                    val context = model.repository.context
                    // The repository's context must be non-null here or the !! throws inside the
                    // coroutine; with no connection nothing is sent and nothing is queued for
                    // later.
                    if (NetworkUtils.isInternetAvailable(context!!)) {
                        val apiService = ApiServiceFactory.createApiService(context)
                        apiService?.createInteraction(
                            InteractionBody(
                                canTrack,
                                templateId,
                                eventName,
                                extra,
                                model.repository.userId,
                                model.repository.token
                            )
                        )
                    }
                }
            }
        }

        /**
         * Copies the Uri's bytes into cacheDir under the provider's display name and returns the
         * new file's path, or null if the name escapes the cache folder or the copy fails.
         */
        fun copyFileToCache(uri: Uri, context: Context): String? {
            val returnCursor = context.contentResolver.query(
                uri, null, null,
                null, null
            )
            val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            // Wrapping in File(...).name keeps only the last path segment, so a display name like
            // "a/b.jpg" becomes "b.jpg".
            val name = File(returnCursor.getString(nameIndex)).name
            returnCursor.close()
            val file = File(context.cacheDir, name)
            // The canonical check rejects names that still resolve outside cacheDir, such as ".."
            // whose canonical parent is cacheDir's own parent.
            if (file.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
                return null
            }

            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                val outputStream = FileOutputStream(file)
                var read: Int
                // The buffer is the smaller of available() and 1 MiB: 300 KB available gives a 300
                // KB buffer, 5 MB gives 1 MiB, none reported gives 1 MiB, and the loop reads until
                // -1 either way.
                val maxBufferSize = 1 * 1024 * 1024
                val bytesAvailable: Int = inputStream!!.available()
                val bufferSize = if (bytesAvailable > 0) Math.min(bytesAvailable, maxBufferSize) else maxBufferSize
                val buffers = ByteArray(bufferSize)
                while (inputStream.read(buffers).also { read = it } != -1) {
                    outputStream.write(buffers, 0, read)
                }
                inputStream.close()
                outputStream.close()
            } catch (e: Exception) {
                ErrorReporter.instance().report(e)
                // A copy that failed gives no path.
                return null
            }
            return file.path
        }

        /**
         * Queries one row and returns its "_data" path column, or "_display_name" for the
         * gallery3d provider; null when there is no row or the column is absent.
         */
        fun getDataColumn(
            context: Context, uri: Uri?, selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val column = "_data"
            val column2 = "_display_name"
            val projection = arrayOf(column, column2)
            try {
                cursor =
                    context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val uri1 = uri.toString()
                    var index: Int
                    // The gallery3d provider is matched by Uri prefix and answered with a display
                    // name, not a full path.
                    if (uri1.startsWith("content://com.google.android.gallery3d")) {
                        index = cursor.getColumnIndex(column2)
                    } else {
                        index = cursor.getColumnIndex(column)
                    }
                    // getColumnIndex returns -1 for a column the provider does not expose; this
                    // gives null rather than letting getString throw.
                    if (index == -1) return null
                    return cursor.getString(index)
                }
            } finally {
                if (cursor != null) cursor.close()
            }
            return null
        }


        /**
         * Dispatches on Uri kind: document Uris by provider authority, plain content Uris by query
         * or copy, and file Uris by their path; anything else gives null.
         */
        fun getFilePath(context: Context, uri: Uri): String? {
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // ExternalStorageProvider
                if ("com.android.externalstorage.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // A document id has the form "<volume>:<relative path>";
                    // "primary:Pictures/a.jpg" gives type "primary" and folder "/Pictures/a.jpg".
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    val folder = "/" + split[1]
                    var fullPath: String
                    // For the primary volume the path is tried under the external storage root
                    // first and returned only if a file exists there.
                    if ("primary".equals(type, ignoreCase = true)) {
                        fullPath = Environment.getExternalStorageDirectory().toString() + folder
                        if (fileExists(fullPath)) return if (fullPath !== "") fullPath else null
                    }
                    // Try the secondary storage first, then the external storage
                    fullPath = System.getenv("SECONDARY_STORAGE").orEmpty() + folder
                    // With SECONDARY_STORAGE unset, orEmpty leaves just the folder; when that path
                    // is missing, the EXTERNAL_STORAGE candidate becomes the result.
                    if (!fileExists(fullPath)) {
                        fullPath = System.getenv("EXTERNAL_STORAGE").orEmpty() + folder
                        fileExists(fullPath)
                    }
                    return if (fullPath !== "") fullPath else null
                }
                // DownloadsProvider
                if ("com.android.providers.downloads.documents" == uri.authority) {
                    // First attempt: if the provider returns a display name, the path is built as
                    // "<external storage>/Download/<name>" without checking that the file exists.
                    var cursor: Cursor? = null
                    try {
                        cursor = context.contentResolver.query(
                            uri,
                            arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null
                        )
                        if (cursor != null && cursor.moveToFirst()) {
                            val fileName = cursor.getString(0)
                            val path =
                                Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                            if (!TextUtils.isEmpty(path)) {
                                return path
                            }
                        }
                    } finally {
                        cursor?.close()
                    }
                    // Fallback when no name row was found: a numeric id is appended to the public
                    // downloads Uri and resolved through getDataColumn.
                    val id = DocumentsContract.getDocumentId(uri)
                    val filePath = try {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            java.lang.Long.valueOf(id)
                        )
                        getDataColumn(context, contentUri, null, null)
                    } catch (e: NumberFormatException) {
                        ErrorReporter.instance().report(e)
                        // A non-numeric id such as a raw path is handled here:
                        // "/document/raw:/storage/emulated/0/Download/a.jpg" becomes
                        // "/storage/emulated/0/Download/a.jpg".
                        uri.path!!.replaceFirst(Regex("^/document/raw:"), "")
                            .replaceFirst(Regex("^raw:"), "")
                    }
                    return filePath
                }
                // MediaProvider
                if ("com.android.providers.media.documents" == uri.authority) {
                    // A media document id like "image:42" selects the Images collection and looks
                    // up the row whose _id is "42".
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    val contentUri: Uri?
                    val selection = "_id=?"
                    contentUri = when (type) {
                        "image" -> {
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                        "video" -> {
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        "audio" -> {
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                        else -> {
                            null
                        }
                    }
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
                // Drive documents have no local path, so their bytes are copied into the cache and
                // that copy's path is returned.
                if (isGoogleDriveUri(uri)) return copyFileToCache(uri, context)
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Google Photos Uris can carry a second content Uri as a path segment; that inner
                // Uri is resolved recursively.
                if ("com.google.android.apps.photos.content" == uri.authority || "com.google.android.apps.photos.contentprovider" == uri.authority) {
                    var contentPath = ""
                    for (segment in uri.pathSegments) {
                        if (segment.startsWith("content://")) {
                            contentPath = segment
                            break
                        }
                    }
                    return if (contentPath !== "") {
                        getFilePath(context, Uri.parse(contentPath))
                    } else null
                }
                // Other content Uris are resolved by reading their "_data" column, except Drive
                // ones, which are copied.
                return if (isGoogleDriveUri(uri)) copyFileToCache(uri, context) else getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path
            }
            // Reached by document Uris from any other provider and by schemes other than content
            // and file.
            return null
        }

        fun fileExists(filePath: String): Boolean {
            val file = File(filePath)
            return file.exists()
        }


        fun isGoogleDriveUri(uri: Uri): Boolean {
            return "com.google.android.apps.docs.storage" == uri.authority || "com.google.android.apps.docs.storage.legacy" == uri.authority
        }

        /**
         * Sets the subscribed flag to true when any of subscribed, trial active or purchased is
         * set, and to false when none is; the two tests are complements, so one of them runs on
         * each call.
         */
        fun syncPurchaseState(context: Context) {
            val consentHelper = ConsentHelper.get(context)
            // ConsentHelper.get must return non-null here; the !! throws otherwise.
            if (consentHelper?.isSubscribed()!! || consentHelper.isTrialActive() || consentHelper.isPurchased()) {
                consentHelper.setSubscribed(true)
            }
            if (!consentHelper.isSubscribed() && !consentHelper.isTrialActive() && !consentHelper.isPurchased()) {
                consentHelper.setSubscribed(false)
            }
        }

        /**
         * Reads only the image bounds, then doubles the sample size until both dimensions divided
         * by it fit in maxSize; 5000x3000 with maxSize 2048 goes 1, 2, 4 and returns 4 (1250x750).
         */
        fun calculateSampleSize(context: Context, uri: Uri, maxSize: Int): Int {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            var input: InputStream? = null

            try {
                input = context.contentResolver.openInputStream(uri)
                BitmapFactory.decodeStream(input, null, options)
            } catch (e: FileNotFoundException) {
                ErrorReporter.instance().report(e)
            } finally {
                closeQuietly(input)
            }

            // When decoding the bounds fails, BitmapFactory leaves outWidth and outHeight at -1,
            // so the loop below never runs and 1 is returned.
            imageWidth = options.outWidth
            imageHeight = options.outHeight

            var size = 1
            // Integer division is used, so a side is treated as fitting once its quotient is at
            // most maxSize; 4100/2 = 2050 still exceeds 2048 and forces the next doubling.
            while (options.outWidth / size > maxSize || options.outHeight / size > maxSize) {
                size *= 2
            }
            return size
        }

        /**
         * Closes without throwing; any failure, including an Error, is reported and swallowed, and
         * null is ignored.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable == null) {
                return
            }
            try {
                closeable.close()
            } catch (e: Throwable) {
                ErrorReporter.instance().report(e)
            }
        }


        /**
         * Ads are initialised only when consent was already given; the callback then clears the
         * ads consent flag.
         */
        fun resetSetting(context: Context) {
            val consentHelper = ConsentHelper.get(context)
            if (consentHelper?.isConsentGiven() == true) {
                AdsManager.init(InitCallback(consentHelper))
            }
        }

        /**
         * Same effect as syncPurchaseState; the purchased flag is read from ConsentHelper, not set
         * here.
         */
        fun markLifetimePurchased(context: Context) = syncPurchaseState(context)

        /** Removes the crop tiles ("<row><column>.jpeg") from the disk cache folder; temp.jpeg stays. */
        fun deleteDirFiles(context: Context) {
            // The pattern is digits only, so "12.jpeg" is deleted but "12.png" and "a1.jpeg" are
            // not; a null cache folder or failed listing deletes nothing.
            getDiskCacheDir(context)?.listFiles { file -> file.name.matches(Regex("\\d+\\.jpeg")) }?.forEach { it.delete() }
        }

        /**
         * Decodes with a power-of-two sample size chosen so both sides fit within reqWidth;
         * returns null if the Uri cannot be opened or decoding fails.
         */
        fun decodeSampledBitmap(context: Context, uri: Uri?, reqWidth: Int): Bitmap? {
            var bitmap: Bitmap? = null
            var input: InputStream? = null
            try {
                input = context.contentResolver.openInputStream(uri!!)
                if (input != null) {
                    val options = BitmapFactory.Options()
                    // calculateSampleSize opens its own stream to read bounds, so the Uri is read
                    // twice while this input stays unread until the decode below.
                    options.inSampleSize = calculateSampleSize(context, uri, reqWidth)
                    options.inJustDecodeBounds = false
                    bitmap = BitmapFactory.decodeStream(input, null, options)
                }
            } catch (e: FileNotFoundException) {
                ErrorReporter.instance().report(e)
                e.printStackTrace()
            } finally {
                try {
                    input?.close()
                } catch (e: IOException) {
                    ErrorReporter.instance().report(e)
                    e.printStackTrace()
                }
            }

            return bitmap
        }


        /**
         * Writes the bitmap as JPEG into the disk cache folder and returns the Uri from
         * FileUriProvider using the package name as authority, or null when the bitmap or folder
         * is null or writing fails.
         */
        fun saveBitmapToCache(
            context: Context,
            bitmap: Bitmap?,
            fileName: String
        ): Uri? {
            // A null bitmap shows a toast and returns before any file is touched; this must run on
            // a thread that can show toasts.
            if (bitmap == null) {
                Toast.makeText(context, "Oops! something went wrong...", Toast.LENGTH_LONG)
                    .show()
                return null
            }

            var dir: File? = null
            var fileOutputStream: FileOutputStream? = null
            var fileUri: Uri? = null
            try {
                // getExternalCacheDir can return null when shared storage is unavailable, so the
                // folder is checked before building the path.
                if (getDiskCacheDir(context) == null) {
                    Toast.makeText(context, "Oops! something went wrong...", Toast.LENGTH_LONG)
                        .show()
                    return null
                }
                dir = getDiskCacheDir(context)
                val path: String =
                    dir!!.path + "/" + fileName
                Log.d("", "str------->" + path)
                fileOutputStream = FileOutputStream(path)
                // The output is always JPEG at quality 100, whatever extension fileName carries.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                val authority: String = "" + context.applicationContext.packageName
                // The Uri is obtained while the stream is still open; the file contents are
                // complete because compress has already returned.
                fileUri = FileUriProvider.getFileUri(context, authority, File(path))
                try {
                    fileOutputStream.close()
                } catch (e: Exception) {
                    ErrorReporter.instance().report(e)
                    e.printStackTrace()
                }
            } catch (e: IOException) {
                ErrorReporter.instance().report(e)
                e.printStackTrace()
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (e: IOException) {
                    ErrorReporter.instance().report(e)
                    e.printStackTrace()
                }
            }
            return fileUri
        }

        /**
         * Prefers the external cache folder when storage is mounted or built in, else the internal
         * cache; the external one may be null, which callers check.
         */
        fun getDiskCacheDir(context: Context): File? {
            // Use the external cache dir if media is mounted or storage is built-in,
            // otherwise use the internal cache dir
            return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
            ) context.externalCacheDir
            else context.cacheDir
        }

        /**
         * Saves one bitmap into the Pictures collection; position -1 gives
         * "IMG<yyyyMMdd_HHmmss>.jpeg", position 3 gives "3_IMG<yyyyMMdd_HHmmss>.jpeg", so tiles
         * saved with the same currentTime share a folder and differ only by prefix.
         */
        fun saveBitmapToGallery(
            context: Context, compressFormat: Bitmap.CompressFormat,
            bitmap: Bitmap, position: Int, type: Int, currentTime: Long
        ) {
            try {
                // currentTime drives both the file name here and the folder name in
                // getOutputDirectory, so one batch of saves stays in one folder.
                val ts = Date(currentTime)
                val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
                val date: String = dateFormat.format(ts)
                val outputPath =
                    getOutputDirectory(type, currentTime, context)

                var imageName = ""
                val extension: String = getFileExtension(compressFormat)
                imageName = if (position == -1) {
                    "IMG" + date + "." + extension
                } else {
                    "$position" + "_IMG" + date + "." + extension
                }
                Log.d("", "imagepath---------$outputPath")

                // From Android Q the file goes through MediaStore with a relative path; earlier
                // versions write straight to the absolute folder and then request a media scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    val values = ContentValues()
                    val fname = imageName
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fname)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/$extension")
                    // On Q and later getOutputDirectory returns a relative path such as
                    // "Pictures/Puzzle/", which is what RELATIVE_PATH expects.
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, outputPath)

                    val resolver = context.contentResolver
                    val uri = context.contentResolver
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // If the insert returns null, nothing is written and no error is raised.
                    uri?.let {
                        val outputStream = resolver.openOutputStream(uri)
                        outputStream?.use {
                            bitmap.compress(compressFormat, 100, it)
                        }
                    }

                } else {
                    // createNewFile returns false for an existing file without failing, and
                    // FileOutputStream then overwrites it.
                    val imageFile = File(outputPath, imageName)
                    imageFile.createNewFile()
                    val fos = FileOutputStream(imageFile)
                    fos.use {
                        bitmap.compress(compressFormat, 100, it)
                    }
                    // The scan makes the new file visible in gallery apps on versions that lack
                    // MediaStore insert.
                    MediaScannerConnection.scanFile(
                        context, arrayOf(imageFile.toString()), arrayOf("image/*"),
                        MediaScanCallback.INSTANCE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorReporter.instance().report(e)
            }
        }

        /**
         * Maps PNG to "png" and every other format to "jpeg"; the result is used for both the file
         * extension and the MIME subtype.
         */
        fun getFileExtension(format: Bitmap.CompressFormat): String {
            return when (format) {
                Bitmap.CompressFormat.JPEG -> "jpeg"
                Bitmap.CompressFormat.PNG -> "png"
                else -> "jpeg"
            }
        }

        /**
         * For type 0 the folder is "Puzzle/(<activeCount>X<pendingCount>)-<yyyyMMdd_HHmmss>", so
         * counts 3 and 2 give "Puzzle/(3X2)-…"; any other type uses "Puzzle/". Q and later get a
         * relative path with no folder created; older versions get an absolute path, created if
         * missing.
         */
        @Suppress("DEPRECATION")
        fun getOutputDirectory(type: Int, currentTime: Long, context: Context): String {
            val ts = Date(currentTime)
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
            val date: String = dateFormat.format(ts)
            val myDir = "Puzzle/"
            var myDir2: String=""
            if (type == 0) {
                myDir2 = "$myDir(" + CropState.activeCount + "X" + CropState.pendingCount + ")-" + date
            } else {
                myDir2 = myDir
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Environment.DIRECTORY_PICTURES + File.separator + myDir2
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // On API 22 and below the folder is built under the external storage root's
                // "/Pictures" by hand.
                val file = File(
                    Environment.getExternalStorageDirectory().toString() +
                            "/Pictures" + File.separator + myDir2
                )
                if (!file.exists()) {
                    file.mkdirs()
                }
                file.absolutePath
            } else {
                // Between API 23 and 28 the public Pictures directory is used as the base.
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + myDir2
                )
                if (!file.exists()) {
                    file.mkdirs()
                }
                file.absolutePath
            }
        }

        /**
         * Returns each tag's text in list order; an empty list gives an empty list.
         */
        fun getTagNames(tags: List<Tag>): ArrayList<String> {
            val names = ArrayList<String>()
            for (tag in tags) {
                names.add(tag.tag)
            }
            return names
        }

        /**
         * Gives the rotation in degrees: for authorities ending in "media" it reads the
         * ORIENTATION column, otherwise it resolves a file path and reads the EXIF orientation;
         * failures leave 0.
         */
        fun getImageRotation(context: Context, uri: Uri): Int {
            // The Uri must have an authority; the !! throws for a Uri without one, such as many
            // file Uris.
            val pathColumnName = uri.authority!!.lowercase(Locale.getDefault())
            var cursor: Cursor? = null
            var rotation = 0
            var file: File? = null
            if (pathColumnName.endsWith("media")) {
                val columns = arrayOf(MediaStore.Images.Media.ORIENTATION)
                try {
                    cursor = context.contentResolver.query(uri, columns, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        rotation = cursor.getInt(0)
                    }
                } catch (e: RuntimeException) {
                    ErrorReporter.instance().report(e)
                    e.printStackTrace()
                }
                // A null cursor means the query gave nothing, and the default 0 is returned.
                if (cursor == null) {
                    return rotation
                }
                cursor.close()
            } else {
                // Only Uris that getFilePath can turn into a local path get an EXIF reading.
                val path = getFilePath(context, uri)
                if (path != null) {
                    file = File(path)
                }
                if (file != null) {
                    try {
                        // Only plain rotations are mapped; flipped or transposed orientations and
                        // a missing tag give 0.
                        rotation =
                            when (ExifInterface(file.absolutePath)
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                                else -> 0
                            }
                    } catch (e: IOException) {
                        ErrorReporter.instance().report(e)
                        e.printStackTrace()
                    }
                }
            }
            return rotation
        }

        /**
         * Builds "<Pictures>/<folder_name_puzzle_template>/<comp_name>" from string resources,
         * falling back to the storage root and then to the bare "Pictures" name when a base
         * directory is null.
         */
        fun getDefaultFolderPath(context: Context): String {
            var folderPath: String
            var filePath: File? = null
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (filePath == null) {
                filePath = Environment.getExternalStorageDirectory()
            }
            folderPath = if (filePath != null) {
                filePath.path + "/" + context.resources.getString(R.string.folder_name_puzzle_template)
            } else {
                Environment.DIRECTORY_PICTURES
            }
            return folderPath + "/" + context.resources.getString(R.string.comp_name)
        }
    }

}
