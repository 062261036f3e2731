/*
 * Maps FishCondition objects to and from a two-column table keyed by the text id. The constructor
 * builds insert, delete and update adapters plus a shared DELETE statement, each binding fields
 * into fixed numbered parameters. The write methods pass their object to the matching adapter.
 * Reads bind the lookup argument to a pooled query, find the id and descr columns by name, and
 * fill one new FishCondition per cursor row.
 */
package re.cra_peche.cra_peche.db.remote.fishCondition;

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
 * Room implementation of FishConditionDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class FishConditionDao_Impl implements FishConditionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFishCondition;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFishCondition;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFishCondition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FishConditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFishCondition = new EntityInsertionAdapter<FishCondition>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, inserting id "A" with descr "x" and then id "A" with descr "y" keeps
        // "x"; the second row is dropped whole, not merged.
        return "INSERT OR IGNORE INTO `FishCondition`(`id`,`descr`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FishCondition value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // A null descr is stored as SQL NULL, and the reads below return it as null through
        // getString.
        if (value.descr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.descr);
        }
      }
    };
    this.__deletionAdapterOfFishCondition = new EntityDeletionOrUpdateAdapter<FishCondition>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; the descr of the passed object plays no part in which row is
        // deleted.
        return "DELETE FROM `FishCondition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FishCondition value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfFishCondition = new EntityDeletionOrUpdateAdapter<FishCondition>(__db) {
      @Override
      public String createQuery() {
        // Bound below as new id, new descr, then the id again for WHERE; both ids come from the
        // same field, so an update can rewrite descr but never moves a row to another key.
        return "UPDATE OR ABORT `FishCondition` SET `id` = ?,`descr` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FishCondition value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.descr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.descr);
        }
        // Parameter 3 selects the row; an id that matches nothing leaves the table unchanged
        // without an error, while OR ABORT undoes just this statement on a constraint failure.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FishCondition";
        return _query;
      }
    };
  }

  @Override
  public long insert(FishCondition object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfFishCondition.insertAndReturnId(object);
      // Reached only when the insert returns; if it throws, endTransaction rolls back instead of
      // committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FishCondition object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFishCondition.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FishCondition object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFishCondition.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned on failure too.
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
  public List<FishCondition> getAll() {
    final String _sql = "SELECT * FROM FishCondition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a result lacking either
      // column throws IllegalArgumentException instead of mapping the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      // Presized from the row count; an empty table gives an empty list, never null.
      final List<FishCondition> _result = new ArrayList<FishCondition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FishCondition _item;
        _item = new FishCondition();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.descr = _cursor.getString(_cursorIndexOfDescr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FishCondition get(int id) {
    final String _sql = "SELECT * FROM FishCondition WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a SQL integer for the single parameter.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final FishCondition _result;
      // Reads only the first row, which is the only possible match with id as primary key; no
      // match gives null.
      if(_cursor.moveToFirst()) {
        _result = new FishCondition();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.descr = _cursor.getString(_cursorIndexOfDescr);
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
  public FishCondition get(String id) {
    final String _sql = "SELECT * FROM FishCondition WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // get(null) binds SQL NULL, and id = NULL is never true in SQL, so it returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final FishCondition _result;
      if(_cursor.moveToFirst()) {
        _result = new FishCondition();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.descr = _cursor.getString(_cursorIndexOfDescr);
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
