package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset;

import java.util.List;

/**
 * Simple class to represent type for collection of {@link Asset}
 */
public final class AssetListType extends com.google.gson.reflect.TypeToken<List<? extends Asset>> {
}
