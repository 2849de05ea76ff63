/*
 * Immutable pair of an _id and a name; the constructor rejects a null for either through Kotlin
 * parameter checks, and the fields are final, so both getters always return non-null strings.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.search;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SearchTag implements Serializable {

    private final String _id;
    private final String name;

    public SearchTag(String _id, String name) {
        Intrinsics.checkNotNullParameter(_id, "_id");
        Intrinsics.checkNotNullParameter(name, "name");
        this._id = _id;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String get_id() {
        return _id;
    }
}
