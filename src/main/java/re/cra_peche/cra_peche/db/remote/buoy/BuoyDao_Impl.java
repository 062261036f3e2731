/*
 * Maps Buoy objects to and from the single-column Buoy table. The constructor builds one adapter
 * per write, plus a shared statement, each with fixed SQL and a bind step that writes id into
 * numbered parameters. insert, delete and update pass their object to the matching adapter, and
 * deleteAll runs the shared statement. Reads compile a pooled query, bind the lookup argument and
 * copy the id column of each cursor row into a new Buoy.
 */
package re.cra_peche.cra_peche.db.remote.buoy;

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
 * Room implementation of BuoyDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class BuoyDao_Impl implements BuoyDao {
  private final RoomDatabase __db;

  /**
   * Its OR IGNORE clause turns an insert of an id already present into a no-op instead of a
   * constraint error, so sending the same buoy twice leaves one row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBuoy;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBuoy;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBuoy;

  /**
   * One compiled DELETE reused by every deleteAll call; each call has to release what it acquires
   * so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BuoyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuoy = new EntityInsertionAdapter<Buoy>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Buoy`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Buoy value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__deletionAdapterOfBuoy = new EntityDeletionOrUpdateAdapter<Buoy>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Buoy` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Buoy value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfBuoy = new EntityDeletionOrUpdateAdapter<Buoy>(__db) {
      @Override
      public String createQuery() {
        // The same id fills both the SET and the WHERE parameter, so an update only matches the
        // row with that id and rewrites the id to itself; OR ABORT undoes this statement on a
        // constraint failure.
        return "UPDATE OR ABORT `Buoy` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Buoy value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Buoy";
        return _query;
      }
    };
  }

  @Override
  public long insert(Buoy object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfBuoy.insertAndReturnId(object);
      // Reached only after the statement returns; if the adapter throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Buoy object) {
    __db.beginTransaction();
    try {
      // Matches by id alone; a Buoy whose id is not in the table deletes nothing and raises no
      // error.
      __deletionAdapterOfBuoy.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Buoy object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBuoy.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction opens and released in finally after it closes, so the shared
    // statement is returned even when the delete throws.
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
  public List<Buoy> getAll() {
    final String _sql = "SELECT * FROM Buoy";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Sized from the row count; on an empty table the loop body never runs and an empty list,
      // not null, is returned.
      final List<Buoy> _result = new ArrayList<Buoy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Buoy _item;
        _item = new Buoy();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Buoy get(int id) {
    final String _sql = "SELECT * FROM Buoy WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a SQL integer, so get(7) binds 7 to the single parameter.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Buoy _result;
      // Only the first row is read; with id as primary key a lookup matches at most one row, and
      // no match yields null.
      if(_cursor.moveToFirst()) {
        _result = new Buoy();
        _result.id = _cursor.getString(_cursorIndexOfId);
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
  public Buoy get(String id) {
    final String _sql = "SELECT * FROM Buoy WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true in SQL, so get(null) always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final Buoy _result;
      if(_cursor.moveToFirst()) {
        _result = new Buoy();
        _result.id = _cursor.getString(_cursorIndexOfId);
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
