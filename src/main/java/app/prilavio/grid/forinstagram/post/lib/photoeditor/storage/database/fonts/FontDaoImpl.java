/*
 * Implements the Room data access for FontsTable, mapping each Font to a row with five columns and
 * storing status as a string through StatusConverters. saveFont runs inside one suspending
 * transaction: it looks up rows by filePath, then inserts or updates. insertFont and updateFont
 * each run their adapter in a transaction off the main thread through CoroutinesRoom.
 * observeAllFonts returns LiveData that re-queries whenever FontsTable changes. findByName and
 * findByFilePath are blocking queries that build the same Font objects the same way.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.fonts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import converters.StatusConverters;

import kotlin.jvm.functions.Function1;

import dao.FontDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FontDaoImpl implements FontDao {
  // The one database that every adapter, query and transaction in this class runs against.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Font> insertionAdapter;

  // A single converter shared by writes (fromStatus) and reads (toStatus), so the status column
  // round-trips through the same mapping.
  public final StatusConverters statusConverter = new StatusConverters();

  public final EntityDeletionOrUpdateAdapter<Font> updateAdapter;

  public FontDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Font>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a table constraint is skipped silently instead of
        // raising an error, so the insert-or-update choice is made in saveFont.
        return "INSERT OR IGNORE INTO `FontsTable` (`_id`,`name`,`filePath`,`previewImage`,`status`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Font value) {
        // Each nullable string binds NULL instead of being skipped; positions 1 to 5 must follow
        // the column order in the query above.
        if (value.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.get_id());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFilePath());
        }
        if (value.getPreviewImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPreviewImage());
        }
        // Status is read through getStatus, so a font whose field was never set is stored as the
        // converter's form of UNCHECKED.
        final String _tmp = statusConverter.fromStatus(value.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Font>(database) {
      @Override
      public String createQuery() {
        // Rows are matched by _id, not by filePath. If no row has this _id, nothing changes, even
        // when saveFont found a row with the same file path.
        return "UPDATE OR ABORT `FontsTable` SET `_id` = ?,`name` = ?,`filePath` = ?,`previewImage` = ?,`status` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Font value) {
        if (value.get_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.get_id());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFilePath());
        }
        if (value.getPreviewImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPreviewImage());
        }
        final String _tmp = statusConverter.fromStatus(value.getStatus());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        // The sixth parameter is the WHERE key. It is bound from the same final _id as column 1,
        // so the row keeps its key.
        if (value.get_id() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.get_id());
        }
      }
    };
    // Delete statements are created here but not used by any method of this class.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FontsTable WHERE `_id` == ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FontsTable";
        return _query;
      }
    };
  }

  @Override
  public Object saveFont(final Font font, final Continuation<? super Unit> arg1) {
    // withTransaction wraps the lookup and the chosen write in one transaction, so no other write
    // can slip in between the check and the insert or update.
    return RoomDatabaseKt.withTransaction(database, new Function1() {
      @Override
      public Object invoke(final Object continuation) {
          return FontDaoImpl.this.__db_withTransaction_saveFont_0(font, (Continuation) continuation);
      }
    }, arg1);
  }

  @Override
  public Object insertFont(final Font font, final Continuation<? super Unit> arg1) {
    // The true flag marks this as a transactional call for Room's coroutine executor. The callable
    // still opens its own transaction, which nests when reached from saveFont.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Throws if this body runs on the main thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          insertionAdapter.insert(font);
          // Without this call, endTransaction rolls the insert back. An exception from insert
          // skips it, so a failed insert leaves nothing written.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  public Object updateFont(final Font font, final Continuation<? super Unit> arg1) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
          // handle binds this one font into the UPDATE statement and runs it; the count of changed
          // rows is not used.
          updateAdapter.handle(font);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public LiveData<List<Font>> observeAllFonts() {
    final String _sql = "SELECT * FROM FontsTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not run inside a transaction. The callable runs again each
    // time FontsTable is invalidated, and every run yields a fresh list.
    return database.getInvalidationTracker().createLiveData(new String[]{"FontsTable"}, false, new Callable<List<Font>>() {
      @Override
      public List<Font> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Font _item;
            final String _tmp;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmp = _cursor.getString(_cursorIndexOfId);
            } else {
              _tmp = null;
            }
            final String _tmp_1;
            if (!_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            } else {
              _tmp_1 = null;
            }
            final String _tmp_2;
            if (!_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmp_2 = _cursor.getString(_cursorIndexOfFilePath);
            } else {
              _tmp_2 = null;
            }
            final String _tmp_3;
            if (!_cursor.isNull(_cursorIndexOfPreviewImage)) {
              _tmp_3 = _cursor.getString(_cursorIndexOfPreviewImage);
            } else {
              _tmp_3 = null;
            }
            // The constructor takes only four columns, so status is set afterwards from the fifth
            // column.
            _item = new Font(_tmp,_tmp_1,_tmp_2,_tmp_3);
            final String _tmp_4;
            if (!_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            } else {
              _tmp_4 = null;
            }
            // A NULL status column passes null to toStatus. If that also yields null, getStatus
            // still reports UNCHECKED.
            _item.setStatus(statusConverter.toStatus(_tmp_4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept across runs and handed to release() only when this callable is finalized,
      // not in the per-run finally.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Font> findByName(final String name) {
    final String _sql = "SELECT * FROM FontsTable WHERE `name` == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the SQL "name == NULL" comparison true for no row, so findByName(null)
    // returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Room's check that this blocking query is not running from a coroutine context inherited from
    // a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Font _item;
        final String _tmp;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmp = _cursor.getString(_cursorIndexOfId);
        } else {
          _tmp = null;
        }
        final String _tmp_1;
        if (!_cursor.isNull(_cursorIndexOfName)) {
          _tmp_1 = _cursor.getString(_cursorIndexOfName);
        } else {
          _tmp_1 = null;
        }
        final String _tmp_2;
        if (!_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmp_2 = _cursor.getString(_cursorIndexOfFilePath);
        } else {
          _tmp_2 = null;
        }
        final String _tmp_3;
        if (!_cursor.isNull(_cursorIndexOfPreviewImage)) {
          _tmp_3 = _cursor.getString(_cursorIndexOfPreviewImage);
        } else {
          _tmp_3 = null;
        }
        _item = new Font(_tmp,_tmp_1,_tmp_2,_tmp_3);
        final String _tmp_4;
        if (!_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
        } else {
          _tmp_4 = null;
        }
        _item.setStatus(statusConverter.toStatus(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used once, so it is released here, unlike the long-lived statement in
      // observeAllFonts.
      _statement.release();
    }
  }

  // This is the lookup saveFont uses to decide between insert and update. A null path matches no
  // row, because SQL comparisons with NULL are never true.
  public List<Font> findByFilePath(final String filePath) {
    final String _sql = "SELECT * FROM FontsTable WHERE `filePath` == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Font> _result = new ArrayList<Font>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Font _item;
        final String _tmp;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmp = _cursor.getString(_cursorIndexOfId);
        } else {
          _tmp = null;
        }
        final String _tmp_1;
        if (!_cursor.isNull(_cursorIndexOfName)) {
          _tmp_1 = _cursor.getString(_cursorIndexOfName);
        } else {
          _tmp_1 = null;
        }
        final String _tmp_2;
        if (!_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmp_2 = _cursor.getString(_cursorIndexOfFilePath);
        } else {
          _tmp_2 = null;
        }
        final String _tmp_3;
        if (!_cursor.isNull(_cursorIndexOfPreviewImage)) {
          _tmp_3 = _cursor.getString(_cursorIndexOfPreviewImage);
        } else {
          _tmp_3 = null;
        }
        _item = new Font(_tmp,_tmp_1,_tmp_2,_tmp_3);
        final String _tmp_4;
        if (!_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
        } else {
          _tmp_4 = null;
        }
        _item.setStatus(statusConverter.toStatus(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts the font when no row has its file path yet, otherwise updates the existing row.
  private Object __db_withTransaction_saveFont_0(final Font font,
      final Continuation<? super Unit> arg1) {
    Object result;
    // Example: the first save of path "a.ttf" finds an empty list and inserts; a later save with
    // the same path finds that row and updates it by _id.
    if (findByFilePath(font.getFilePath()).isEmpty()) {
      // The write may suspend; its result is checked against the suspension marker below.
      result = insertFont(font, arg1);
    } else {
      result = updateFont(font, arg1);
    }
    // A suspended write hands back the suspension marker unchanged so the caller suspends;
    // otherwise Unit.INSTANCE is returned.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
