/*
 * Maps FishermensNames objects to and from a three-column table keyed by an integer id. The
 * constructor builds insert, delete and update adapters plus a shared DELETE statement. Their bind
 * steps write the primitive id with bindLong and the two names as text or NULL. The write methods
 * pass their object to the matching adapter. Reads bind the lookup argument, find the three
 * columns by name, and fill one new FishermensNames per cursor row.
 */
package re.cra_peche.cra_peche.db.remote.fishermensnames;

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
 * Room implementation of FishermensNamesDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class FishermensNamesDao_Impl implements FishermensNamesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFishermensNames;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFishermensNames;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFishermensNames;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FishermensNamesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFishermensNames = new EntityInsertionAdapter<FishermensNames>(__db) {
      @Override
      public String createQuery() {
        // Because of OR IGNORE, inserting id 5 a second time, even with other names, keeps the
        // first row unchanged.
        return "INSERT OR IGNORE INTO `FishermensNames`(`id`,`lastname`,`firstname`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FishermensNames value) {
        // id is a primitive int, so it has no null branch and is always bound as an integer; an
        // object whose id was never set binds 0.
        stmt.bindLong(1, value.id);
        if (value.lastname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lastname);
        }
        if (value.firstname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstname);
        }
      }
    };
    this.__deletionAdapterOfFishermensNames = new EntityDeletionOrUpdateAdapter<FishermensNames>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FishermensNames` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FishermensNames value) {
        // Deletes by the integer key only; lastname and firstname on the object are ignored.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfFishermensNames = new EntityDeletionOrUpdateAdapter<FishermensNames>(__db) {
      @Override
      public String createQuery() {
        // Four parameters: the new id, lastname, firstname, and then the key for WHERE.
        return "UPDATE OR ABORT `FishermensNames` SET `id` = ?,`lastname` = ?,`firstname` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FishermensNames value) {
        stmt.bindLong(1, value.id);
        if (value.lastname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.lastname);
        }
        if (value.firstname == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.firstname);
        }
        // Parameter 4 takes the same id as parameter 1, so an update rewrites the names of an
        // existing row but never changes its key; an unknown id updates nothing.
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FishermensNames";
        return _query;
      }
    };
  }

  @Override
  public long insert(FishermensNames object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfFishermensNames.insertAndReturnId(object);
      // Reached only after the insert returns; an exception skips it, and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FishermensNames object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFishermensNames.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FishermensNames object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFishermensNames.handle(object);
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
  public List<FishermensNames> getAll() {
    final String _sql = "SELECT * FROM FishermensNames";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are found by column name before the loop, so the mapping works whatever the column
      // order; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      // Presized from the row count; an empty table returns an empty list rather than null.
      final List<FishermensNames> _result = new ArrayList<FishermensNames>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FishermensNames _item;
        _item = new FishermensNames();
        // getInt reads the integer key and getString reads the two names, which come back null
        // where the column holds SQL NULL.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.lastname = _cursor.getString(_cursorIndexOfLastname);
        _item.firstname = _cursor.getString(_cursorIndexOfFirstname);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FishermensNames get(int id) {
    final String _sql = "SELECT * FROM FishermensNames WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the int as a SQL integer, the same kind of value as the id column.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final FishermensNames _result;
      // Only the first row is read, and the primary key allows at most one match; an empty cursor
      // gives null.
      if(_cursor.moveToFirst()) {
        _result = new FishermensNames();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.lastname = _cursor.getString(_cursorIndexOfLastname);
        _result.firstname = _cursor.getString(_cursorIndexOfFirstname);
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
  public FishermensNames get(String id) {
    final String _sql = "SELECT * FROM FishermensNames WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true in SQL, so get(null) returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final FishermensNames _result;
      if(_cursor.moveToFirst()) {
        _result = new FishermensNames();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.lastname = _cursor.getString(_cursorIndexOfLastname);
        _result.firstname = _cursor.getString(_cursorIndexOfFirstname);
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
