/*
 * Room data access for the unblocked table, where each row holds a template id. Every method is a
 * suspend function that hands a Callable to CoroutinesRoom.execute and passes the continuation
 * through. The writes open their own transaction, and the two deletes borrow a reusable compiled
 * statement and give it back afterwards. updateStatus wraps either insertUnblocked or
 * deleteByTemplateId in one withTransaction block, so toggling a template is a single atomic step.
 * exists answers with a SELECT EXISTS query run outside any transaction.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.templateIdList;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import database.dao.UnblockedDao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;

/** DAO for the unblocked table, in the shape of FavouritesDaoImpl. */
public final class UnblockedDaoImpl implements UnblockedDao {

    /**
     * Shared by every query below; all writes begin and end their transactions on it.
     */
    public final RoomDatabase database;
    /**
     * Writes rows with INSERT OR REPLACE, so a row that clashes with an existing key replaces the
     * old one instead of failing; a null id or templateId is bound as SQL NULL.
     */
    public final EntityInsertionAdapter<Unblocked> insertionAdapter;
    /**
     * Clears the whole table. As a SharedSQLiteStatement it is compiled once and reused, so each
     * use pairs acquire with release.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Deletes every row whose templateId equals the value bound at index 1.
     */
    public final SharedSQLiteStatement deleteByTemplateIdStatement;

    public UnblockedDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Unblocked item = (Unblocked) entity;
                if (item.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // The id is read through intValue and widened to the long that bindLong takes.
                    statement.bindLong(1, item.getId().intValue());
                }
                if (item.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getTemplateId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `unblocked` (`id`,`templateId`) VALUES (?,?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM unblocked";
            }
        };
        this.deleteByTemplateIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM unblocked WHERE `templateId` == ? ";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable as a transaction-bound write on its own
        // dispatcher, then resume the continuation with Unit.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = UnblockedDaoImpl.this.deleteAllStatement.acquire();
                UnblockedDaoImpl.this.database.assertNotMainThread();
                UnblockedDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    UnblockedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful was reached and
                    // otherwise rolls back. The statement is released in the same finally, so a
                    // failed delete still returns it for reuse.
                    UnblockedDaoImpl.this.database.endTransaction();
                    UnblockedDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    public Object deleteByTemplateId(final String templateId, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                SupportSQLiteStatement statement = UnblockedDaoImpl.this.deleteByTemplateIdStatement.acquire();
                // A null id is bound as NULL, and because NULL == NULL is not true in SQL, such a
                // call deletes no rows.
                String id = templateId;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                UnblockedDaoImpl.this.database.assertNotMainThread();
                UnblockedDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    UnblockedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UnblockedDaoImpl.this.database.endTransaction();
                    UnblockedDaoImpl.this.deleteByTemplateIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object exists(String templateId, Continuation<? super Boolean> continuation) {
        // The query is acquired and bound on the calling thread before execute. It is released in
        // the callable's finally once the cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM unblocked WHERE `templateId` == ?)", 1);
        if (templateId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, templateId);
        }
        // false means a read needs no transaction; the CancellationSignal lets a cancelled
        // coroutine stop the running query.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() throws Exception {
                Boolean bool = null;
                Cursor cursor = androidx.room.util.DBUtil.query(UnblockedDaoImpl.this.database, query, false, null);
                try {
                    // EXISTS yields one row holding 0 or 1. A stored templateId "t1" gives 1 and
                    // so true, and an unknown one gives 0 and so false. bool stays null only if no
                    // row or a NULL comes back.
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
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<Unblocked> list, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                UnblockedDaoImpl.this.database.assertNotMainThread();
                UnblockedDaoImpl.this.database.beginTransaction();
                try {
                    // The whole list goes in inside one transaction, so a failure part way rolls
                    // back every row of it; an empty list commits nothing.
                    UnblockedDaoImpl.this.insertionAdapter.insert(list);
                    UnblockedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UnblockedDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateStatus(final String templateId, final boolean status, Continuation<? super Unit> continuation) {
        // withTransaction opens one outer transaction, so the nested beginTransaction in
        // insertUnblocked or deleteByTemplateId joins it rather than committing on its own.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, new Function1() {
            @Override
            public Object invoke(Object argument) {
                Continuation transactionContinuation = (Continuation) argument;
                // true adds a row for the template and false removes every row with that id. For
                // example, updateStatus("t1", true) followed by updateStatus("t1", false) leaves
                // no "t1" row.
                if (status) {
                    Object insertUnblocked = UnblockedDaoImpl.this.insertUnblocked(new Unblocked(templateId), transactionContinuation);
                    // If the inner call suspended, its COROUTINE_SUSPENDED marker is passed up so
                    // the transaction waits for it; otherwise the step has finished and Unit is
                    // returned.
                    return insertUnblocked == CoroutineSingletons.COROUTINE_SUSPENDED ? insertUnblocked : Unit.INSTANCE;
                }
                Object deleteByTemplateId = UnblockedDaoImpl.this.deleteByTemplateId(templateId, transactionContinuation);
                return deleteByTemplateId == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteByTemplateId : Unit.INSTANCE;
            }
        }, continuation);
    }

    public Object insertUnblocked(final Unblocked item, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                UnblockedDaoImpl.this.database.assertNotMainThread();
                UnblockedDaoImpl.this.database.beginTransaction();
                try {
                    // Inserts the single entity through the same INSERT OR REPLACE adapter that
                    // insertAll uses.
                    UnblockedDaoImpl.this.insertionAdapter.insert(item);
                    UnblockedDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UnblockedDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
