/*
 * Implements UserIDDao on a RoomDatabase: the constructor prepares insert, delete and update
 * adapters plus a shared DELETE statement, and each write method runs one of them inside its own
 * transaction. Reads run a fresh SELECT, look the id and userID columns up by name, and build new
 * UserID objects from the cursor. Between calls only the prepared statements are kept, so no row
 * data is cached.
 */
package re.cra_peche.cra_peche.db.local.userid;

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
 * Room implementation of UserIDDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class UserIDDao_Impl implements UserIDDao {
  /**
   * Every adapter, statement and query in the class runs on this database, which also owns the
   * write transactions.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserID;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserID;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserID;

  /**
   * Shared statement for deleteAll; acquire and release must always be paired so it can be handed
   * out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserIDDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserID = new EntityInsertionAdapter<UserID>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR IGNORE INTO `UserID`(`id`,`userID`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserID value) {
        // Slot 1 goes through nullif, so an id of 0 lets SQLite pick the key while any other id is
        // kept as given.
        stmt.bindLong(1, value.id);
        // The null check turns a null userID into a bound SQL NULL instead of calling bindString
        // with null.
        if (value.userID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userID);
        }
      }
    };
    this.__deletionAdapterOfUserID = new EntityDeletionOrUpdateAdapter<UserID>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserID` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserID value) {
        // The delete matches on the key alone; the userID value in the object plays no part.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUserID = new EntityDeletionOrUpdateAdapter<UserID>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserID` SET `id` = ?,`userID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserID value) {
        // Slot 3 is the WHERE key and repeats slot 1, so update rewrites userID for an existing id
        // but cannot move a row to another id.
        stmt.bindLong(1, value.id);
        if (value.userID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userID);
        }
        stmt.bindLong(3, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserID";
        return _query;
      }
    };
  }

  @Override
  public long insert(UserID object) {
    // The insert counts only if setTransactionSuccessful runs first; an exception skips it and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfUserID.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserID object) {
    __db.beginTransaction();
    try {
      // A missing id deletes nothing and throws nothing.
      __deletionAdapterOfUserID.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserID object) {
    __db.beginTransaction();
    try {
      // If the adapter throws, the transaction is never marked successful and the update is rolled
      // back.
      __updateAdapterOfUserID.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction inside finally, so the
    // shared statement is returned on every path.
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

  @Override
  public List<UserID> getAll() {
    final String _sql = "SELECT * FROM UserID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads open no transaction; the cursor is closed and the query released in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserID = _cursor.getColumnIndexOrThrow("userID");
      // An empty table gives an empty list, never null.
      final List<UserID> _result = new ArrayList<UserID>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserID _item;
        _item = new UserID();
        // Each row builds a fresh UserID, so callers never share instances between calls.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.userID = _cursor.getString(_cursorIndexOfUserID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserID get(int id) {
    final String _sql = "SELECT * FROM UserID WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserID = _cursor.getColumnIndexOrThrow("userID");
      final UserID _result;
      // With id as primary key at most one row matches; when none does, null is returned.
      if(_cursor.moveToFirst()) {
        _result = new UserID();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.userID = _cursor.getString(_cursorIndexOfUserID);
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
  public UserID get(String id) {
    final String _sql = "SELECT * FROM UserID WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which id=NULL never matches, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserID = _cursor.getColumnIndexOrThrow("userID");
      final UserID _result;
      if(_cursor.moveToFirst()) {
        _result = new UserID();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.userID = _cursor.getString(_cursorIndexOfUserID);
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
