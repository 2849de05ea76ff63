/*
 * Reads and writes the purchased id list through Room's coroutine helpers. Each write runs its
 * statement in its own transaction via CoroutinesRoom.execute, and the read uses a pooled
 * RoomSQLiteQuery. updateStatus wraps an insert or a delete in withTransaction, so a template's
 * purchased flag becomes the presence of rows for it, which exists then reports. The delete
 * statements are compiled once, acquired on each call and released in finally.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import database.dao.PurchasedDao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;

/** DAO for the purchased table, in the shape of FavouritesDaoImpl. */
public final class PurchasedDaoImpl implements PurchasedDao {

    public final RoomDatabase database;
    /**
     * Writes both columns with INSERT OR REPLACE, so an entity whose id already exists overwrites
     * that row.
     */
    public final EntityInsertionAdapter<Purchased> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByTemplateIdStatement;

    public PurchasedDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Purchased item = (Purchased) entity;
                // A null id binds NULL, which the AUTOINCREMENT key turns into the next id; a set
                // id is kept, taken as an int and widened to long.
                if (item.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, item.getId().intValue());
                }
                // The column is NOT NULL, so a null templateId makes the insert throw a constraint
                // exception.
                if (item.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getTemplateId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `purchased` (`id`,`templateId`) VALUES (?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM purchased";
            }
        };
        this.deleteByTemplateIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row for the template, duplicates included; a null argument matches
                // nothing, since NULL == NULL is not true in SQL.
                return "DELETE FROM purchased WHERE `templateId` == ? ";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag runs the callable as a transactional write on Room's transaction executor.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // Acquired before the transaction and released after it ends, so the next call
                // reuses the compiled statement.
                SupportSQLiteStatement statement = PurchasedDaoImpl.this.deleteAllStatement.acquire();
                PurchasedDaoImpl.this.database.assertNotMainThread();
                PurchasedDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PurchasedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PurchasedDaoImpl.this.database.endTransaction();
                    PurchasedDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Called by updateStatus when status is false.
     */
    public Object deleteByTemplateId(final String templateId, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = PurchasedDaoImpl.this.deleteByTemplateIdStatement.acquire();
                String id = templateId;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                PurchasedDaoImpl.this.database.assertNotMainThread();
                PurchasedDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PurchasedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PurchasedDaoImpl.this.database.endTransaction();
                    PurchasedDaoImpl.this.deleteByTemplateIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object exists(String templateId, Continuation<? super Boolean> continuation) {
        // Acquired and bound on the caller's thread; the callable only runs it. EXISTS always
        // yields one row holding 0 or 1, so the result is TRUE or FALSE; null would need an empty
        // result or a NULL value.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM purchased WHERE `templateId` == ?)", 1);
        if (templateId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, templateId);
        }
        // false marks a plain read outside a transaction; the CancellationSignal lets a cancelled
        // coroutine abort the query.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() throws Exception {
                Boolean bool = null;
                Cursor cursor = androidx.room.util.DBUtil.query(PurchasedDaoImpl.this.database, query, false, null);
                try {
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
                    // The cursor is closed first, then the query goes back to the pool, even when
                    // reading throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<Purchased> list, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                PurchasedDaoImpl.this.database.assertNotMainThread();
                PurchasedDaoImpl.this.database.beginTransaction();
                try {
                    // Runs the insert once per element inside one transaction; an empty list
                    // writes nothing. For example, two entities with null ids and template ids "a"
                    // and "b" add two new rows.
                    PurchasedDaoImpl.this.insertionAdapter.insert(list);
                    PurchasedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PurchasedDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final String templateId, final boolean status, Continuation<? super Unit> continuation) {
        // withTransaction commits the chosen write as one transaction, and the inner execute call
        // runs inside it.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object argument) {
                Continuation transactionContinuation = (Continuation) argument;
                // For example, updateStatus("t1", true) adds a row for t1, so exists("t1") becomes
                // true; updateStatus("t1", false) deletes every t1 row.
                if (status) {
                    Object insertPurchased = PurchasedDaoImpl.this.insertPurchased(new Purchased(templateId), transactionContinuation);
                    // If the inner call suspended, the COROUTINE_SUSPENDED marker is passed up so
                    // withTransaction waits for it to resume; otherwise the lambda's result is
                    // Unit.
                    return insertPurchased == CoroutineSingletons.COROUTINE_SUSPENDED ? insertPurchased : Unit.INSTANCE;
                }
                Object deleteByTemplateId = PurchasedDaoImpl.this.deleteByTemplateId(templateId, transactionContinuation);
                return deleteByTemplateId == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteByTemplateId : Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Called by updateStatus when status is true. It adds a new row unless the entity's id matches
     * an existing row, which it then replaces.
     */
    public Object insertPurchased(final Purchased item, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                PurchasedDaoImpl.this.database.assertNotMainThread();
                PurchasedDaoImpl.this.database.beginTransaction();
                try {
                    PurchasedDaoImpl.this.insertionAdapter.insert(item);
                    PurchasedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PurchasedDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
