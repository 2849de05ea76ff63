/*
 * Data access for favourite template ids, written in compiled Kotlin suspend form: each call takes
 * a Continuation and returns an Object as the coroutine result or suspension marker.
 */
package database.dao;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList.Favourites;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.List;

public interface FavouritesDao {
    Object exists(String id, Continuation<? super Boolean> continuation);

    Object insertAll(List<Favourites> items, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object updateStatus(String id, boolean status, Continuation<? super Unit> continuation);
}
