/*
 * Describes a font that is read from JSON and stored as a database row, and finds its local file,
 * its download URL and its Typeface. getFile builds the local path by putting a dot before
 * filePath inside the app's files directory. getTypeFace and isAvailableInStorage both depend on
 * that path. isAvailableInStorage also writes DOWNLOADED or NOT_DOWNLOADED into the mutable
 * status, and getStatus reports UNCHECKED until something sets it.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.annotation.Keep;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.EditorExtensionsKt;

import java.io.File;
import java.io.Serializable;

import logging.ErrorLogger;

import app.network.ApiServiceFactory;

import com.google.gson.annotations.SerializedName;

/**
 * Serialized as a whole; only the four constructor fields carry @SerializedName names, and status does not.
 */
@Keep
public final class Font implements java.io.Serializable {

  @SerializedName("_id")
  private final String _id;

  @SerializedName("name")
  private final String name;

  @SerializedName("filePath")
  private final String filePath;

  @SerializedName("previewImage")
  private final String previewImage;

  /**
   * The only mutable field; null means not yet checked, and getStatus maps null to UNCHECKED.
   */
  private FontStatus status;

  public Font(String _id, String name, String filePath, String previewImage) {
    this._id = _id;
    this.name = name;
    this.filePath = filePath;
    this.previewImage = previewImage;
  }

  // Older devices keep fonts in internal storage, newer ones in app-specific external storage.
  public final File getFile(Context context) {
    File file = null;
    try {
      // Example: with files directory "/data/x/files" and filePath "a.ttf", the path is
      // "/data/x/files/.a.ttf".
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
        File filesDirPath = context.getFilesDir();
        String pathName =
            (filesDirPath == null ? null : filesDirPath.getAbsolutePath())
                + File.separator
                + "."
                + filePath;
        file = new File(pathName);
      } else {
        File filesDirPath =
            context.getExternalFilesDir(null);
        String pathName = filesDirPath + File.separator + "." + filePath;
        file = new File(pathName);
      }
    } catch (Exception exception) {
      // Any exception is logged and null is returned, so every caller must handle a null File.
      ErrorLogger.log(exception);
    }
    return file;
  }

  
  public final String getFilePath() {
    return filePath;
  }

  
  public final String getFullUrl() {
    String fontPath = filePath;
    // The API base URL setting (see ApiServiceFactory) points the font files at the same host.
    String host = System.getProperty(ApiServiceFactory.BASE_URL_SETTING);
    if (host != null) {
      return host + "PrilaVio/" + fontPath;
    }
    return "https://fonts.cdn.example/PrilaVio/" + fontPath;
  }

  
  public final String getName() {
    return name;
  }

  
  public final String getPreviewImage() {
    return previewImage;
  }

  
  public final FontStatus getStatus() {
    FontStatus status = this.status;
    return status == null ? FontStatus.UNCHECKED : status;
  }

  
  public final Typeface getTypeFace(Context context) {
    File file = getFile(context);
    // Returns null when getFile failed; otherwise returns whatever loadTypeface produces for that
    // file.
    return file == null ? null : EditorExtensionsKt.loadTypeface(file);
  }

  
  public final String get_id() {
    return _id;
  }

  /**
   * This overwrites status each time it is called, so a DOWNLOADING status is replaced by one of
   * the two results.
   */
  public final boolean isAvailableInStorage(Context context) {
    File file = getFile(context);
    if (file != null && file.exists() && file.isFile()) {
      status = FontStatus.DOWNLOADED;
      return true;
    } else {
      status = FontStatus.NOT_DOWNLOADED;
      return false;
    }
  }

  public final void setStatus(FontStatus fontStatus) {
    status = fontStatus;
  }
}
