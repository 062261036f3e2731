/*
 * Implements LocationTrackingDao on a RoomDatabase: the constructor prepares an insert, a delete
 * and an update adapter plus one shared DELETE statement, and every method either runs one of
 * those inside its own transaction or runs a fresh SELECT. Writes copy the entity's two fields
 * into numbered placeholders, and reads copy cursor columns, found by name, back into new
 * LocationTracking objects. Only the prepared statements are kept between calls, so each read
 * reflects the table at the moment it runs.
 */
package re.cra_peche.cra_peche.db.local.locationtracking;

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
 * Room implementation of LocationTrackingDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class LocationTrackingDao_Impl implements LocationTrackingDao {
  /**
   * All adapters, statements and queries below run against this database, which also begins and
   * ends every write transaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; insert reuses it for every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocationTracking;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationTracking;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocationTracking;

  /**
   * Shared DELETE behind deleteAll; each acquire must be matched by a release so the statement can
   * be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationTracking = new EntityInsertionAdapter<LocationTracking>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR IGNORE INTO `LocationTracking`(`id`,`locations`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTracking value) {
        // Slot 1 feeds nullif, so an object still holding 0 gets a fresh id, while a non-zero id
        // is inserted as given.
        stmt.bindLong(1, value.id);
        // A null locations string is stored as SQL NULL instead of reaching bindString.
        if (value.locations == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.locations);
        }
      }
    };
    this.__deletionAdapterOfLocationTracking = new EntityDeletionOrUpdateAdapter<LocationTracking>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocationTracking` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTracking value) {
        // Only the key is bound, so the row whose id matches is removed whatever locations the
        // object holds.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLocationTracking = new EntityDeletionOrUpdateAdapter<LocationTracking>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `LocationTracking` SET `id` = ?,`locations` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTracking value) {
        // Slots 1 and 3 both take id: the row is found by its id and the id is rewritten to the
        // same value, so only locations really changes, and an id with no row updates nothing.
        stmt.bindLong(1, value.id);
        if (value.locations == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.locations);
        }
        stmt.bindLong(3, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LocationTracking";
        return _query;
      }
    };
  }

  @Override
  public long insert(LocationTracking object) {
    // setTransactionSuccessful must run before endTransaction; if the insert throws, that call is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfLocationTracking.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocationTracking object) {
    __db.beginTransaction();
    try {
      // An object whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfLocationTracking.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocationTracking object) {
    __db.beginTransaction();
    try {
      // An exception from the adapter leaves the transaction unmarked, so endTransaction rolls it
      // back.
      __updateAdapterOfLocationTracking.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, in
    // finally, so it is returned even when the delete fails.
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
  public List<LocationTracking> getAll() {
    final String _sql = "SELECT * FROM LocationTracking";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocations = _cursor.getColumnIndexOrThrow("locations");
      // Sized from the cursor's row count; an empty table yields an empty list, never null.
      final List<LocationTracking> _result = new ArrayList<LocationTracking>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationTracking _item;
        _item = new LocationTracking();
        // Each row becomes a new LocationTracking whose id and locations are copied from the
        // current cursor position.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.locations = _cursor.getString(_cursorIndexOfLocations);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocationTracking get(int id) {
    final String _sql = "SELECT * FROM LocationTracking WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocations = _cursor.getColumnIndexOrThrow("locations");
      final LocationTracking _result;
      // Only the first row is read; id is the primary key, so at most one row matches, and with no
      // match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new LocationTracking();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.locations = _cursor.getString(_cursorIndexOfLocations);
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
  public LocationTracking get(String id) {
    final String _sql = "SELECT * FROM LocationTracking WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same lookup with the key bound as text; a null argument binds NULL, and id=NULL is never
    // true in SQL, so the result is then null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocations = _cursor.getColumnIndexOrThrow("locations");
      final LocationTracking _result;
      if(_cursor.moveToFirst()) {
        _result = new LocationTracking();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.locations = _cursor.getString(_cursorIndexOfLocations);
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
