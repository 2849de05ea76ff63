package converters;

import app.photoeditor.util.TypeConverters;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts.FontStatus;

/**
 * FontDaoImpl's name for the font status half of {@link TypeConverters}: a status is stored by its
 * constant name.
 */
public final class StatusConverters {
    private final TypeConverters converters = new TypeConverters();

    public final String fromStatus(FontStatus value) {
        return converters.fromStatus(value);
    }

    public final FontStatus toStatus(String value) {
        return converters.toStatus(value);
    }
}
