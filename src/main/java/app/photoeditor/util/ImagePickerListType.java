package app.photoeditor.util;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker;

import java.util.List;

/**
 * Simple class to represent type for collection of {@link ImagePicker}
 */
public final class ImagePickerListType extends com.google.gson.reflect.TypeToken<List<? extends ImagePicker>> {
}
