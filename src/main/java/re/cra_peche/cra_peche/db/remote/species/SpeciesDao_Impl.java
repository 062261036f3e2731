/*
 * Maps Species objects to and from rows of the Species table, one column per public field: the
 * four String fields as text or NULL, and the eight int fields as integers. The constructor
 * prepares one statement holder each for insert, delete by id, update by id and delete all over
 * the shared RoomDatabase; each DAO method runs its holder inside a transaction of its own. Reads
 * rebuild a Species per cursor row by resolving each column index once and copying values field by
 * field. Adding a field to Species means editing every bind and every read below in step.
 */
package re.cra_peche.cra_peche.db.remote.species;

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
 * Room implementation of SpeciesDao, written in the pattern of the generated DAOs. Each write runs
 * in its own transaction; reads close the cursor and release the query in finally.
 */
public class SpeciesDao_Impl implements SpeciesDao {
  /**
   * Shared database; all statement holders and queries in this class are created against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSpecies;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSpecies;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSpecies;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SpeciesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpecies = new EntityInsertionAdapter<Species>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row that breaks a table constraint, such as an id already present, is
        // skipped silently instead of failing the insert.
        return "INSERT OR IGNORE INTO `Species`(`id`,`namefr`,`namelatin`,`pref`,`targeted`,`descr`,`taillemin`,`taillemax`,`pas`,`poidsmin`,`poidsmax`,`poidspas`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Species value) {
        // Parameters are positional: 1 is id and 2 to 12 follow the column list in createQuery, so
        // reordering one side without the other puts values in the wrong columns.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.namefr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.namefr);
        }
        if (value.namelatin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.namelatin);
        }
        // Int fields bind directly; as primitives they can't be null, so a field never set is
        // stored as 0.
        stmt.bindLong(4, value.pref);
        stmt.bindLong(5, value.targeted);
        if (value.descr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.descr);
        }
        stmt.bindLong(7, value.taillemin);
        stmt.bindLong(8, value.taillemax);
        stmt.bindLong(9, value.pas);
        stmt.bindLong(10, value.poidsmin);
        stmt.bindLong(11, value.poidsmax);
        stmt.bindLong(12, value.poidspas);
      }
    };
    this.__deletionAdapterOfSpecies = new EntityDeletionOrUpdateAdapter<Species>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the other fields of the object are ignored.
        return "DELETE FROM `Species` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Species value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfSpecies = new EntityDeletionOrUpdateAdapter<Species>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: on a constraint violation the statement throws and the surrounding transaction
        // is never marked successful.
        return "UPDATE OR ABORT `Species` SET `id` = ?,`namefr` = ?,`namelatin` = ?,`pref` = ?,`targeted` = ?,`descr` = ?,`taillemin` = ?,`taillemax` = ?,`pas` = ?,`poidsmin` = ?,`poidsmax` = ?,`poidspas` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Species value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.namefr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.namefr);
        }
        if (value.namelatin == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.namelatin);
        }
        stmt.bindLong(4, value.pref);
        stmt.bindLong(5, value.targeted);
        if (value.descr == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.descr);
        }
        stmt.bindLong(7, value.taillemin);
        stmt.bindLong(8, value.taillemax);
        stmt.bindLong(9, value.pas);
        stmt.bindLong(10, value.poidsmin);
        stmt.bindLong(11, value.poidsmax);
        stmt.bindLong(12, value.poidspas);
        // Parameter 13 fills the WHERE clause with the same id as parameter 1, so the row keeps
        // its id and an unknown id changes no rows.
        if (value.id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.id);
        }
      }
    };
    // No arguments, so one compiled statement is shared across calls via acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Species";
        return _query;
      }
    };
  }

  @Override
  public long insert(Species object) {
    // Begin, mark successful, end: if the adapter throws, endTransaction runs without the success
    // mark and nothing is written.
    __db.beginTransaction();
    try {
      // The new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfSpecies.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Species object) {
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is discarded, so deleting an absent row
      // raises nothing.
      __deletionAdapterOfSpecies.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Species object) {
    __db.beginTransaction();
    try {
      // An object whose id matches no row leaves the table unchanged without any error.
      __updateAdapterOfSpecies.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Release sits after endTransaction in the finally block, so the statement returns to its
    // holder on success and failure alike.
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
  public List<Species> getAll() {
    final String _sql = "SELECT * FROM Species";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once per query, not per row; a missing column throws before any row
      // is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNamefr = _cursor.getColumnIndexOrThrow("namefr");
      final int _cursorIndexOfNamelatin = _cursor.getColumnIndexOrThrow("namelatin");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final int _cursorIndexOfTargeted = _cursor.getColumnIndexOrThrow("targeted");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final int _cursorIndexOfTaillemin = _cursor.getColumnIndexOrThrow("taillemin");
      final int _cursorIndexOfTaillemax = _cursor.getColumnIndexOrThrow("taillemax");
      final int _cursorIndexOfPas = _cursor.getColumnIndexOrThrow("pas");
      final int _cursorIndexOfPoidsmin = _cursor.getColumnIndexOrThrow("poidsmin");
      final int _cursorIndexOfPoidsmax = _cursor.getColumnIndexOrThrow("poidsmax");
      final int _cursorIndexOfPoidspas = _cursor.getColumnIndexOrThrow("poidspas");
      // Capacity is the cursor's row count; zero rows give an empty list rather than null.
      final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Species _item;
        _item = new Species();
        _item.id = _cursor.getString(_cursorIndexOfId);
        // Text columns keep NULL as a null String; the int columns below are read straight into
        // primitives.
        _item.namefr = _cursor.getString(_cursorIndexOfNamefr);
        _item.namelatin = _cursor.getString(_cursorIndexOfNamelatin);
        _item.pref = _cursor.getInt(_cursorIndexOfPref);
        _item.targeted = _cursor.getInt(_cursorIndexOfTargeted);
        _item.descr = _cursor.getString(_cursorIndexOfDescr);
        _item.taillemin = _cursor.getInt(_cursorIndexOfTaillemin);
        _item.taillemax = _cursor.getInt(_cursorIndexOfTaillemax);
        _item.pas = _cursor.getInt(_cursorIndexOfPas);
        _item.poidsmin = _cursor.getInt(_cursorIndexOfPoidsmin);
        _item.poidsmax = _cursor.getInt(_cursorIndexOfPoidsmax);
        _item.poidspas = _cursor.getInt(_cursorIndexOfPoidspas);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Species get(int id) {
    final String _sql = "SELECT * FROM Species WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only difference from get(String): the id is bound as an integer argument against the
    // same query text.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNamefr = _cursor.getColumnIndexOrThrow("namefr");
      final int _cursorIndexOfNamelatin = _cursor.getColumnIndexOrThrow("namelatin");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final int _cursorIndexOfTargeted = _cursor.getColumnIndexOrThrow("targeted");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final int _cursorIndexOfTaillemin = _cursor.getColumnIndexOrThrow("taillemin");
      final int _cursorIndexOfTaillemax = _cursor.getColumnIndexOrThrow("taillemax");
      final int _cursorIndexOfPas = _cursor.getColumnIndexOrThrow("pas");
      final int _cursorIndexOfPoidsmin = _cursor.getColumnIndexOrThrow("poidsmin");
      final int _cursorIndexOfPoidsmax = _cursor.getColumnIndexOrThrow("poidsmax");
      final int _cursorIndexOfPoidspas = _cursor.getColumnIndexOrThrow("poidspas");
      final Species _result;
      // moveToFirst is false for an empty result, so no match returns null; if several rows
      // matched, only the first is used.
      if(_cursor.moveToFirst()) {
        _result = new Species();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.namefr = _cursor.getString(_cursorIndexOfNamefr);
        _result.namelatin = _cursor.getString(_cursorIndexOfNamelatin);
        _result.pref = _cursor.getInt(_cursorIndexOfPref);
        _result.targeted = _cursor.getInt(_cursorIndexOfTargeted);
        _result.descr = _cursor.getString(_cursorIndexOfDescr);
        _result.taillemin = _cursor.getInt(_cursorIndexOfTaillemin);
        _result.taillemax = _cursor.getInt(_cursorIndexOfTaillemax);
        _result.pas = _cursor.getInt(_cursorIndexOfPas);
        _result.poidsmin = _cursor.getInt(_cursorIndexOfPoidsmin);
        _result.poidsmax = _cursor.getInt(_cursorIndexOfPoidsmax);
        _result.poidspas = _cursor.getInt(_cursorIndexOfPoidspas);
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
  public Species get(String id) {
    final String _sql = "SELECT * FROM Species WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; since id=NULL is never true in SQL, the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNamefr = _cursor.getColumnIndexOrThrow("namefr");
      final int _cursorIndexOfNamelatin = _cursor.getColumnIndexOrThrow("namelatin");
      final int _cursorIndexOfPref = _cursor.getColumnIndexOrThrow("pref");
      final int _cursorIndexOfTargeted = _cursor.getColumnIndexOrThrow("targeted");
      final int _cursorIndexOfDescr = _cursor.getColumnIndexOrThrow("descr");
      final int _cursorIndexOfTaillemin = _cursor.getColumnIndexOrThrow("taillemin");
      final int _cursorIndexOfTaillemax = _cursor.getColumnIndexOrThrow("taillemax");
      final int _cursorIndexOfPas = _cursor.getColumnIndexOrThrow("pas");
      final int _cursorIndexOfPoidsmin = _cursor.getColumnIndexOrThrow("poidsmin");
      final int _cursorIndexOfPoidsmax = _cursor.getColumnIndexOrThrow("poidsmax");
      final int _cursorIndexOfPoidspas = _cursor.getColumnIndexOrThrow("poidspas");
      final Species _result;
      if(_cursor.moveToFirst()) {
        _result = new Species();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.namefr = _cursor.getString(_cursorIndexOfNamefr);
        _result.namelatin = _cursor.getString(_cursorIndexOfNamelatin);
        _result.pref = _cursor.getInt(_cursorIndexOfPref);
        _result.targeted = _cursor.getInt(_cursorIndexOfTargeted);
        _result.descr = _cursor.getString(_cursorIndexOfDescr);
        _result.taillemin = _cursor.getInt(_cursorIndexOfTaillemin);
        _result.taillemax = _cursor.getInt(_cursorIndexOfTaillemax);
        _result.pas = _cursor.getInt(_cursorIndexOfPas);
        _result.poidsmin = _cursor.getInt(_cursorIndexOfPoidsmin);
        _result.poidsmax = _cursor.getInt(_cursorIndexOfPoidsmax);
        _result.poidspas = _cursor.getInt(_cursorIndexOfPoidspas);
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
