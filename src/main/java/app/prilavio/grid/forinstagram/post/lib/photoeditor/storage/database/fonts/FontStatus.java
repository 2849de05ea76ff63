/*
 * Download state of a font; Font reports UNCHECKED until a state is set.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts;

import androidx.annotation.Keep;

@Keep
public enum FontStatus {
  DOWNLOADED,
  NOT_DOWNLOADED,
  DOWNLOADING,
  UNCHECKED,
}
