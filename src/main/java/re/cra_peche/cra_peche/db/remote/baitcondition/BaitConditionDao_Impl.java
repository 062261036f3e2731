/*
 * Moves BaitCondition objects between Java and the BaitCondition table through the RoomDatabase
 * given to the constructor. The constructor builds one statement holder for each write: insert,
 * delete by id, update by id and delete all. The write methods only run those holders and commit
 * when no exception escapes. Each read builds a fresh RoomSQLiteQuery, binds the id if there is
 * one, and copies each cursor row into a new BaitCondition.
 */
package re.cra_peche.cra_peche.db.remote.baitcondition;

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
 * Room implementation of BaitConditionDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class BaitConditionDao_Impl implements BaitConditionDao {
  /**
   * Every adapter, query and transaction in this class runs on this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBaitCondition;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBaitCondition;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBaitCondition;

  /**
   * Backs deleteAll: acquire hands out the statement and release returns it for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BaitConditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaitCondition = new EntityInsertionAdapter<BaitCondition>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: inserting an id that is already stored leaves the old row unchanged and
        // throws nothing, so changing an existing row needs update, not insert.
        return "INSERT OR IGNORE INTO `BaitCondition`(`id`,`condition`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitCondition value) {
        // Bind positions are 1-based and follow the column list above, id at 1 and condition at 2;
        // a null condition is stored as NULL.
        stmt.bindLong(1, value.id);
        if (value.condition == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.condition);
        }
      }
    };
    this.__deletionAdapterOfBaitCondition = new EntityDeletionOrUpdateAdapter<BaitCondition>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaitCondition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitCondition value) {
        // Only the key is bound, so an object with just id set is enough to delete its row; an
        // unknown id deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBaitCondition = new EntityDeletionOrUpdateAdapter<BaitCondition>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure stops the statement with an exception, so update never
        // reaches setTransactionSuccessful and the change rolls back.
        return "UPDATE OR ABORT `BaitCondition` SET `id` = ?,`condition` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitCondition value) {
        stmt.bindLong(1, value.id);
        if (value.condition == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.condition);
        }
        // The same id fills both SET and WHERE, so the key never changes; for id 3 only row 3's
        // condition is rewritten, and if there is no row 3 nothing changes and no error is raised.
        stmt.bindLong(3, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BaitCondition";
        return _query;
      }
    };
  }

  @Override
  public long insert(BaitCondition object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfBaitCondition.insertAndReturnId(object);
      // Reached only when the insert returned normally; if it threw, endTransaction rolls back
      // instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BaitCondition object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBaitCondition.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BaitCondition object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBaitCondition.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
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
  public List<BaitCondition> getAll() {
    final String _sql = "SELECT * FROM BaitCondition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop, so their order under SELECT * does
      // not matter; a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<BaitCondition> _result = new ArrayList<BaitCondition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaitCondition _item;
        _item = new BaitCondition();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.condition = _cursor.getString(_cursorIndexOfCondition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BaitCondition get(int id) {
    final String _sql = "SELECT * FROM BaitCondition WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
      final BaitCondition _result;
      // id is the primary key, so at most one row matches; when none does, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new BaitCondition();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.condition = _cursor.getString(_cursorIndexOfCondition);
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
  public BaitCondition get(String id) {
    final String _sql = "SELECT * FROM BaitCondition WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true, so this lookup then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCondition = _cursor.getColumnIndexOrThrow("condition");
      final BaitCondition _result;
      if(_cursor.moveToFirst()) {
        _result = new BaitCondition();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.condition = _cursor.getString(_cursorIndexOfCondition);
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
