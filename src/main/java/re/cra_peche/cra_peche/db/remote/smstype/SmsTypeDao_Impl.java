/*
 * Maps SmsType objects to and from rows of the SmsType table: id as text, fields as the single
 * text value produced by StringListConverter, and ack as integer 1, 0 or NULL. The constructor
 * builds one statement holder per write (insert, delete by id, update by id, delete all) over the
 * shared RoomDatabase, and each DAO method wraps its holder in a transaction. Reads build one
 * SmsType per cursor row, turning the text back into a list and the integer back into a Boolean.
 * Every method runs synchronously on the calling thread.
 */
package re.cra_peche.cra_peche.db.remote.smstype;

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
 * Room implementation of SmsTypeDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class SmsTypeDao_Impl implements SmsTypeDao {
  /**
   * Shared database; every statement holder and query below is created against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSmsType;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSmsType;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSmsType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SmsTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmsType = new EntityInsertionAdapter<SmsType>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row that breaks a table constraint, such as a repeated key, is skipped
        // without an error, leaving the stored row as it was.
        return "INSERT OR IGNORE INTO `SmsType`(`id`,`fields`,`ack`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmsType value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        final String _tmp;
        // The list is stored as the converter's text form; a null result from the converter
        // becomes SQL NULL.
        _tmp = StringListConverter.StringListToString(value.fields);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        // Boolean to integer: true gives 1, false gives 0, and null stays null so it is stored as
        // NULL rather than read back as false.
        _tmp_1 = value.ack == null ? null : (value.ack ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSmsType = new EntityDeletionOrUpdateAdapter<SmsType>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the other fields of the passed object play no part.
        return "DELETE FROM `SmsType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmsType value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfSmsType = new EntityDeletionOrUpdateAdapter<SmsType>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation makes the statement throw, so update() never reaches
        // setTransactionSuccessful and endTransaction rolls the write back.
        return "UPDATE OR ABORT `SmsType` SET `id` = ?,`fields` = ?,`ack` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmsType value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        final String _tmp;
        _tmp = StringListConverter.StringListToString(value.fields);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.ack == null ? null : (value.ack ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // Slot 4 fills the WHERE clause from the same field as slot 1, so the matched row keeps
        // its id; an object whose id is not stored changes nothing.
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
      }
    };
    // Takes no arguments, so one compiled statement is reused through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SmsType";
        return _query;
      }
    };
  }

  @Override
  public long insert(SmsType object) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // discards the write.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfSmsType.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SmsType object) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting a row that isn't there passes
      // silently.
      __deletionAdapterOfSmsType.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SmsType object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSmsType.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released only after it ends, so the statement is
    // returned even when the delete throws.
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
  public List<SmsType> getAll() {
    final String _sql = "SELECT * FROM SmsType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once per query; a column missing from the result throws before
      // any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFields = _cursor.getColumnIndexOrThrow("fields");
      final int _cursorIndexOfAck = _cursor.getColumnIndexOrThrow("ack");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SmsType> _result = new ArrayList<SmsType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SmsType _item;
        _item = new SmsType();
        _item.id = _cursor.getString(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFields);
        _item.fields = StringListConverter.StringToStringList(_tmp);
        final Integer _tmp_1;
        // NULL is checked first because getInt could read it as 0, which would turn a missing ack
        // into false.
        if (_cursor.isNull(_cursorIndexOfAck)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAck);
        }
        // Any nonzero value reads as true: a stored 2 gives true, 0 gives false.
        _item.ack = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SmsType get(int id) {
    final String _sql = "SELECT * FROM SmsType WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only difference from get(String): the id is bound as an integer, against the same query
    // text.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFields = _cursor.getColumnIndexOrThrow("fields");
      final int _cursorIndexOfAck = _cursor.getColumnIndexOrThrow("ack");
      final SmsType _result;
      // Only the first matching row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new SmsType();
        _result.id = _cursor.getString(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFields);
        _result.fields = StringListConverter.StringToStringList(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAck)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAck);
        }
        _result.ack = _tmp_1 == null ? null : _tmp_1 != 0;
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
  public SmsType get(String id) {
    final String _sql = "SELECT * FROM SmsType WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id=NULL is never true in SQL, so the lookup then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFields = _cursor.getColumnIndexOrThrow("fields");
      final int _cursorIndexOfAck = _cursor.getColumnIndexOrThrow("ack");
      final SmsType _result;
      if(_cursor.moveToFirst()) {
        _result = new SmsType();
        _result.id = _cursor.getString(_cursorIndexOfId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfFields);
        _result.fields = StringListConverter.StringToStringList(_tmp);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAck)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAck);
        }
        _result.ack = _tmp_1 == null ? null : _tmp_1 != 0;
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
