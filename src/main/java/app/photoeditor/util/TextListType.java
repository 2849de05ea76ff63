package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text;

import java.util.List;

/**
 * Simple class to represent type for collection of {@link Text}
 */
public final class TextListType extends com.google.gson.reflect.TypeToken<List<? extends Text>> {
}
