/*
 * Maps BaitPhf objects to and from the eight-column BaitPhf table through the RoomDatabase given
 * to the constructor. The constructor fixes the SQL for insert, delete by id, update by id and
 * delete all, and pairs each statement with a binder that copies fields into numbered
 * placeholders. The write methods run these holders and commit only when no exception escapes.
 * Each read builds a fresh query, binds the id if there is one, locates the columns by name and
 * copies each row into a new BaitPhf. The insert binder and the update binder repeat the same
 * field order, so a column added to one must be added to the other.
 */
package re.cra_peche.cra_peche.db.remote.baitphf;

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
 * Room implementation of BaitPhfDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class BaitPhfDao_Impl implements BaitPhfDao {
  /**
   * All statements, queries and transactions in this class go through this single database.
   */
  private final RoomDatabase __db;

  /**
   * Pairs the eight-column INSERT with a binder that fills it from a BaitPhf; built once and
   * reused on every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBaitPhf;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBaitPhf;

  /**
   * Pairs the UPDATE, which has nine placeholders, with its binder; the ninth placeholder repeats
   * the key for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBaitPhf;

  /**
   * Backs deleteAll: acquire lends the statement out and release takes it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every statement holder once against __db, so later calls only bind values and execute.
   */
  public BaitPhfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaitPhf = new EntityInsertionAdapter<BaitPhf>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: an insert whose id is already stored is skipped without an exception and the
        // old values remain, so existing rows must go through update to change.
        return "INSERT OR IGNORE INTO `BaitPhf`(`id`,`pref`,`descr`,`namelatin`,`namefr`,`poids_max`,`poids_min`,`poids_pas`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitPhf value) {
        // Each String field is bound as NULL when it is null and as text otherwise; the same null
        // check repeats for descr, namelatin and namefr.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Positions 2 to 8 follow the column list in createQuery exactly; reordering only one side
        // writes values into the wrong columns, for example swapping 6 and 7 would store poids_min
        // under poids_max.
        stmt.bindLong(2, value.pref);
        if (value.descr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.descr);
        }
        if (value.namelatin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.namelatin);
        }
        if (value.namefr == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.namefr);
        }
        // The int fields go through bindLong, which widens them to long without loss.
        stmt.bindLong(6, value.poids_max);
        stmt.bindLong(7, value.poids_min);
        stmt.bindLong(8, value.poids_pas);
      }
    };
    this.__deletionAdapterOfBaitPhf = new EntityDeletionOrUpdateAdapter<BaitPhf>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaitPhf` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitPhf value) {
        // The delete binds only the key, so the other fields of the object do not matter; an id
        // with no stored row deletes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfBaitPhf = new EntityDeletionOrUpdateAdapter<BaitPhf>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure ends the statement with an exception, so update skips
        // setTransactionSuccessful and the change rolls back.
        return "UPDATE OR ABORT `BaitPhf` SET `id` = ?,`pref` = ?,`descr` = ?,`namelatin` = ?,`namefr` = ?,`poids_max` = ?,`poids_min` = ?,`poids_pas` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaitPhf value) {
        // Positions 1 to 8 carry the new values in the same order as the insert binder; position 9
        // is the WHERE key.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.pref);
        if (value.descr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.descr);
        }
        if (value.namelatin == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.namelatin);
        }
        if (value.namefr == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.namefr);
        }
        stmt.bindLong(6, value.poids_max);
        stmt.bindLong(7, value.poids_min);
        stmt.bindLong(8, value.poids_pas);
        // Position 9 is bound from the same id as position 1, so the row keeps its key; for id
        // "a", only the row "a" is rewritten, and if there is no such row the update changes
        // nothing and raises no error.
        if (value.id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BaitPhf";
        return _query;
      }
    };
  }

  @Override
  public long insert(BaitPhf object) {
    // The insert runs inside its own transaction, so a thrown exception leaves the table as it
    // was.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfBaitPhf.insertAndReturnId(object);
      // Reached only after a normal return; without it, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BaitPhf object) {
    __db.beginTransaction();
    try {
      // handle binds the key from the object and runs the DELETE; deleting a row that is not there
      // is not an error.
      __deletionAdapterOfBaitPhf.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BaitPhf object) {
    __db.beginTransaction();
    try {
      // handle binds all nine placeholders and runs the UPDATE; it commits only if this returns.
      __updateAdapterOfBaitPhf.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every row in one statement; the transaction makes it all or nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BaitPhf> getAll() {
    final String _sql = "SELECT * FROM BaitPhf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All eight column positions are found by name once, before the loop; their order under
      // SELECT * does not matter, and a missing name throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final int _cursorIndexOfNamelatin = _cursor.getColumnIndexOrThrow("namelatin");
      final int _cursorIndexOfNamefr = _cursor.getColumnIndexOrThrow("namefr");
      final int _cursorIndexOfPoidsMax = _cursor.getColumnIndexOrThrow("poids_max");
      final int _cursorIndexOfPoidsMin = _cursor.getColumnIndexOrThrow("poids_min");
      final int _cursorIndexOfPoidsPas = _cursor.getColumnIndexOrThrow("poids_pas");
      // Sized from the row count; an empty table gives an empty list rather than null.
      final List<BaitPhf> _result = new ArrayList<BaitPhf>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaitPhf _item;
        _item = new BaitPhf();
        // Text columns stored as NULL come back as null in id, descr, namelatin and namefr.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.pref = _cursor.getInt(_cursorIndexOfPref);
        _item.descr = _cursor.getString(_cursorIndexOfDescr);
        _item.namelatin = _cursor.getString(_cursorIndexOfNamelatin);
        _item.namefr = _cursor.getString(_cursorIndexOfNamefr);
        // The three poids_* columns and pref are read as int, matching how they were bound.
        _item.poids_max = _cursor.getInt(_cursorIndexOfPoidsMax);
        _item.poids_min = _cursor.getInt(_cursorIndexOfPoidsMin);
        _item.poids_pas = _cursor.getInt(_cursorIndexOfPoidsPas);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BaitPhf get(int id) {
    final String _sql = "SELECT * FROM BaitPhf WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as an integer parameter for the same WHERE id=? text that get(String) uses.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final int _cursorIndexOfNamelatin = _cursor.getColumnIndexOrThrow("namelatin");
      final int _cursorIndexOfNamefr = _cursor.getColumnIndexOrThrow("namefr");
      final int _cursorIndexOfPoidsMax = _cursor.getColumnIndexOrThrow("poids_max");
      final int _cursorIndexOfPoidsMin = _cursor.getColumnIndexOrThrow("poids_min");
      final int _cursorIndexOfPoidsPas = _cursor.getColumnIndexOrThrow("poids_pas");
      final BaitPhf _result;
      // Only the first row is read; when the cursor is empty the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new BaitPhf();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.pref = _cursor.getInt(_cursorIndexOfPref);
        _result.descr = _cursor.getString(_cursorIndexOfDescr);
        _result.namelatin = _cursor.getString(_cursorIndexOfNamelatin);
        _result.namefr = _cursor.getString(_cursorIndexOfNamefr);
        _result.poids_max = _cursor.getInt(_cursorIndexOfPoidsMax);
        _result.poids_min = _cursor.getInt(_cursorIndexOfPoidsMin);
        _result.poids_pas = _cursor.getInt(_cursorIndexOfPoidsPas);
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
  public BaitPhf get(String id) {
    final String _sql = "SELECT * FROM BaitPhf WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final int _cursorIndexOfNamelatin = _cursor.getColumnIndexOrThrow("namelatin");
      final int _cursorIndexOfNamefr = _cursor.getColumnIndexOrThrow("namefr");
      final int _cursorIndexOfPoidsMax = _cursor.getColumnIndexOrThrow("poids_max");
      final int _cursorIndexOfPoidsMin = _cursor.getColumnIndexOrThrow("poids_min");
      final int _cursorIndexOfPoidsPas = _cursor.getColumnIndexOrThrow("poids_pas");
      final BaitPhf _result;
      // id is the primary key, so at most one row can match; none gives null.
      if(_cursor.moveToFirst()) {
        _result = new BaitPhf();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.pref = _cursor.getInt(_cursorIndexOfPref);
        _result.descr = _cursor.getString(_cursorIndexOfDescr);
        _result.namelatin = _cursor.getString(_cursorIndexOfNamelatin);
        _result.namefr = _cursor.getString(_cursorIndexOfNamefr);
        _result.poids_max = _cursor.getInt(_cursorIndexOfPoidsMax);
        _result.poids_min = _cursor.getInt(_cursorIndexOfPoidsMin);
        _result.poids_pas = _cursor.getInt(_cursorIndexOfPoidsPas);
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
