/*
 * Implements IdentificationDao on top of a RoomDatabase. The constructor builds three entity
 * adapters (insert, delete by key, full-row update) and one shared DELETE statement, and each call
 * reuses them. Each write runs in a transaction that is marked successful only after its statement
 * has run, so an exception ends the transaction without committing it. Each read acquires a
 * RoomSQLiteQuery and maps the cursor's columns by name onto new Identification objects. It then
 * closes the cursor and releases the query in a finally block.
 */
package re.cra_peche.cra_peche.db.local.identification;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class IdentificationDao_Impl implements IdentificationDao {
  /**
   * Every transaction, query and adapter in this class goes through this database.
   */
  private final RoomDatabase __db;
  /**
   * Binds all thirteen columns of an Identification for insert() and returns the new row id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIdentification;
  /**
   * Deletes a row matching the id of the object it is given; used by delete().
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIdentification;
  /**
   * Rewrites a whole row matching the id of the object it is given; used by update().
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIdentification;
  /**
   * Cached DELETE-all statement that deleteAll() acquires and must release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IdentificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdentification = new EntityInsertionAdapter<Identification>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose key already exists instead of failing. nullif(?, 0) turns an
        // id of 0 into NULL, so SQLite assigns the next rowid. For example, a new Identification
        // still holding id 0 gets a fresh id, while one holding id 7 is written with id 7.
        return "INSERT OR IGNORE INTO `Identification`(`id`,`speciesID`,`hookPosID`,`fishConditionID`,`size`,`poids`,`release`,`photoPath`,`sex`,`gpsPos`,`dateTime`,`depth`,`infos`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identification value) {
        // Placeholder numbers follow the column order in createQuery, so adding a column means
        // renumbering every bind after it.
        stmt.bindLong(1, value.id);
        // Each String field is bound as SQL NULL when it is null and as text otherwise; all the
        // blocks below follow the same pattern.
        if (value.speciesID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.speciesID);
        }
        if (value.hookPosID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hookPosID);
        }
        if (value.fishConditionID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fishConditionID);
        }
        // Primitive ints are always bound, so an unset size, poids or depth is stored as -1 rather
        // than NULL.
        stmt.bindLong(5, value.size);
        stmt.bindLong(6, value.poids);
        if (value.release == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.release);
        }
        if (value.photoPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.photoPath);
        }
        if (value.sex == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sex);
        }
        if (value.gpsPos == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.gpsPos);
        }
        if (value.dateTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.dateTime);
        }
        stmt.bindLong(12, value.depth);
        if (value.infos == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.infos);
        }
      }
    };
    // Only the primary key matters here; every other field of the object passed in is ignored.
    this.__deletionAdapterOfIdentification = new EntityDeletionOrUpdateAdapter<Identification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Identification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identification value) {
        // A row with no matching id deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfIdentification = new EntityDeletionOrUpdateAdapter<Identification>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT aborts this statement if a constraint is violated. Placeholder 14 is the WHERE
        // key, while placeholder 1 rewrites id.
        return "UPDATE OR ABORT `Identification` SET `id` = ?,`speciesID` = ?,`hookPosID` = ?,`fishConditionID` = ?,`size` = ?,`poids` = ?,`release` = ?,`photoPath` = ?,`sex` = ?,`gpsPos` = ?,`dateTime` = ?,`depth` = ?,`infos` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identification value) {
        stmt.bindLong(1, value.id);
        if (value.speciesID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.speciesID);
        }
        if (value.hookPosID == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hookPosID);
        }
        if (value.fishConditionID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fishConditionID);
        }
        stmt.bindLong(5, value.size);
        stmt.bindLong(6, value.poids);
        if (value.release == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.release);
        }
        if (value.photoPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.photoPath);
        }
        if (value.sex == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sex);
        }
        if (value.gpsPos == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.gpsPos);
        }
        if (value.dateTime == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.dateTime);
        }
        stmt.bindLong(12, value.depth);
        if (value.infos == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.infos);
        }
        // Binding value.id both here and at 1 keeps the row's key unchanged while the other
        // columns are overwritten.
        stmt.bindLong(14, value.id);
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement and reuses it across calls, which
    // is why deleteAll releases it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Identification";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the inserted row, which Android's SQLite returns as -1 when OR IGNORE
   * skipped the row.
   */
  @Override
  public long insert(final Identification id) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfIdentification.insertAndReturnId(id);
      // Marked successful only after the insert has succeeded. If insertAndReturnId throws,
      // endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Identification id) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound from this object. It also works when no row matches, leaving
      // the table as it was.
      __deletionAdapterOfIdentification.handle(id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Identification id) {
    __db.beginTransaction();
    try {
      // Matches the row by the object's current id. If that id is not in the table, nothing is
      // written.
      __updateAdapterOfIdentification.handle(id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and is released only after it ends.
    // This order holds on the failure path as well.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement. An empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the cached statement even when the delete throws,
      // so the next deleteAll can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Identification> getAll() {
    final String _sql = "SELECT * FROM Identification";
    // Zero bind arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSpeciesID = _cursor.getColumnIndexOrThrow("speciesID");
      final int _cursorIndexOfHookPosID = _cursor.getColumnIndexOrThrow("hookPosID");
      final int _cursorIndexOfFishConditionID = _cursor.getColumnIndexOrThrow("fishConditionID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPoids = _cursor.getColumnIndexOrThrow("poids");
      final int _cursorIndexOfRelease = _cursor.getColumnIndexOrThrow("release");
      final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfGpsPos = _cursor.getColumnIndexOrThrow("gpsPos");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      final int _cursorIndexOfDepth = _cursor.getColumnIndexOrThrow("depth");
      final int _cursorIndexOfInfos = _cursor.getColumnIndexOrThrow("infos");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<Identification> _result = new ArrayList<Identification>(_cursor.getCount());
      // Each row becomes a new Identification, filled field by field from the indexes resolved
      // above.
      while(_cursor.moveToNext()) {
        final Identification _item;
        _item = new Identification();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.speciesID = _cursor.getString(_cursorIndexOfSpeciesID);
        _item.hookPosID = _cursor.getString(_cursorIndexOfHookPosID);
        _item.fishConditionID = _cursor.getString(_cursorIndexOfFishConditionID);
        _item.size = _cursor.getInt(_cursorIndexOfSize);
        _item.poids = _cursor.getInt(_cursorIndexOfPoids);
        _item.release = _cursor.getString(_cursorIndexOfRelease);
        _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.sex = _cursor.getString(_cursorIndexOfSex);
        _item.gpsPos = _cursor.getString(_cursorIndexOfGpsPos);
        _item.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        _item.depth = _cursor.getInt(_cursorIndexOfDepth);
        _item.infos = _cursor.getString(_cursorIndexOfInfos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws. The statement must not
      // be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Identification get(final int id) {
    final String _sql = "SELECT * FROM Identification WHERE id=?";
    // One bind argument, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSpeciesID = _cursor.getColumnIndexOrThrow("speciesID");
      final int _cursorIndexOfHookPosID = _cursor.getColumnIndexOrThrow("hookPosID");
      final int _cursorIndexOfFishConditionID = _cursor.getColumnIndexOrThrow("fishConditionID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPoids = _cursor.getColumnIndexOrThrow("poids");
      final int _cursorIndexOfRelease = _cursor.getColumnIndexOrThrow("release");
      final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfGpsPos = _cursor.getColumnIndexOrThrow("gpsPos");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      final int _cursorIndexOfDepth = _cursor.getColumnIndexOrThrow("depth");
      final int _cursorIndexOfInfos = _cursor.getColumnIndexOrThrow("infos");
      final Identification _result;
      // Only the first row is read; id is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new Identification();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.speciesID = _cursor.getString(_cursorIndexOfSpeciesID);
        _result.hookPosID = _cursor.getString(_cursorIndexOfHookPosID);
        _result.fishConditionID = _cursor.getString(_cursorIndexOfFishConditionID);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.poids = _cursor.getInt(_cursorIndexOfPoids);
        _result.release = _cursor.getString(_cursorIndexOfRelease);
        _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _result.sex = _cursor.getString(_cursorIndexOfSex);
        _result.gpsPos = _cursor.getString(_cursorIndexOfGpsPos);
        _result.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        _result.depth = _cursor.getInt(_cursorIndexOfDepth);
        _result.infos = _cursor.getString(_cursorIndexOfInfos);
      } else {
        // An id with no matching row gives null instead of throwing, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Identification get(final String id) {
    final String _sql = "SELECT * FROM Identification WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because id=NULL is never true, get(null) always returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is sent as text. SQLite gives the integer column's numeric affinity to the
      // comparison, so "5" matches the row with id 5.
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSpeciesID = _cursor.getColumnIndexOrThrow("speciesID");
      final int _cursorIndexOfHookPosID = _cursor.getColumnIndexOrThrow("hookPosID");
      final int _cursorIndexOfFishConditionID = _cursor.getColumnIndexOrThrow("fishConditionID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPoids = _cursor.getColumnIndexOrThrow("poids");
      final int _cursorIndexOfRelease = _cursor.getColumnIndexOrThrow("release");
      final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfGpsPos = _cursor.getColumnIndexOrThrow("gpsPos");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
      final int _cursorIndexOfDepth = _cursor.getColumnIndexOrThrow("depth");
      final int _cursorIndexOfInfos = _cursor.getColumnIndexOrThrow("infos");
      final Identification _result;
      // Maps the row exactly as get(int) does, so a change to the column mapping has to be made in
      // both places.
      if(_cursor.moveToFirst()) {
        _result = new Identification();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.speciesID = _cursor.getString(_cursorIndexOfSpeciesID);
        _result.hookPosID = _cursor.getString(_cursorIndexOfHookPosID);
        _result.fishConditionID = _cursor.getString(_cursorIndexOfFishConditionID);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.poids = _cursor.getInt(_cursorIndexOfPoids);
        _result.release = _cursor.getString(_cursorIndexOfRelease);
        _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _result.sex = _cursor.getString(_cursorIndexOfSex);
        _result.gpsPos = _cursor.getString(_cursorIndexOfGpsPos);
        _result.dateTime = _cursor.getString(_cursorIndexOfDateTime);
        _result.depth = _cursor.getInt(_cursorIndexOfDepth);
        _result.infos = _cursor.getString(_cursorIndexOfInfos);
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
