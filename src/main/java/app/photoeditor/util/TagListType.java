package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;

import java.util.List;

/**
 * Simple class to represent type for collection of {@link Tag}
 */
public final class TagListType extends com.google.gson.reflect.TypeToken<List<? extends Tag>> {
}
