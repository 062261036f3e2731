package re.cra_peche.cra_peche.db.local.MailSendbox;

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
 * Generated Room implementation. Each write runs in its own transaction. Reads close the cursor
 * and release the query in finally, even when mapping throws.
 */
public class MailSendboxDao_Impl implements MailSendboxDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMailSendbox;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMailSendbox;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMailSendbox;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MailSendboxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMailSendbox = new EntityInsertionAdapter<MailSendbox>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id. Any other id is
        // inserted as given; if it already exists, OR IGNORE skips the row.
        return "INSERT OR IGNORE INTO `MailSendbox`(`id`,`subject`,`body`,`retry`,`attachments`,`attachmentsPersistency`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MailSendbox value) {
        stmt.bindLong(1, value.id);
        if (value.subject == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.subject);
        }
        if (value.body == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.body);
        }
        stmt.bindLong(4, value.retry);
        final String _tmp;
        // A null result from the converter is stored as NULL.
        _tmp = StringListConverter.StringListToString(value.attachments);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Booleans are stored as 1 or 0; reads treat any nonzero value as true.
        stmt.bindLong(6, value.attachmentsPersistency ? 1 : 0);
      }
    };
    this.__deletionAdapterOfMailSendbox = new EntityDeletionOrUpdateAdapter<MailSendbox>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only; the object's other fields are ignored.
        return "DELETE FROM `MailSendbox` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MailSendbox value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMailSendbox = new EntityDeletionOrUpdateAdapter<MailSendbox>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches. An unknown id changes nothing and
        // does not throw. OR ABORT throws on a constraint violation.
        return "UPDATE OR ABORT `MailSendbox` SET `id` = ?,`subject` = ?,`body` = ?,`retry` = ?,`attachments` = ?,`attachmentsPersistency` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MailSendbox value) {
        stmt.bindLong(1, value.id);
        if (value.subject == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.subject);
        }
        if (value.body == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.body);
        }
        stmt.bindLong(4, value.retry);
        final String _tmp;
        _tmp = StringListConverter.StringListToString(value.attachments);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.attachmentsPersistency ? 1 : 0);
        // The WHERE id gets the same value as column 1, so an update never changes a row's id.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MailSendbox";
        return _query;
      }
    };
  }

  @Override
  public long insert(MailSendbox object) {
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfMailSendbox.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Without setTransactionSuccessful, for example after an exception, endTransaction rolls the
      // write back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MailSendbox object) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMailSendbox.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MailSendbox object) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMailSendbox.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, after it
    // ends, so later calls can reuse it.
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
  public List<MailSendbox> getAll() {
    final String _sql = "SELECT * FROM MailSendbox ORDER BY id desc";
    // Taken from a pool of queries; the release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if the table lacks a column, for example after an
      // unmigrated schema change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfRetry = _cursor.getColumnIndexOrThrow("retry");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfAttachmentsPersistency = _cursor.getColumnIndexOrThrow("attachmentsPersistency");
      // Sized from the row count; the list keeps the id desc order of the query.
      final List<MailSendbox> _result = new ArrayList<MailSendbox>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MailSendbox _item;
        _item = new MailSendbox();
        // getInt reads a NULL column as 0.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.subject = _cursor.getString(_cursorIndexOfSubject);
        _item.body = _cursor.getString(_cursorIndexOfBody);
        _item.retry = _cursor.getInt(_cursorIndexOfRetry);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttachments);
        _item.attachments = StringListConverter.StringToStringList(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAttachmentsPersistency);
        _item.attachmentsPersistency = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MailSendbox get(int id) {
    final String _sql = "SELECT * FROM MailSendbox WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfRetry = _cursor.getColumnIndexOrThrow("retry");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfAttachmentsPersistency = _cursor.getColumnIndexOrThrow("attachmentsPersistency");
      final MailSendbox _result;
      // Reads only the first row, since id is the primary key and at most one row matches. Returns
      // null when there is none.
      if(_cursor.moveToFirst()) {
        _result = new MailSendbox();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.subject = _cursor.getString(_cursorIndexOfSubject);
        _result.body = _cursor.getString(_cursorIndexOfBody);
        _result.retry = _cursor.getInt(_cursorIndexOfRetry);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttachments);
        _result.attachments = StringListConverter.StringToStringList(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAttachmentsPersistency);
        _result.attachmentsPersistency = _tmp_1 != 0;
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
  public MailSendbox get(String id) {
    final String _sql = "SELECT * FROM MailSendbox WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so this returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfRetry = _cursor.getColumnIndexOrThrow("retry");
      final int _cursorIndexOfAttachments = _cursor.getColumnIndexOrThrow("attachments");
      final int _cursorIndexOfAttachmentsPersistency = _cursor.getColumnIndexOrThrow("attachmentsPersistency");
      final MailSendbox _result;
      if(_cursor.moveToFirst()) {
        _result = new MailSendbox();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.subject = _cursor.getString(_cursorIndexOfSubject);
        _result.body = _cursor.getString(_cursorIndexOfBody);
        _result.retry = _cursor.getInt(_cursorIndexOfRetry);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAttachments);
        _result.attachments = StringListConverter.StringToStringList(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAttachmentsPersistency);
        _result.attachmentsPersistency = _tmp_1 != 0;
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
