/*
 * Copies BaitType objects to and from the BaitType table through the RoomDatabase given to the
 * constructor. The constructor fixes the SQL for insert, delete by id, update by id and delete
 * all, each paired with a binder. The write methods run those holders and commit only when nothing
 * throws. Reads build a query per call, bind the id if there is one, and turn each cursor row into
 * a new BaitType.
 */
package re.cra_peche.cra_peche.db.remote.baittype;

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
 * Room implementation of BaitTypeDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class BaitTypeDao_Impl implements BaitTypeDao {
  /**
   * The one database shared by every statement, query and transaction below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBaitType;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBaitType;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBaitType;

  /**
   * Used by deleteAll; acquire lends the statement out and release returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BaitTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaitType = new EntityInsertionAdapter<BaitType>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a second insert with an existing id is dropped silently and the stored type
        // stays as it was, so changing a row needs update.
        return "INSERT OR IGNORE INTO `BaitType`(`id`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitType value) {
        // Position 1 takes id and position 2 takes type, matching the column list; a null type is
        // stored as NULL.
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
      }
    };
    this.__deletionAdapterOfBaitType = new EntityDeletionOrUpdateAdapter<BaitType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaitType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitType value) {
        // The delete binds only id, so an object with just its key set is enough; an absent id
        // deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBaitType = new EntityDeletionOrUpdateAdapter<BaitType>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure raises an exception, update skips
        // setTransactionSuccessful, and the change rolls back.
        return "UPDATE OR ABORT `BaitType` SET `id` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitType value) {
        stmt.bindLong(1, value.id);
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        // id fills both SET and WHERE, so the key stays put; for id 7 only row 7's type changes,
        // and if there is no row 7 nothing happens and no error is raised.
        stmt.bindLong(3, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BaitType";
        return _query;
      }
    };
  }

  @Override
  public long insert(BaitType object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfBaitType.insertAndReturnId(object);
      // Reached only if the insert returned normally; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BaitType object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaitType.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BaitType object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBaitType.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is returned even if the delete throws.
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
  public List<BaitType> getAll() {
    final String _sql = "SELECT * FROM BaitType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Both column positions are found by name once, before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<BaitType> _result = new ArrayList<BaitType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaitType _item;
        _item = new BaitType();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BaitType get(int id) {
    final String _sql = "SELECT * FROM BaitType WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final BaitType _result;
      // The primary key allows at most one match; with none, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new BaitType();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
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
  public BaitType get(String id) {
    final String _sql = "SELECT * FROM BaitType WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which no id equals, so this lookup then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final BaitType _result;
      if(_cursor.moveToFirst()) {
        _result = new BaitType();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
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
