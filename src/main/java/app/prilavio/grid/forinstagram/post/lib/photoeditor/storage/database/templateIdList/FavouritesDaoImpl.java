/*
 * Room DAO implementation over the favourites table of template ids. Each write runs through
 * CoroutinesRoom.execute inside its own database transaction off the main thread. updateStatus
 * wraps an insert or a delete in an outer withTransaction, so the choice and the write commit
 * together. The statements are reused: the insertion adapter and two SharedSQLiteStatement objects
 * are created once in the constructor, and each use acquires a statement and releases it in
 * finally.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import database.dao.FavouritesDao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;

public final class FavouritesDaoImpl implements FavouritesDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<Favourites> favouriteInsertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByTemplateIdStatement;

    public FavouritesDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Binds id at index 1 and templateId at index 2 of an INSERT OR REPLACE; a null value is
        // bound as SQL NULL, and a row that conflicts with a table constraint replaces the
        // existing row instead of failing.
        this.favouriteInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Favourites favourites = (Favourites) entity;
                if (favourites.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, favourites.getId().intValue());
                }
                if (favourites.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favourites.getTemplateId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favourites` (`id`,`templateId`) VALUES (?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Favourites favourites = (Favourites) entity;
                if (favourites.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, favourites.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favourites` WHERE `id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Favourites favourites = (Favourites) entity;
                if (favourites.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, favourites.getId().intValue());
                }
                if (favourites.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favourites.getTemplateId());
                }
                if (favourites.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, favourites.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `favourites` SET `id` = ?,`templateId` = ? WHERE `id` = ?";
            }
        };
        // A SharedSQLiteStatement compiles its query once and hands the same statement to each
        // acquire caller, so every acquire must be paired with a release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favourites";
            }
        };
        // The templateId placeholder is bound on each call in deleteByTemplateId.
        this.deleteByTemplateIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favourites WHERE `templateId` == ? ";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable as a transaction on a background executor.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = FavouritesDaoImpl.this.deleteAllStatement.acquire();
                FavouritesDaoImpl.this.database.assertNotMainThread();
                // Order matters: acquire, begin, execute, mark successful, then end and release in
                // finally. If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                FavouritesDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FavouritesDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavouritesDaoImpl.this.database.endTransaction();
                    FavouritesDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    public Object deleteByTemplateId(final String templateId, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = FavouritesDaoImpl.this.deleteByTemplateIdStatement.acquire();
                String id = templateId;
                // A null id binds SQL NULL, and since NULL == NULL is not true in SQL, the delete
                // then removes no rows.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                FavouritesDaoImpl.this.database.assertNotMainThread();
                FavouritesDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FavouritesDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavouritesDaoImpl.this.database.endTransaction();
                    FavouritesDaoImpl.this.deleteByTemplateIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object exists(String templateId, Continuation<? super Boolean> continuation) {
        // SELECT EXISTS yields one row holding 1 when some favourite has this templateId and 0
        // otherwise.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM favourites WHERE `templateId` == ?)", 1);
        if (templateId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, templateId);
        }
        // false means the read runs without a transaction; the CancellationSignal lets the query
        // stop if the calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() throws Exception {
                Boolean bool = null;
                Cursor cursor = androidx.room.util.DBUtil.query(FavouritesDaoImpl.this.database, query, false, null);
                try {
                    // Maps 1 to true and 0 to false. The result stays null only when the cursor
                    // has no row or holds a NULL, which EXISTS does not produce.
                    if (cursor.moveToFirst()) {
                        Integer num = null;
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                        if (num != null) {
                            bool = Boolean.valueOf(num.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    // Closing the cursor and releasing the pooled query in finally frees both even
                    // when reading fails.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<Favourites> list, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                FavouritesDaoImpl.this.database.assertNotMainThread();
                FavouritesDaoImpl.this.database.beginTransaction();
                try {
                    // The whole list goes in under one transaction, so a failure part-way rolls
                    // back every row inserted so far; an empty list commits nothing.
                    FavouritesDaoImpl.this.favouriteInsertionAdapter.insert(list);
                    FavouritesDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavouritesDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final String templateId, final boolean isFavourite, Continuation<? super Unit> continuation) {
        // withTransaction runs the block in one outer transaction. The nested execute calls join
        // it instead of opening independent ones, so the chosen insert or delete commits or rolls
        // back with it.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object argument) {
                Continuation transactionContinuation = (Continuation) argument;
                // true adds a row with a null id for templateId, and false deletes every row
                // holding that templateId. A COROUTINE_SUSPENDED result is handed back unchanged
                // so the suspension reaches withTransaction.
                if (isFavourite) {
                    Object insertFavourite = FavouritesDaoImpl.this.insertFavourite(new Favourites(templateId), transactionContinuation);
                    return insertFavourite == CoroutineSingletons.COROUTINE_SUSPENDED ? insertFavourite : Unit.INSTANCE;
                }
                Object deleteByTemplateId = FavouritesDaoImpl.this.deleteByTemplateId(templateId, transactionContinuation);
                return deleteByTemplateId == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteByTemplateId : Unit.INSTANCE;
            }
        }, continuation);
    }

    public Object insertFavourite(final Favourites favourites, Continuation<? super Unit> continuation) {
        // Single-row counterpart of insertAll, using the same INSERT OR REPLACE adapter inside its
        // own transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                FavouritesDaoImpl.this.database.assertNotMainThread();
                FavouritesDaoImpl.this.database.beginTransaction();
                try {
                    FavouritesDaoImpl.this.favouriteInsertionAdapter.insert(favourites);
                    FavouritesDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavouritesDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
