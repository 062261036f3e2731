/*
 * Carries out PhonenumDao on one RoomDatabase. The constructor prepares an adapter or a shared
 * statement for each write; writes bind Phonenum fields into them, and reads map Cursor rows into
 * new Phonenum objects. Besides plain row access, clearLocalPref and setLocalPref rewrite the
 * localpref column that getAllInSendingOrder sorts on first. Each of those runs in its own
 * transaction, so keeping a single flagged row needs the caller to wrap both in one, as
 * PhonenumREQ.setLocalPref does.
 */
package re.cra_peche.cra_peche.db.remote.phonenum;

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
 * Room implementation of PhonenumDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class PhonenumDao_Impl implements PhonenumDao {
  /**
   * Shared by every adapter and statement here; each write method begins and ends its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: a Phonenum whose id is already stored is skipped, and the old row keeps its
   * number and both preference values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPhonenum;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhonenum;

  /**
   * UPDATE OR ABORT keyed on id, rewriting phonenum, localpref and pref together; this adapter
   * cannot change one column alone.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhonenum;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Zeroes localpref on every row; it is paired with the statement below to move the preferred
   * flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLocalPref;

  /**
   * Sets localpref to 1 on the row with the bound id and leaves rows already at 1 alone, so a
   * second flagged row can appear unless clearLocalPref runs first.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLocalPref;

  public PhonenumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhonenum = new EntityInsertionAdapter<Phonenum>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Phonenum`(`id`,`phonenum`,`localpref`,`pref`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phonenum value) {
        // Placeholders follow the column order of createQuery, counting from 1: id, phonenum,
        // localpref, pref; the two ints are bound as longs and cannot be null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.phonenum == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phonenum);
        }
        // localpref is stored as given, so inserting a row with 1 flags it without clearing any
        // other flagged row.
        stmt.bindLong(3, value.localpref);
        stmt.bindLong(4, value.pref);
      }
    };
    // Deletes by id alone; a Phonenum whose id is not stored removes nothing.
    this.__deletionAdapterOfPhonenum = new EntityDeletionOrUpdateAdapter<Phonenum>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Phonenum` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phonenum value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfPhonenum = new EntityDeletionOrUpdateAdapter<Phonenum>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Phonenum` SET `id` = ?,`phonenum` = ?,`localpref` = ?,`pref` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Phonenum value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.phonenum == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phonenum);
        }
        stmt.bindLong(3, value.localpref);
        stmt.bindLong(4, value.pref);
        // Placeholder 5 is the WHERE key and repeats the id bound at 1, so an update never moves a
        // row to a different id.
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
        final String _query = "DELETE FROM Phonenum";
        return _query;
      }
    };
    this.__preparedStmtOfClearLocalPref = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Phonenum SET localpref = 0";
        return _query;
      }
    };
    this.__preparedStmtOfSetLocalPref = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Phonenum SET localpref = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(Phonenum object) {
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfPhonenum.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Phonenum object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhonenum.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Phonenum object) {
    __db.beginTransaction();
    try {
      // An unknown id updates nothing and is not reported, since the affected-row count from
      // handle is dropped.
      __updateAdapterOfPhonenum.handle(object);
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
  public void clearLocalPref() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocalPref.acquire();
    __db.beginTransaction();
    try {
      // Touches every row, including rows already at 0; on an empty table it does nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLocalPref.release(_stmt);
    }
  }

  @Override
  public void setLocalPref(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocalPref.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL; id = NULL matches no row, so nothing is flagged.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // An id that matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLocalPref.release(_stmt);
    }
  }

  @Override
  public List<Phonenum> getAll() {
    final String _sql = "SELECT * FROM Phonenum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhonenum = _cursor.getColumnIndexOrThrow("phonenum");
      final int _cursorIndexOfLocalpref = _cursor.getColumnIndexOrThrow("localpref");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      // Columns are resolved by name once per query, so the loop does not depend on the column
      // order of SELECT *; an empty table gives an empty list.
      final List<Phonenum> _result = new ArrayList<Phonenum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Phonenum _item;
        _item = new Phonenum();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.phonenum = _cursor.getString(_cursorIndexOfPhonenum);
        _item.localpref = _cursor.getInt(_cursorIndexOfLocalpref);
        _item.pref = _cursor.getInt(_cursorIndexOfPref);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Phonenum> getAllInSendingOrder() {
    // Flagged rows (localpref 1) come before unflagged ones, and within each group a higher pref
    // comes first: rows A(0,5), B(1,2) and C(0,9) come back as B, C, A. Rows equal on both keys
    // have no set order.
    final String _sql = "SELECT * FROM Phonenum ORDER BY localpref DESC, pref DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhonenum = _cursor.getColumnIndexOrThrow("phonenum");
      final int _cursorIndexOfLocalpref = _cursor.getColumnIndexOrThrow("localpref");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final List<Phonenum> _result = new ArrayList<Phonenum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Phonenum _item;
        _item = new Phonenum();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.phonenum = _cursor.getString(_cursorIndexOfPhonenum);
        _item.localpref = _cursor.getInt(_cursorIndexOfLocalpref);
        _item.pref = _cursor.getInt(_cursorIndexOfPref);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Phonenum get(int id) {
    final String _sql = "SELECT * FROM Phonenum WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a number against the string id column; SQLite compares it as text, so 7
    // matches a row whose id is "7".
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhonenum = _cursor.getColumnIndexOrThrow("phonenum");
      final int _cursorIndexOfLocalpref = _cursor.getColumnIndexOrThrow("localpref");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final Phonenum _result;
      // moveToFirst is false only when nothing matched, which is the single path that returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new Phonenum();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.phonenum = _cursor.getString(_cursorIndexOfPhonenum);
        _result.localpref = _cursor.getInt(_cursorIndexOfLocalpref);
        _result.pref = _cursor.getInt(_cursorIndexOfPref);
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
  public Phonenum get(String id) {
    final String _sql = "SELECT * FROM Phonenum WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id=NULL is never true, so the result is then always null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhonenum = _cursor.getColumnIndexOrThrow("phonenum");
      final int _cursorIndexOfLocalpref = _cursor.getColumnIndexOrThrow("localpref");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final Phonenum _result;
      if(_cursor.moveToFirst()) {
        _result = new Phonenum();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.phonenum = _cursor.getString(_cursorIndexOfPhonenum);
        _result.localpref = _cursor.getInt(_cursorIndexOfLocalpref);
        _result.pref = _cursor.getInt(_cursorIndexOfPref);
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
