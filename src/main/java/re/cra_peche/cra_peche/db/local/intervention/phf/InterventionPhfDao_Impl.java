/*
 * Moves InterventionPhf objects into rows of the InterventionPhf table and back. The constructor
 * prepares one insert, delete and update adapter and one shared delete-all statement over the same
 * RoomDatabase. Each write passes the object to an adapter, or acquires the shared statement,
 * inside its own transaction. The three reads run a fresh RoomSQLiteQuery and copy each cursor row
 * into a new object. Booleans are stored as 0 or 1, the identifications list goes through
 * StringListConverter in both directions, and release is written and read with an explicit NULL
 * check. The column list in each SQL string and the bind indexes must stay in step.
 */
package re.cra_peche.cra_peche.db.local.intervention.phf;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.db.StringListConverter;

/**
 * Room implementation of InterventionPhfDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class InterventionPhfDao_Impl implements InterventionPhfDao {
  /**
   * Shared by every adapter and statement; all transactions and queries below run on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfInterventionPhf;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInterventionPhf;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInterventionPhf;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InterventionPhfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO, so later inserts reuse the same prepared statement rather than compiling
    // it again.
    this.__insertionAdapterOfInterventionPhf = new EntityInsertionAdapter<InterventionPhf>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id.
        return "INSERT OR IGNORE INTO `InterventionPhf`(`id`,`buoyID`,`falsePositive`,`step`,`locationTrackingID`,`identifications`,`buoy1_latitude`,`buoy1_longitude`,`buoy2_latitude`,`buoy2_longitude`,`speciesID`,`hookPosID`,`size`,`release`,`photoPath`,`baitConditionID`,`baitProp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterventionPhf value) {
        // Bind indexes follow the column list: 1 is id, 2 is buoyID, 3 is falsePositive, 4 is
        // step, and so on up to 17 for baitProp. A new column needs a place in the SQL and a
        // matching index here.
        stmt.bindLong(1, value.id);
        if (value.buoyID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.buoyID);
        }
        stmt.bindLong(3, value.falsePositive ? 1 : 0);
        stmt.bindLong(4, value.step);
        stmt.bindLong(5, value.locationTrackingID);
        // The list is joined into one text value: ["12","7"] is bound as "12\n7", an empty list as
        // "", and a null list as SQL NULL.
        final String _tmp;
        _tmp = StringListConverter.StringListToString(value.identifications);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Coordinates are bound as REAL values with no rounding; a coordinate never set is bound
        // as 0.0.
        stmt.bindDouble(7, value.buoy1_latitude);
        stmt.bindDouble(8, value.buoy1_longitude);
        stmt.bindDouble(9, value.buoy2_latitude);
        stmt.bindDouble(10, value.buoy2_longitude);
        if (value.speciesID == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.speciesID);
        }
        if (value.hookPosID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.hookPosID);
        }
        // size and baitProp are bound as they stand, so the -1 they start with is stored as -1.
        stmt.bindLong(13, value.size);
        // release is unboxed only when it is non-null; null goes in as SQL NULL.
        if (value.release == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.release);
        }
        // photoPath is stored as given; no file is read or checked here.
        if (value.photoPath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.photoPath);
        }
        // baitConditionID has no initializer, so a new object stores 0.
        stmt.bindLong(16, value.baitConditionID);
        stmt.bindLong(17, value.baitProp);
      }
    };
    this.__deletionAdapterOfInterventionPhf = new EntityDeletionOrUpdateAdapter<InterventionPhf>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; the other fields of the passed object are not read.
        return "DELETE FROM `InterventionPhf` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterventionPhf value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfInterventionPhf = new EntityDeletionOrUpdateAdapter<InterventionPhf>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten. The WHERE id is bound at index 18 from the same
        // field as index 1, so the id never changes; an object whose id matches no row updates
        // nothing.
        return "UPDATE OR ABORT `InterventionPhf` SET `id` = ?,`buoyID` = ?,`falsePositive` = ?,`step` = ?,`locationTrackingID` = ?,`identifications` = ?,`buoy1_latitude` = ?,`buoy1_longitude` = ?,`buoy2_latitude` = ?,`buoy2_longitude` = ?,`speciesID` = ?,`hookPosID` = ?,`size` = ?,`release` = ?,`photoPath` = ?,`baitConditionID` = ?,`baitProp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterventionPhf value) {
        // Same binds, in the same order, as the insert adapter for indexes 1 to 17.
        stmt.bindLong(1, value.id);
        if (value.buoyID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.buoyID);
        }
        stmt.bindLong(3, value.falsePositive ? 1 : 0);
        stmt.bindLong(4, value.step);
        stmt.bindLong(5, value.locationTrackingID);
        final String _tmp;
        _tmp = StringListConverter.StringListToString(value.identifications);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindDouble(7, value.buoy1_latitude);
        stmt.bindDouble(8, value.buoy1_longitude);
        stmt.bindDouble(9, value.buoy2_latitude);
        stmt.bindDouble(10, value.buoy2_longitude);
        if (value.speciesID == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.speciesID);
        }
        if (value.hookPosID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.hookPosID);
        }
        stmt.bindLong(13, value.size);
        if (value.release == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.release);
        }
        if (value.photoPath == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.photoPath);
        }
        stmt.bindLong(16, value.baitConditionID);
        stmt.bindLong(17, value.baitProp);
        stmt.bindLong(18, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement, without loading any objects.
        final String _query = "DELETE FROM InterventionPhf";
        return _query;
      }
    };
  }

  @Override
  public long insert(InterventionPhf object) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfInterventionPhf.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(InterventionPhf object) {
    // Deleting an id that is not in the table changes nothing and does not throw.
    __db.beginTransaction();
    try {
      __deletionAdapterOfInterventionPhf.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(InterventionPhf object) {
    // UPDATE OR ABORT makes a constraint failure abort the statement; the exception skips
    // setTransactionSuccessful, so endTransaction rolls back.
    __db.beginTransaction();
    try {
      __updateAdapterOfInterventionPhf.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released only after endTransaction, in finally, so the
    // shared statement is returned even when the delete throws.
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
  public List<InterventionPhf> getAll() {
    // There is no ORDER BY, so callers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM InterventionPhf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is looked up by name once, before the loop, and reused for every row;
      // a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBuoyID = _cursor.getColumnIndexOrThrow("buoyID");
      final int _cursorIndexOfFalsePositive = _cursor.getColumnIndexOrThrow("falsePositive");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfLocationTrackingID = _cursor.getColumnIndexOrThrow("locationTrackingID");
      final int _cursorIndexOfIdentifications = _cursor.getColumnIndexOrThrow("identifications");
      final int _cursorIndexOfBuoy1Latitude = _cursor.getColumnIndexOrThrow("buoy1_latitude");
      final int _cursorIndexOfBuoy1Longitude = _cursor.getColumnIndexOrThrow("buoy1_longitude");
      final int _cursorIndexOfBuoy2Latitude = _cursor.getColumnIndexOrThrow("buoy2_latitude");
      final int _cursorIndexOfBuoy2Longitude = _cursor.getColumnIndexOrThrow("buoy2_longitude");
      final int _cursorIndexOfSpeciesID = _cursor.getColumnIndexOrThrow("speciesID");
      final int _cursorIndexOfHookPosID = _cursor.getColumnIndexOrThrow("hookPosID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfRelease = _cursor.getColumnIndexOrThrow("release");
      final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
      final int _cursorIndexOfBaitConditionID = _cursor.getColumnIndexOrThrow("baitConditionID");
      final int _cursorIndexOfBaitProp = _cursor.getColumnIndexOrThrow("baitProp");
      // getCount sizes the list to the row count up front; an empty table gives an empty list,
      // never null.
      final List<InterventionPhf> _result = new ArrayList<InterventionPhf>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InterventionPhf _item;
        _item = new InterventionPhf();
        // This reads the stored id, so an object inserted with id 0 comes back with the id SQLite
        // assigned.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.buoyID = _cursor.getString(_cursorIndexOfBuoyID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFalsePositive);
        _item.falsePositive = _tmp != 0;
        _item.step = _cursor.getInt(_cursorIndexOfStep);
        _item.locationTrackingID = _cursor.getInt(_cursorIndexOfLocationTrackingID);
        final String _tmp_1;
        // Each row gets its own list from the converter: "12\n7" becomes ["12","7"], and a NULL
        // column becomes an empty list rather than null.
        _tmp_1 = _cursor.getString(_cursorIndexOfIdentifications);
        _item.identifications = StringListConverter.StringToStringList(_tmp_1);
        _item.buoy1_latitude = _cursor.getDouble(_cursorIndexOfBuoy1Latitude);
        _item.buoy1_longitude = _cursor.getDouble(_cursorIndexOfBuoy1Longitude);
        _item.buoy2_latitude = _cursor.getDouble(_cursorIndexOfBuoy2Latitude);
        _item.buoy2_longitude = _cursor.getDouble(_cursorIndexOfBuoy2Longitude);
        _item.speciesID = _cursor.getString(_cursorIndexOfSpeciesID);
        _item.hookPosID = _cursor.getString(_cursorIndexOfHookPosID);
        _item.size = _cursor.getInt(_cursorIndexOfSize);
        // isNull is checked first because getInt returns a plain int and cannot report NULL; this
        // keeps a missing release as null instead of a number.
        if (_cursor.isNull(_cursorIndexOfRelease)) {
          _item.release = null;
        } else {
          _item.release = _cursor.getInt(_cursorIndexOfRelease);
        }
        _item.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _item.baitConditionID = _cursor.getInt(_cursorIndexOfBaitConditionID);
        _item.baitProp = _cursor.getInt(_cursorIndexOfBaitProp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InterventionPhf get(int id) {
    final String _sql = "SELECT * FROM InterventionPhf WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindLong widens the int id, which SQLite compares with the integer id column.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBuoyID = _cursor.getColumnIndexOrThrow("buoyID");
      final int _cursorIndexOfFalsePositive = _cursor.getColumnIndexOrThrow("falsePositive");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfLocationTrackingID = _cursor.getColumnIndexOrThrow("locationTrackingID");
      final int _cursorIndexOfIdentifications = _cursor.getColumnIndexOrThrow("identifications");
      final int _cursorIndexOfBuoy1Latitude = _cursor.getColumnIndexOrThrow("buoy1_latitude");
      final int _cursorIndexOfBuoy1Longitude = _cursor.getColumnIndexOrThrow("buoy1_longitude");
      final int _cursorIndexOfBuoy2Latitude = _cursor.getColumnIndexOrThrow("buoy2_latitude");
      final int _cursorIndexOfBuoy2Longitude = _cursor.getColumnIndexOrThrow("buoy2_longitude");
      final int _cursorIndexOfSpeciesID = _cursor.getColumnIndexOrThrow("speciesID");
      final int _cursorIndexOfHookPosID = _cursor.getColumnIndexOrThrow("hookPosID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfRelease = _cursor.getColumnIndexOrThrow("release");
      final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
      final int _cursorIndexOfBaitConditionID = _cursor.getColumnIndexOrThrow("baitConditionID");
      final int _cursorIndexOfBaitProp = _cursor.getColumnIndexOrThrow("baitProp");
      final InterventionPhf _result;
      // Only the first row is read, copied the same way as in getAll; with no row the method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new InterventionPhf();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.buoyID = _cursor.getString(_cursorIndexOfBuoyID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFalsePositive);
        _result.falsePositive = _tmp != 0;
        _result.step = _cursor.getInt(_cursorIndexOfStep);
        _result.locationTrackingID = _cursor.getInt(_cursorIndexOfLocationTrackingID);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIdentifications);
        _result.identifications = StringListConverter.StringToStringList(_tmp_1);
        _result.buoy1_latitude = _cursor.getDouble(_cursorIndexOfBuoy1Latitude);
        _result.buoy1_longitude = _cursor.getDouble(_cursorIndexOfBuoy1Longitude);
        _result.buoy2_latitude = _cursor.getDouble(_cursorIndexOfBuoy2Latitude);
        _result.buoy2_longitude = _cursor.getDouble(_cursorIndexOfBuoy2Longitude);
        _result.speciesID = _cursor.getString(_cursorIndexOfSpeciesID);
        _result.hookPosID = _cursor.getString(_cursorIndexOfHookPosID);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        if (_cursor.isNull(_cursorIndexOfRelease)) {
          _result.release = null;
        } else {
          _result.release = _cursor.getInt(_cursorIndexOfRelease);
        }
        _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _result.baitConditionID = _cursor.getInt(_cursorIndexOfBaitConditionID);
        _result.baitProp = _cursor.getInt(_cursorIndexOfBaitProp);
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
  public InterventionPhf get(String id) {
    final String _sql = "SELECT * FROM InterventionPhf WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; id=NULL is never true in SQL, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is bound as text. Because the id column has INTEGER affinity, SQLite converts "5"
      // to 5 before comparing, so get("5") finds the row with id 5, while a non-numeric string
      // finds none.
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBuoyID = _cursor.getColumnIndexOrThrow("buoyID");
      final int _cursorIndexOfFalsePositive = _cursor.getColumnIndexOrThrow("falsePositive");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfLocationTrackingID = _cursor.getColumnIndexOrThrow("locationTrackingID");
      final int _cursorIndexOfIdentifications = _cursor.getColumnIndexOrThrow("identifications");
      final int _cursorIndexOfBuoy1Latitude = _cursor.getColumnIndexOrThrow("buoy1_latitude");
      final int _cursorIndexOfBuoy1Longitude = _cursor.getColumnIndexOrThrow("buoy1_longitude");
      final int _cursorIndexOfBuoy2Latitude = _cursor.getColumnIndexOrThrow("buoy2_latitude");
      final int _cursorIndexOfBuoy2Longitude = _cursor.getColumnIndexOrThrow("buoy2_longitude");
      final int _cursorIndexOfSpeciesID = _cursor.getColumnIndexOrThrow("speciesID");
      final int _cursorIndexOfHookPosID = _cursor.getColumnIndexOrThrow("hookPosID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfRelease = _cursor.getColumnIndexOrThrow("release");
      final int _cursorIndexOfPhotoPath = _cursor.getColumnIndexOrThrow("photoPath");
      final int _cursorIndexOfBaitConditionID = _cursor.getColumnIndexOrThrow("baitConditionID");
      final int _cursorIndexOfBaitProp = _cursor.getColumnIndexOrThrow("baitProp");
      final InterventionPhf _result;
      if(_cursor.moveToFirst()) {
        _result = new InterventionPhf();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.buoyID = _cursor.getString(_cursorIndexOfBuoyID);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFalsePositive);
        _result.falsePositive = _tmp != 0;
        _result.step = _cursor.getInt(_cursorIndexOfStep);
        _result.locationTrackingID = _cursor.getInt(_cursorIndexOfLocationTrackingID);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIdentifications);
        _result.identifications = StringListConverter.StringToStringList(_tmp_1);
        _result.buoy1_latitude = _cursor.getDouble(_cursorIndexOfBuoy1Latitude);
        _result.buoy1_longitude = _cursor.getDouble(_cursorIndexOfBuoy1Longitude);
        _result.buoy2_latitude = _cursor.getDouble(_cursorIndexOfBuoy2Latitude);
        _result.buoy2_longitude = _cursor.getDouble(_cursorIndexOfBuoy2Longitude);
        _result.speciesID = _cursor.getString(_cursorIndexOfSpeciesID);
        _result.hookPosID = _cursor.getString(_cursorIndexOfHookPosID);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        if (_cursor.isNull(_cursorIndexOfRelease)) {
          _result.release = null;
        } else {
          _result.release = _cursor.getInt(_cursorIndexOfRelease);
        }
        _result.photoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        _result.baitConditionID = _cursor.getInt(_cursorIndexOfBaitConditionID);
        _result.baitProp = _cursor.getInt(_cursorIndexOfBaitProp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, as in the other reads, whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
