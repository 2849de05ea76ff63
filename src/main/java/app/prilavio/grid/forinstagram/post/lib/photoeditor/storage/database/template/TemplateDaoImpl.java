/*
 * Stores and reads Template rows in the SQLite table TemplatesTable through Room, implementing
 * TemplateDao. Writes go through one insertion adapter, one update adapter and three reusable
 * compiled statements, all built in the constructor, and each write runs inside a database
 * transaction. The suspend-style methods hand their work to CoroutinesRoom.execute or
 * RoomDatabaseKt.withTransaction and finish through a Continuation; the other methods block the
 * calling thread. Reads turn each cursor row into a Template: the shared TypeConverters instance
 * rebuilds the list and background fields from their stored strings, and stored integers become
 * booleans by a nonzero test. Four queries return LiveData that Room's invalidation tracker reruns
 * whenever TemplatesTable changes.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.photoeditor.util.TypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds no template data of its own. All state lives in the database, and the fields only cache
 * compiled SQL and the converters that map Template fields to columns and back.
 */
public final class TemplateDaoImpl implements TemplateDao {
  /**
   * The single database that every statement, transaction and query in this class runs against.
   * Blocking methods assert before use that they are neither on the main thread nor inside a
   * suspending transaction.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Template into the 18 placeholders of an INSERT OR REPLACE. An insert that hits a
   * primary-key or uniqueness conflict therefore deletes the conflicting row and writes the new
   * one, instead of failing.
   */
  private final EntityInsertionAdapter<Template> __insertionAdapterOfTemplate;

  /**
   * Runs UPDATE OR ABORT matched on `_id`. A constraint violation aborts the statement and undoes
   * its changes. A template whose `_id` matches no row changes nothing and adds no row.
   */
  private final EntityDeletionOrUpdateAdapter<Template> __updateAdapterOfTemplate;

  /**
   * One converter instance, shared by both adapters and every read. It serialises the asset,
   * image-picker, text and tag lists and the background into strings for binding, and parses them
   * back on read, so both directions must use the same stored format.
   */
  private final TypeConverters __converters = new TypeConverters();

  /**
   * Compiled SQL handed out through acquire and released after each use, so repeated deletes by id
   * reuse one statement instead of recompiling it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTemplateId;

  /**
   * Has no placeholders, so a caller can acquire it and execute it directly without binding
   * anything.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Has two placeholders: the favourite flag first, then the `_id`. addRemoveToFavourite binds
   * them in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfAddRemoveToFavourite;

  /**
   * Only wraps SQL strings in adapter and statement objects and runs no query itself. Room
   * compiles each statement when a caller first acquires it.
   */
  public TemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplate = new EntityInsertionAdapter<Template>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indices used in bind below: `_id` is 1, `assets` is 2,
        // and so on up to `type` at 18. Reordering columns here without renumbering the bind calls
        // would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `TemplatesTable` (`_id`,`assets`,`background`,`height`,`imagePickers`,`isPremium`,`preview`,`sku`,`showRewardedAd`,`texts`,`width`,`isActive`,`isFavourite`,`isBought`,`isUnblocked`,`createdAt`,`tags`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Template value) {
        // Each nullable string field binds SQL NULL when it is absent, because Android's
        // bindString rejects a null value.
        if (value.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.get_id());
        }
        // The asset list goes through the converter first. A null result from the converter stores
        // NULL, not an empty string.
        final String _tmp = __converters.listToString(value.getAssets());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromBackground(value.getBackground());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // height is a primitive int, so it is bound directly as a long with no null branch.
        statement.bindLong(4, value.getHeight());
        final String _tmp_2 = __converters.listToStringImagePicker(value.getImagepickers());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // Booleans are stored as integers, true as 1 and false as 0. Readers turn them back with a
        // nonzero test, and the `isActive == 1` and `isFavourite == 1` queries compare against
        // these values.
        final int _tmp_3 = value.isPremium() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        if (value.getPreview() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPreview());
        }
        if (value.getSku() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSku());
        }
        final int _tmp_4 = value.getShowRewardedAd() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final String _tmp_5 = __converters.listToStringText(value.getTexts());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        statement.bindLong(11, value.getWidth());
        final int _tmp_6 = value.isActive() ? 1 : 0;
        statement.bindLong(12, _tmp_6);
        final int _tmp_7 = value.isFavourite() ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        final int _tmp_8 = value.isBought() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        final int _tmp_9 = value.isUnblocked() ? 1 : 0;
        statement.bindLong(15, _tmp_9);
        if (value.getCreatedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCreatedAt());
        }
        // The tag list is serialised by its own converter method, separate from the asset, picker
        // and text lists, and binds NULL when that method returns null.
        final String _tmp_10 = __converters.listToStringTags(value.getTags());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        // type is the last column. Readers set it through setType after building the Template, not
        // through the constructor.
        if (value.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getType());
        }
      }
    };
    this.__updateAdapterOfTemplate = new EntityDeletionOrUpdateAdapter<Template>(__db) {
      @Override
      public String createQuery() {
        // Sets the same 18 columns as the insert and adds a 19th placeholder for the WHERE clause.
        // The row is found by the template's `_id`, and the SET list rewrites `_id` to that same
        // value.
        return "UPDATE OR ABORT `TemplatesTable` SET `_id` = ?,`assets` = ?,`background` = ?,`height` = ?,`imagePickers` = ?,`isPremium` = ?,`preview` = ?,`sku` = ?,`showRewardedAd` = ?,`texts` = ?,`width` = ?,`isActive` = ?,`isFavourite` = ?,`isBought` = ?,`isUnblocked` = ?,`createdAt` = ?,`tags` = ?,`type` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Template value) {
        // Indices 1 to 18 mirror the insert adapter's binding exactly, so a change to either bind
        // list must be copied to the other.
        if (value.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.get_id());
        }
        final String _tmp = __converters.listToString(value.getAssets());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromBackground(value.getBackground());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, value.getHeight());
        final String _tmp_2 = __converters.listToStringImagePicker(value.getImagepickers());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final int _tmp_3 = value.isPremium() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        if (value.getPreview() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPreview());
        }
        if (value.getSku() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSku());
        }
        final int _tmp_4 = value.getShowRewardedAd() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final String _tmp_5 = __converters.listToStringText(value.getTexts());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        statement.bindLong(11, value.getWidth());
        final int _tmp_6 = value.isActive() ? 1 : 0;
        statement.bindLong(12, _tmp_6);
        final int _tmp_7 = value.isFavourite() ? 1 : 0;
        statement.bindLong(13, _tmp_7);
        final int _tmp_8 = value.isBought() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        final int _tmp_9 = value.isUnblocked() ? 1 : 0;
        statement.bindLong(15, _tmp_9);
        if (value.getCreatedAt() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCreatedAt());
        }
        final String _tmp_10 = __converters.listToStringTags(value.getTags());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        if (value.getType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getType());
        }
        // The 19th argument repeats `_id` for the WHERE clause. A null `_id` binds NULL, and `_id`
        // = NULL is never true in SQL, so no row is updated.
        if (value.get_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteByTemplateId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `==` is SQLite's alias for `=`. Only rows whose `_id` equals the bound value are
        // removed.
        final String _query = "DELETE FROM TemplatesTable WHERE `_id` == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TemplatesTable";
        return _query;
      }
    };
    this.__preparedStmtOfAddRemoveToFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TemplatesTable SET `isFavourite` = ? WHERE `_id` == ?";
        return _query;
      }
    };
  }

  /**
   * Suspend-style entry point. CoroutinesRoom.execute runs the Callable with inTransaction set to
   * true and resumes $completion when it returns. The Object return is how a Kotlin suspend
   * function answers Java callers: either the result or the suspension marker.
   */
  @Override
  public Object insert(final Template template, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Throws when this runs on the main thread, instead of letting the database write block
        // the UI.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // The insert sits inside try so that endTransaction() in finally runs even when it throws.
          // setTransactionSuccessful() is reached only after a successful insert.
          __insertionAdapterOfTemplate.insert(template);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The body comes from the TemplateDao interface's default implementation. It runs inside
   * withTransaction, so every call it makes on this DAO joins one transaction and commits or rolls
   * back as a unit.
   */
  @Override
  public Object insertOrUpdate(final Template template,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__t) -> TemplateDao.DefaultImpls.insertOrUpdate(TemplateDaoImpl.this, template, __t), $completion);
  }

  /**
   * Delegates to the interface's default body for favourites, which runs inside one
   * withTransaction block like insertOrUpdate, so its reads and writes on this DAO succeed or fail
   * together.
   */
  @Override
  public Object insertOrUpdateFavouriteTemplate(final Template template,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__t) -> TemplateDao.DefaultImpls.insertOrUpdateFavouriteTemplate(TemplateDaoImpl.this, template, __t), $completion);
  }

  /**
   * The update adapter's handle() returns the number of rows changed, and that count is discarded
   * here. Updating a template that is not in the table completes normally and inserts nothing.
   */
  @Override
  public Object update(final Template template, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // handle binds the template through the update adapter and executes it once. The row is
          // matched by the `_id` bound at index 19.
          __updateAdapterOfTemplate.handle(template);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Declared with Continuation<? super Void>, so the Callable returns null rather than Unit.
   */
  @Override
  public Object deleteByTemplateId(final String templateId,
      final Continuation<? super Void> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound before the try. It is released in finally after endTransaction(),
        // so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTemplateId.acquire();
        // A null templateId binds NULL, which matches no row because NULL never compares equal, so
        // the delete removes nothing.
        if (templateId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, templateId);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is ignored here.
          // Deleting an unknown id is not an error.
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

  /**
   * A blocking, non-suspend method. It must be called from a background thread and not from inside
   * a suspending transaction, as the two asserts check. Active LiveData from
   * getAllFavouriteTemplates reruns after the change.
   */
  @Override
  public void addRemoveToFavourite(final String _id, boolean isFavourite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddRemoveToFavourite.acquire();
    // Arguments are bound in placeholder order: index 1 is the flag as 1 or 0, and index 2 is the
    // template id. For example, addRemoveToFavourite("a", true) runs SET isFavourite = 1 WHERE _id
    // == 'a'.
    int _argIndex = 1;
    final int _tmp = isFavourite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null id binds NULL, so the update matches no row and changes nothing.
    if (_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction() and sits in finally, so the shared statement is returned even
      // when the update throws.
      __preparedStmtOfAddRemoveToFavourite.release(_stmt);
    }
  }

  /**
   * Clears every row of TemplatesTable in one transaction. Any active LiveData from this class
   * then reruns and emits an empty list.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // With no WHERE clause, every row is removed regardless of type, active state or
          // favourite flag.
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

  /**
   * A blocking query that returns the `_id` of every row of the given type whose isActive is 0. A
   * null type binds NULL, which `type == ?` never matches, so the list comes back empty.
   */
  @Override
  public List<String> getInActiveTemplateIdListByType(String type) {
    final String _sql = "SELECT _id FROM TemplatesTable WHERE `type` == ? AND `isActive` == 0";
    // acquire takes the SQL and its argument count, here 1. The query object comes from a pool,
    // and release() in finally returns it there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and without copying the cursor. The cursor
    // stays valid until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front. An empty result yields an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is `_id`, the only selected column. A NULL id is kept as a null element, not
        // skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData over all rows. The statement is acquired here once and reused by every rerun
   * of the Callable, because the tracker may query many times while the LiveData lives.
   */
  @Override
  public LiveData<List<Template>> getTemplatesList() {
    final String _sql = "SELECT * FROM TemplatesTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches TemplatesTable and reruns call() after each write that invalidates
    // it. With inTransaction set to false, the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TemplatesTable"}, false, new Callable<List<Template>>() {
      @Override
      public List<Template> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a result without one of these
          // 18 columns fails the query instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
          final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
          final int _cursorIndexOfUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sized to the row count. An empty table makes the LiveData emit an empty list, not
          // null.
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Template _item;
            final String _tmp;
            // Every nullable text column is read with an isNull check first, so a stored NULL
            // becomes a Java null.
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
            // The converter receives the raw string or null. What it returns for null depends on
            // TypeConverters.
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
            _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
            final boolean _tmp_8;
            final int _tmp_9;
            // Stored integers become booleans by a nonzero test: 1 gives true, 0 gives false, and
            // any other nonzero value also gives true.
            _tmp_9 = _cursor.getInt(_cursorIndexOfPremium);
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
            _tmp_18 = _cursor.getInt(_cursorIndexOfState);
            _tmp_17 = _tmp_18 != 0;
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmp_19 = _tmp_20 != 0;
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfBought);
            _tmp_21 = _tmp_22 != 0;
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfUnblocked);
            _tmp_23 = _tmp_24 != 0;
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final List<Tag> _tmp_26;
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfTag);
            }
            _tmp_26 = __converters.stringToListTags(_tmp_27);
            // The constructor takes 17 values in column order, from `_id` to tags. type is not one
            // of its arguments.
            _item = new Template(_tmp,_tmp_1,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_17,_tmp_19,_tmp_21,_tmp_23,_tmp_25,_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfType);
            }
            // type is applied after construction, so it replaces whatever value the constructor
            // leaves there.
            _item.setType(_tmp_28);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays open for the next rerun.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this Callable is garbage-collected, because the
      // LiveData may call it again at any time until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same row mapping as getTemplatesList, filtered by type. The argument is bound once
   * here, before the LiveData exists, so every rerun queries the same type.
   */
  @Override
  public LiveData<List<Template>> getTemplatesByType(String type) {
    final String _sql = "SELECT * FROM TemplatesTable WHERE `type` == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, which `type == ?` never matches, so this LiveData emits only empty
    // lists.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"TemplatesTable"}, false, new Callable<List<Template>>() {
      @Override
      public List<Template> call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement and reads the current rows of
        // that type.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
          final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
          final int _cursorIndexOfUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // One Template per matching row. The result is empty when no row has the bound type.
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Template _item;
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
            _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPremium);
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
            _tmp_18 = _cursor.getInt(_cursorIndexOfState);
            _tmp_17 = _tmp_18 != 0;
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmp_19 = _tmp_20 != 0;
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfBought);
            _tmp_21 = _tmp_22 != 0;
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfUnblocked);
            _tmp_23 = _tmp_24 != 0;
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final List<Tag> _tmp_26;
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfTag);
            }
            _tmp_26 = __converters.stringToListTags(_tmp_27);
            // Built from the 17 constructor values, with type set afterwards just as in
            // getTemplatesList.
            _item = new Template(_tmp,_tmp_1,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_17,_tmp_19,_tmp_21,_tmp_23,_tmp_25,_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmp_28);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement carrying the bound type is returned to the pool only when this Callable is
        // collected.
        _statement.release();
      }
    });
  }

  /**
   * A blocking read that returns a list, not a single Template: empty when no row has the id, and
   * one entry per matching row otherwise. Unlike the LiveData readers, it releases the statement
   * in finally as soon as the cursor has been read.
   */
  @Override
  public List<Template> getTemplateById(String templateId) {
    final String _sql = "SELECT * FROM TemplatesTable WHERE `_id` == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    // Throws if this blocking read is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
      final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
      final int _cursorIndexOfUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized from the cursor. A null templateId binds NULL, which matches nothing, so the list is
      // empty.
      final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Template _item;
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
        _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
        final boolean _tmp_8;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfPremium);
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
        _tmp_18 = _cursor.getInt(_cursorIndexOfState);
        _tmp_17 = _tmp_18 != 0;
        final boolean _tmp_19;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfFavourite);
        _tmp_19 = _tmp_20 != 0;
        final boolean _tmp_21;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfBought);
        _tmp_21 = _tmp_22 != 0;
        final boolean _tmp_23;
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfUnblocked);
        _tmp_23 = _tmp_24 != 0;
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final List<Tag> _tmp_26;
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfTag);
        }
        _tmp_26 = __converters.stringToListTags(_tmp_27);
        // Same 17-argument construction as the other readers, with type applied next through
        // setType.
        _item = new Template(_tmp,_tmp_1,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_17,_tmp_19,_tmp_21,_tmp_23,_tmp_25,_tmp_26);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmp_28);
        _result.add(_item);
      }
      // Returned only after every row is mapped. The finally block then closes the cursor and
      // releases the statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits only rows of the given type whose isActive is exactly 1, the value the adapters write
   * for true and updateActiveTemplate sets.
   */
  @Override
  public LiveData<List<Template>> getActiveTemplateByType(String type) {
    final String _sql = "SELECT * FROM TemplatesTable WHERE `type` == ? AND `isActive` == 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"TemplatesTable"}, false, new Callable<List<Template>>() {
      @Override
      public List<Template> call() throws Exception {
        // Each invalidation of TemplatesTable reruns this query with the type bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
          final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
          final int _cursorIndexOfUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Rows set inactive by updateInActiveTemplate drop out of the next emitted list.
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Template _item;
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
            _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPremium);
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
            _tmp_18 = _cursor.getInt(_cursorIndexOfState);
            _tmp_17 = _tmp_18 != 0;
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmp_19 = _tmp_20 != 0;
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfBought);
            _tmp_21 = _tmp_22 != 0;
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfUnblocked);
            _tmp_23 = _tmp_24 != 0;
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final List<Tag> _tmp_26;
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfTag);
            }
            _tmp_26 = __converters.stringToListTags(_tmp_27);
            _item = new Template(_tmp,_tmp_1,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_17,_tmp_19,_tmp_21,_tmp_23,_tmp_25,_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfType);
            }
            // type is set after construction, the same as in the other readers.
            _item.setType(_tmp_28);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run, but the statement survives for reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the statement that holds the bound type once the Callable is no longer
        // reachable.
        _statement.release();
      }
    });
  }

  /**
   * Emits every row whose isFavourite is 1. For example, after addRemoveToFavourite(id, true), the
   * table invalidation reruns this query and that template appears in the next list.
   */
  @Override
  public LiveData<List<Template>> getAllFavouriteTemplates() {
    final String _sql = "SELECT * FROM TemplatesTable WHERE `isFavourite` == 1";
    // The query has no placeholders, so acquire is given an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TemplatesTable"}, false, new Callable<List<Template>>() {
      @Override
      public List<Template> call() throws Exception {
        // The query reads all columns, so the full Template is rebuilt for each favourite row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfImagepickers = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePickers");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfShowRewardedAd = CursorUtil.getColumnIndexOrThrow(_cursor, "showRewardedAd");
          final int _cursorIndexOfTexts = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfBought = CursorUtil.getColumnIndexOrThrow(_cursor, "isBought");
          final int _cursorIndexOfUnblocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblocked");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Empty when no template is marked favourite.
          final List<Template> _result = new ArrayList<Template>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Template _item;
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
            _tmp_6 = __converters.stringToListImagePicker(_tmp_7);
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPremium);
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
            _tmp_18 = _cursor.getInt(_cursorIndexOfState);
            _tmp_17 = _tmp_18 != 0;
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfFavourite);
            _tmp_19 = _tmp_20 != 0;
            final boolean _tmp_21;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfBought);
            _tmp_21 = _tmp_22 != 0;
            final boolean _tmp_23;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfUnblocked);
            _tmp_23 = _tmp_24 != 0;
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final List<Tag> _tmp_26;
            final String _tmp_27;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(_cursorIndexOfTag);
            }
            _tmp_26 = __converters.stringToListTags(_tmp_27);
            // Built with the same constructor arguments as the other readers.
            _item = new Template(_tmp,_tmp_1,_tmp_3,_tmp_5,_tmp_6,_tmp_8,_tmp_10,_tmp_11,_tmp_12,_tmp_14,_tmp_16,_tmp_17,_tmp_19,_tmp_21,_tmp_23,_tmp_25,_tmp_26);
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmp_28);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to the pool once the LiveData's Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Marks every row whose `_id` is not in the given array as active, leaving the listed rows
   * untouched. Example: with rows a, b and c and the array {"b"}, rows a and c get isActive = 1
   * and b keeps its value. The array must not be null, because its length is read directly.
   */
  @Override
  public void updateActiveTemplate(String[] _id) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call with one placeholder per element, so the SQL text depends
    // on the array length. For three ids it ends in NOT IN(?,?,?).
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE TemplatesTable SET `isActive` = 1 WHERE `_id` NOT IN(");
    final int _inputSize = _id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled on every call because the SQL varies with the array length. It
    // is not taken from the shared statements built in the constructor.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind indices start at 1 and advance once per element, and null elements bind NULL. A NULL
    // inside NOT IN makes the test unknown for every id that is not otherwise listed, so those
    // rows are not updated.
    for (String _item : _id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    // Inside an outer transaction on the same thread this one nests, and the outer transaction
    // decides whether the change is committed.
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only when the statement completes. endTransaction() in finally runs either way.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The opposite of updateActiveTemplate in both value and filter: it sets isActive = 0 only on
   * the listed ids. Example: {"a","c"} compiles to IN(?,?) and deactivates rows a and c. Ids that
   * have no row are ignored.
   */
  @Override
  public void updateInActiveTemplate(String[] _id) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    // Uses IN rather than NOT IN, so only rows whose `_id` appears in the array change.
    _stringBuilder.append("UPDATE TemplatesTable SET `isActive` = 0 WHERE `_id` IN(");
    final int _inputSize = _id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null element binds NULL, which matches no row inside IN. The other elements are still
    // applied.
    for (String _item : _id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Active LiveData from this class reruns afterwards, so getActiveTemplateByType stops
      // emitting the deactivated rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the largest createdAt among rows of the given type, as the stored string. It returns
   * null when no row has that type, or when every matching row's createdAt is NULL, because SQLite
   * sorts NULL lowest and so last under DESC.
   */
  @Override
  public String getLastFetchTime(String type) {
    // SQLite does the ordering on the stored values, so the result is the latest time only if
    // createdAt values sort in time order.
    final String _sql = "SELECT createdAt FROM TemplatesTable WHERE `type` == ?  ORDER BY `createdAt` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      String _result = null;
      // moveToFirst returns false on an empty cursor, which leaves the result null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists type converters that must be supplied to this DAO from outside. It returns an immutable
   * empty list, since the TypeConverters instance is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
