/*
 * Maps History objects to rows of the History table and back with SQLite statements. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and two shared
 * bulk-delete statements, all over the same RoomDatabase. insert, delete and update hand the
 * object to an adapter, while deleteAll and deleteFromTimestamp acquire a shared statement. The
 * three reads run a fresh RoomSQLiteQuery and copy each cursor row into a new History. Every write
 * sits between beginTransaction and endTransaction, so a write that throws is rolled back. The
 * column order in each SQL string must match the bind indexes.
 */
package re.cra_peche.cra_peche.db.local.History;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of HistoryDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class HistoryDao_Impl implements HistoryDao {
  /**
   * Shared by all adapters and statements; every transaction and query here runs on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromTimestamp;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR IGNORE INTO `History`(`id`,`timestamp`,`text`,`subtext`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Index 1 is the placeholder inside nullif, so a non-zero id such as 5 is stored as 5.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timestamp);
        // bindString is only called with a non-null value; a null text or subtext goes in as SQL
        // NULL.
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.subtext == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subtext);
        }
      }
    };
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object is used; its other fields do not affect which row is
        // removed.
        return "DELETE FROM `History` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // The id is both written and matched. Index 1 sets it and index 5, bound from the same
        // field, selects the row, so the id never changes; an object whose id matches no row
        // updates nothing.
        return "UPDATE OR ABORT `History` SET `id` = ?,`timestamp` = ?,`text` = ?,`subtext` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.timestamp);
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.subtext == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subtext);
        }
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL names are case-insensitive, so HISTORY addresses the History table.
        final String _query = "DELETE FROM HISTORY";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly less than: with a cutoff of 1000, a row at 999 is removed and a row at 1000
        // stays.
        final String _query = "DELETE FROM HISTORY WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(History object) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the insert back.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfHistory.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(History object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistory.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(History object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfHistory.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, in finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release order as deleteAll, with the cutoff bound again at index
   * 1 on each call.
   */
  @Override
  public void deleteFromTimestamp(long timestamp) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromTimestamp.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, timestamp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromTimestamp.release(_stmt);
    }
  }

  @Override
  public List<History> getAll() {
    // Largest timestamp first; rows with equal timestamps come in no set order.
    final String _sql = "SELECT * FROM HISTORY ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("subtext");
      // getCount sizes the list to the row count up front; an empty table gives an empty list,
      // never null.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.subtext = _cursor.getString(_cursorIndexOfSubtext);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs after the cursor is closed, so the query is released only once the cursor is finished
      // with it.
      _statement.release();
    }
  }

  @Override
  public History get(int id) {
    final String _sql = "SELECT * FROM HISTORY WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("subtext");
      final History _result;
      // Only the first row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new History();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.subtext = _cursor.getString(_cursorIndexOfSubtext);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public History get(String id) {
    final String _sql = "SELECT * FROM HISTORY WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL is never true in SQL, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("subtext");
      final History _result;
      if(_cursor.moveToFirst()) {
        _result = new History();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.subtext = _cursor.getString(_cursorIndexOfSubtext);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
