/*
 * Stores and reads draft templates in DraftTemplatesTable through Room. Writes take a DTemplate
 * and bind its 18 fields to positional parameters: list and background fields become strings
 * through one shared TypeConverters instance, and booleans become 1 or 0. Each suspend write runs
 * on Room's coroutine executor inside its own begin, mark-successful, end transaction, so a
 * failure part way rolls back. Reads turn cursor rows back into objects by the reverse
 * conversions. getTemplatesList gives an observable list of Template that re-queries whenever the
 * table changes, and getTemplateById is a blocking lookup that returns DTemplate rows. Column
 * names and parameter positions are repeated in every query, bind and read below, so they must be
 * changed together.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.draftTemplate;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Asset;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Background;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.ImagePicker;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Tag;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Text;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import app.photoeditor.util.TypeConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements DTemplateDao on one RoomDatabase. The compiled insert, update and delete statements
 * are built once in the constructor and reused by every call on this instance.
 */
public final class DraftTemplateDaoImpl implements DTemplateDao {
    /**
     * The database every operation runs against. Its invalidation tracker also drives the live
     * query in getTemplatesList.
     */
    private final RoomDatabase __db;
    /**
     * Because the insert uses INSERT OR REPLACE, inserting a DTemplate whose _id already has a row
     * replaces that row instead of failing on the key.
     */
    private final EntityInsertionAdapter<DTemplate> __insertionAdapterOfDTemplate;
    /**
     * Update adapter that matches the target row by _id and rewrites all of its columns.
     */
    private final EntityDeletionOrUpdateAdapter<DTemplate> __updateAdapterOfDTemplate;
    /**
     * Shared statements are acquired for one call and then released, so one compiled statement can
     * be reused instead of compiled each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTemplateId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * One converter instance handles every bind and read here. It turns asset, image picker, text
     * and tag lists and the background into strings, and back again.
     */
    private final TypeConverters __converters = new TypeConverters();

    /**
     * Only builds the adapters and statements. No SQL runs until a DAO method is called.
     */
    public DraftTemplateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDTemplate = new EntityInsertionAdapter<DTemplate>(__db) {


            @Override
            public String createQuery() {
                // The column list and the placeholder list both have 18 entries. Position n in the
                // column list is the parameter index n that bind fills, so adding or moving a
                // column means changing both lists and every bind index below.
                return "INSERT OR REPLACE INTO `DraftTemplatesTable` (`_id`,`assets`,`background`,`height`,`imagePickers`,`isPremium`,`preview`,`sku`,`showRewardedAd`,`texts`,`width`,`isActive`,`isFavourite`,`isBought`,`isUnblocked`,`createdAt`,`tags`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DTemplate value) {
                if (value.get_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.get_id());
                }
                // The converter serialises the asset list to one string. If the converter returns
                // null, the column stores NULL.
                final String _tmp = __converters.listToString(value.getAssets());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = __converters.fromBackground(value.getBackground());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                // Height and width are primitive ints, so they are bound as longs with no null
                // branch.
                stmt.bindLong(4, value.getHeight());
                final String _tmp_2 = __converters.listToStringImagePicker(value.getImagepickers());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                // Booleans are stored as integers, for example isPremium true binds 1 and false
                // binds 0. The read side turns any non-zero value back into true.
                final int _tmp_3 = value.isPremium() ? 1 : 0;
                stmt.bindLong(6, _tmp_3);
                if (value.getPreview() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPreview());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSku());
                }
                final int _tmp_4 = value.getShowRewardedAd() ? 1 : 0;
                stmt.bindLong(9, _tmp_4);
                final String _tmp_5 = __converters.listToStringText(value.getTexts());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
                stmt.bindLong(11, value.getWidth());
                final int _tmp_6 = value.isActive() ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                final int _tmp_7 = value.isFavourite() ? 1 : 0;
                stmt.bindLong(13, _tmp_7);
                final int _tmp_8 = value.isBought() ? 1 : 0;
                stmt.bindLong(14, _tmp_8);
                final int _tmp_9 = value.isUnblocked() ? 1 : 0;
                stmt.bindLong(15, _tmp_9);
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCreatedAt());
                }
                // Tags are serialised like the other lists, and type is a plain nullable string
                // bound last at index 18.
                final String _tmp_10 = __converters.listToStringTags(value.getTags());
                if (_tmp_10 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_10);
                }
                if (value.getType() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getType());
                }
            }
        };
        this.__updateAdapterOfDTemplate = new EntityDeletionOrUpdateAdapter<DTemplate>(__db) {

            @Override
            public String createQuery() {
                // UPDATE OR ABORT aborts the statement on a constraint violation and undoes its
                // changes. The 19th placeholder is the WHERE key, so the SET columns take indices
                // 1 to 18 exactly as in the insert.
                return "UPDATE OR ABORT `DraftTemplatesTable` SET `_id` = ?,`assets` = ?,`background` = ?,`height` = ?,`imagePickers` = ?,`isPremium` = ?,`preview` = ?,`sku` = ?,`showRewardedAd` = ?,`texts` = ?,`width` = ?,`isActive` = ?,`isFavourite` = ?,`isBought` = ?,`isUnblocked` = ?,`createdAt` = ?,`tags` = ?,`type` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DTemplate value) {
                // Binds indices 1 to 18 the same way as the insert adapter, so a conversion change
                // must be made in both adapters.
                if (value.get_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.get_id());
                }
                final String _tmp = __converters.listToString(value.getAssets());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = __converters.fromBackground(value.getBackground());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                stmt.bindLong(4, value.getHeight());
                final String _tmp_2 = __converters.listToStringImagePicker(value.getImagepickers());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                final int _tmp_3 = value.isPremium() ? 1 : 0;
                stmt.bindLong(6, _tmp_3);
                if (value.getPreview() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPreview());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSku());
                }
                final int _tmp_4 = value.getShowRewardedAd() ? 1 : 0;
                stmt.bindLong(9, _tmp_4);
                final String _tmp_5 = __converters.listToStringText(value.getTexts());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
                stmt.bindLong(11, value.getWidth());
                final int _tmp_6 = value.isActive() ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                final int _tmp_7 = value.isFavourite() ? 1 : 0;
                stmt.bindLong(13, _tmp_7);
                final int _tmp_8 = value.isBought() ? 1 : 0;
                stmt.bindLong(14, _tmp_8);
                final int _tmp_9 = value.isUnblocked() ? 1 : 0;
                stmt.bindLong(15, _tmp_9);
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCreatedAt());
                }
                final String _tmp_10 = __converters.listToStringTags(value.getTags());
                if (_tmp_10 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_10);
                }
                if (value.getType() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getType());
                }
                // Index 19 uses the same _id as index 1, so the key is set to its own value. A
                // DTemplate whose _id has no row matches nothing and changes nothing.
                if (value.get_id() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.get_id());
                }
            }
        };
        this.__preparedStmtOfDeleteByTemplateId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQLite, == means the same as =. A null templateId binds NULL, and NULL ==
                // NULL is not true in SQL, so a null id deletes no rows.
                final String _query = "DELETE FROM DraftTemplatesTable WHERE `_id` == ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every draft row.
                final String _query = "DELETE FROM DraftTemplatesTable";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because this DAO creates its own TypeConverters instance instead of
     * asking the database for one.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final DTemplate tTemplate, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Room throws here if the call arrives on the main thread and main-thread queries
                // are not allowed.
                __db.assertNotMainThread();
                __db.beginTransaction();
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the insert back.
                try {
                    __insertionAdapterOfDTemplate.insert(tTemplate);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertOrUpdate(final DTemplate tTemplate, Continuation<? super Unit> $completion) {
        // Runs the interface's default insert-or-update logic inside one transaction
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation) {
                // Passes this DAO as the receiver. Any DAO calls made by the default body
                // therefore go to this instance while the withTransaction block is open.
                return DTemplateDao.DefaultImpls.insertOrUpdate(DraftTemplateDaoImpl.this, tTemplate, continuation);
            }
        }, $completion);
    }

    @Override
    public Object update(final DTemplate tTemplate, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    __updateAdapterOfDTemplate.handle(tTemplate);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByTemplateId(final String templateId, Continuation<? super Void> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquires the shared statement and binds the id before the transaction starts.
                // The release in finally hands the statement back for reuse even when the delete
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTemplateId.acquire();
                int _argIndex = 1;
                if (templateId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, templateId);
                }
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    // The deleted-row count is discarded, so deleting an unknown id is not an
                    // error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByTemplateId.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the try. The release in finally is what returns it, and it runs
                // whether or not the delete succeeds.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.assertNotMainThread();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<Template>> getTemplatesList() {
        final String _sql = "SELECT * FROM DraftTemplatesTable";
        // The statement has zero arguments and is kept for the callable's whole life, because the
        // same statement is re-run on every invalidation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"DraftTemplatesTable"}, false, new Callable<List<Template>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Template> call() throws Exception {
                // Runs the query without copying the cursor and without a cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. getColumnIndexOrThrow
                    // throws if a column is missing, so renaming a column without updating these
                    // names fails at read time, not at compile time.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
                    final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
                    final int _cursorIndexOfIsBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
                    final int _cursorIndexOfIsUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Capacity comes from the row count. An empty table yields an empty list,
                    // never null.
                    final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Template _item;
                        final String _tmp;
                        // Each nullable text column is checked with isNull first, so a NULL cell
                        // becomes a Java null instead of going through getString.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfId);
                        }
                        final List<Asset> _tmp_1;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAssets)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                        }
                        // When the assets column is NULL, the converter receives null, and
                        // whatever it returns for null is stored in the Template.
                        _tmp_1 = __converters.stringToList(_tmp_2);
                        final Background _tmp_3;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfBackground)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfBackground);
                        }
                        _tmp_3 = __converters.toBackground(_tmp_4);
                        final int _tmp_5;
                        // Primitive columns such as height are read with getInt and no null check.
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHeight);
                        final List<ImagePicker> _tmp_6;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfImagepickers)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfImagepickers);
                        }
                        _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
                        final boolean _tmp_8;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
                        // Any non-zero stored value means true. For example 1 gives true and 0
                        // gives false, matching the 1 or 0 written by the adapters.
                        _tmp_8 = _tmp_9 != 0;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfPreview)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfPreview);
                        }
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfSku)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfSku);
                        }
                        final boolean _tmp_12;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfShowRewardedAd);
                        _tmp_12 = _tmp_13 != 0;
                        final List<Text> _tmp_14;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfTexts)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfTexts);
                        }
                        // Texts, image pickers and tags all use the same pattern: read a nullable
                        // string, then let the matching converter rebuild the list.
                        _tmp_14 = __converters.stringToListText(_tmp_15);
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfWidth);
                        final boolean _tmp_17;
                        final int _tmp_18;
                        _tmp_18 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmp_17 = _tmp_18 != 0;
                        final boolean _tmp_19;
                        final int _tmp_20;
                        _tmp_20 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmp_19 = _tmp_20 != 0;
                        final boolean _tmp_21;
                        final int _tmp_22;
                        _tmp_22 = _cursor.getInt(_cursorIndexOfIsBought);
                        _tmp_21 = _tmp_22 != 0;
                        final boolean _tmp_23;
                        final int _tmp_24;
                        _tmp_24 = _cursor.getInt(_cursorIndexOfIsUnblocked);
                        _tmp_23 = _tmp_24 != 0;
                        final String _tmp_25;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_25 = null;
                        } else {
                            _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final List<Tag> _tmp_26;
                        final String _tmp_27;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _tmp_26 = __converters.stringToListTags(_tmp_27);
                        // The constructor takes 17 values in table column order, from _id through
                        // tags, and type is not among them. The arguments must follow the
                        // constructor's parameter order, because swapping two same-typed values
                        // such as the boolean flags would compile and still mis-assign them.
                        _item = new Template(_tmp, _tmp_1, _tmp_3, _tmp_5, _tmp_6, _tmp_8, _tmp_10, _tmp_11, _tmp_12, _tmp_14, _tmp_16, _tmp_17, _tmp_19, _tmp_21, _tmp_23, _tmp_25, _tmp_26);
                        final String _tmp_28;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _cursor.getString(_cursorIndexOfType);
                        }
                        // Type is read last and set through its setter, because the constructor
                        // call above does not include it.
                        _item.setType(_tmp_28);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The statement stays open for the
                    // next invalidation.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<DTemplate> getTemplateById(final String id) {
        final String _sql = "SELECT * FROM DraftTemplatesTable WHERE `_id` == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Room throws here if a suspending transaction is active in the current context. This
        // blocking call is meant to run outside coroutine transactions.
        __db.assertNotSuspendingTransaction();
        // Unlike the live query, this one runs at once on the calling thread and reads its rows a
        // single time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
            final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
            final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
            final int _cursorIndexOfIsUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Capacity comes from the number of matched rows. When nothing matches, the loop never
            // runs and an empty list is returned.
            final List<DTemplate> _result = new ArrayList<DTemplate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DTemplate _item;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfId);
                }
                final List<Asset> _tmp_1;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfAssets)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                }
                _tmp_1 = __converters.stringToList(_tmp_2);
                final Background _tmp_3;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfBackground)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfBackground);
                }
                _tmp_3 = __converters.toBackground(_tmp_4);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfHeight);
                final List<ImagePicker> _tmp_6;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfImagepickers)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfImagepickers);
                }
                // Same column-by-column decoding as in getTemplatesList. A change to a converter
                // or a column affects both read paths.
                _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
                final boolean _tmp_8;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsPremium);
                _tmp_8 = _tmp_9 != 0;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfPreview);
                }
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfSku)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfSku);
                }
                final boolean _tmp_12;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfShowRewardedAd);
                _tmp_12 = _tmp_13 != 0;
                final List<Text> _tmp_14;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfTexts)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfTexts);
                }
                _tmp_14 = __converters.stringToListText(_tmp_15);
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfWidth);
                final boolean _tmp_17;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmp_17 = _tmp_18 != 0;
                final boolean _tmp_19;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmp_19 = _tmp_20 != 0;
                final boolean _tmp_21;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfIsBought);
                _tmp_21 = _tmp_22 != 0;
                final boolean _tmp_23;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsUnblocked);
                _tmp_23 = _tmp_24 != 0;
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final List<Tag> _tmp_26;
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfTags);
                }
                _tmp_26 = __converters.stringToListTags(_tmp_27);
                // Builds DTemplate with the same 17 arguments, in the same order, as the Template
                // built in getTemplatesList.
                _item = new DTemplate(_tmp, _tmp_1, _tmp_3, _tmp_5, _tmp_6, _tmp_8, _tmp_10, _tmp_11, _tmp_12, _tmp_14, _tmp_16, _tmp_17, _tmp_19, _tmp_21, _tmp_23, _tmp_25, _tmp_26);
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfType);
                }
                // As on the live path, type is assigned after construction because the constructor
                // does not take it.
                _item.setType(_tmp_28);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement was used only once, so it is released here together with the cursor,
            // even if mapping a row throws.
            _statement.release();
        }
    }

}
