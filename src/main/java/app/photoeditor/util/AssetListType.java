package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset;

import java.util.List;

/**
 * Simple class to represent type for collection of {@link Asset}
 */
public final class AssetListType extends ua.a_2<List<? extends Asset>> {
}
