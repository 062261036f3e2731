/*
 * Carries out ResearchDeviceDao on one RoomDatabase. The constructor prepares an adapter for each
 * write plus a shared DELETE for deleteAll. Writes bind the four string fields of a
 * ResearchDevice, and reads map each Cursor row into a new ResearchDevice. A write commits only if
 * setTransactionSuccessful is reached before endTransaction, so a statement that throws leaves the
 * table as it was.
 */
package re.cra_peche.cra_peche.db.remote.researchdevice;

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
 * Room implementation of ResearchDeviceDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class ResearchDeviceDao_Impl implements ResearchDeviceDao {
  /**
   * Shared by all adapters and queries here; each write method opens and closes its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: a device whose id is already stored is skipped, and the stored type,
   * description and zone stay as they were.
   */
  private final EntityInsertionAdapter __insertionAdapterOfResearchDevice;

  /**
   * Deletes by id alone; type, description and zone play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResearchDevice;

  /**
   * UPDATE OR ABORT keyed on id, rewriting type, description and zone together; the statement
   * aborts on a constraint conflict rather than skipping it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResearchDevice;

  /**
   * One compiled DELETE reused across calls; each acquire in deleteAll is paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ResearchDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResearchDevice = new EntityInsertionAdapter<ResearchDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ResearchDevice`(`id`,`type`,`description`,`zone`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchDevice value) {
        // Placeholders count from 1 in the column order of createQuery: id 1, type 2, description
        // 3, zone 4; each null field goes through bindNull.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.zone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zone);
        }
      }
    };
    this.__deletionAdapterOfResearchDevice = new EntityDeletionOrUpdateAdapter<ResearchDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ResearchDevice` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchDevice value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfResearchDevice = new EntityDeletionOrUpdateAdapter<ResearchDevice>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ResearchDevice` SET `id` = ?,`type` = ?,`description` = ?,`zone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResearchDevice value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.zone == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zone);
        }
        // Placeholder 5 is the WHERE key and repeats the id bound at 1, so an update rewrites the
        // three other columns of that row and never changes its id.
        if (value.id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResearchDevice";
        return _query;
      }
    };
  }

  @Override
  public long insert(ResearchDevice object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfResearchDevice.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResearchDevice object) {
    __db.beginTransaction();
    try {
      // A device whose id is not stored removes nothing and raises no error.
      __deletionAdapterOfResearchDevice.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResearchDevice object) {
    __db.beginTransaction();
    try {
      // An id not in the table updates nothing and is not reported, since the affected-row count
      // from handle is dropped.
      __updateAdapterOfResearchDevice.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement goes back even if the delete throws.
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
  public List<ResearchDevice> getAll() {
    final String _sql = "SELECT * FROM ResearchDevice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, so the mapping holds whatever order SELECT * returns;
      // a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
      // An empty table yields an empty list, never null.
      final List<ResearchDevice> _result = new ArrayList<ResearchDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResearchDevice _item;
        _item = new ResearchDevice();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.zone = _cursor.getString(_cursorIndexOfZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResearchDevice get(int id) {
    final String _sql = "SELECT * FROM ResearchDevice WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a number against the string id column; SQLite compares it as text, so 7
    // matches a row whose id is "7".
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
      final ResearchDevice _result;
      // moveToFirst is false only on an empty result, which is the single path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new ResearchDevice();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.zone = _cursor.getString(_cursorIndexOfZone);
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
  public ResearchDevice get(String id) {
    final String _sql = "SELECT * FROM ResearchDevice WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id=NULL is never true, so the method then always returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
      final ResearchDevice _result;
      if(_cursor.moveToFirst()) {
        _result = new ResearchDevice();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        _result.zone = _cursor.getString(_cursorIndexOfZone);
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
