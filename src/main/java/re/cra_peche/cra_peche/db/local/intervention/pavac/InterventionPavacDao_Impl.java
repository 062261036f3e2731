/*
 * Implements InterventionPavacDao on a RoomDatabase. The constructor builds one reusable adapter
 * per kind of write (insert, delete by id, update by id) plus a shared delete-all statement. Each
 * public write wraps its call in a transaction that commits only if the call returns without
 * throwing. Each read acquires a RoomSQLiteQuery, maps every cursor row column by column onto a
 * new InterventionPavac, and closes the cursor and releases the query in finally. Bind positions
 * must stay in step with the column order written in each SQL string.
 */
package re.cra_peche.cra_peche.db.local.intervention.pavac;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class InterventionPavacDao_Impl implements InterventionPavacDao {
    /**
     * Database shared by every adapter, statement and query here; all transactions begin and end
     * on it.
     */
    private final RoomDatabase __db;

    /**
     * Writes a whole entity; insert reuses this single instance.
     */
    private final EntityInsertionAdapter __insertionAdapterOfInterventionPavac;

    /**
     * Deletes by primary key; delete reuses this instance.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInterventionPavac;

    /**
     * Rewrites every column of the row matched by primary key; update reuses this instance.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfInterventionPavac;

    /**
     * Cached DELETE statement for deleteAll; it must be acquired before use and released
     * afterwards so it can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds all the adapters and the shared statement once, each tied to the given database.
     */
    public InterventionPavacDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInterventionPavac = new EntityInsertionAdapter<InterventionPavac>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, inserting an id that already exists is a silent no-op: the
                // stored row stays unchanged and no exception reaches insert. The column order
                // here fixes bind positions 1 to 8 below.
                return "INSERT OR IGNORE INTO `InterventionPavac`(`id`,`buoyID`,`falsePositive`,`step`,`locationTrackingID`,`identificationID`,`baitConditionID`,`baitProp`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InterventionPavac value) {
                // String fields may be null and need bindNull, while primitive fields are bound
                // directly as longs.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.buoyID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.buoyID);
                }
                // Booleans are stored as integers, 1 for true and 0 for false; the readers turn
                // any non-zero value back into true.
                stmt.bindLong(3, value.falsePositive ? 1 : 0);
                stmt.bindLong(4, value.step);
                stmt.bindLong(5, value.locationTrackingID);
                stmt.bindLong(6, value.identificationID);
                stmt.bindLong(7, value.baitConditionID);
                stmt.bindLong(8, value.baitProp);
            }
        };
        this.__deletionAdapterOfInterventionPavac = new EntityDeletionOrUpdateAdapter<InterventionPavac>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on the primary key only, so every other field of the passed
                // object is ignored.
                return "DELETE FROM `InterventionPavac` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InterventionPavac value) {
                // A null id binds NULL, and since id = NULL is never true in SQL, the statement
                // then deletes nothing.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfInterventionPavac = new EntityDeletionOrUpdateAdapter<InterventionPavac>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint failure raises an exception instead of being
                // skipped. update then exits before setTransactionSuccessful, so endTransaction
                // rolls the write back.
                return "UPDATE OR ABORT `InterventionPavac` SET `id` = ?,`buoyID` = ?,`falsePositive` = ?,`step` = ?,`locationTrackingID` = ?,`identificationID` = ?,`baitConditionID` = ?,`baitProp` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InterventionPavac value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                if (value.buoyID == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.buoyID);
                }
                stmt.bindLong(3, value.falsePositive ? 1 : 0);
                stmt.bindLong(4, value.step);
                stmt.bindLong(5, value.locationTrackingID);
                stmt.bindLong(6, value.identificationID);
                stmt.bindLong(7, value.baitConditionID);
                stmt.bindLong(8, value.baitProp);
                // Position 9 is the WHERE key. It is bound from the same id as position 1, so
                // update never moves a row to a new id: it rewrites only the row whose id matches,
                // and does nothing if none does.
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
                final String _query = "DELETE FROM InterventionPavac";
                return _query;
            }
        };
    }

    @Override
    public long insert(InterventionPavac object) {
        // The transaction makes the insert atomic; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            // The returned number is SQLite's rowid for the row, not the string id field.
            long _result = __insertionAdapterOfInterventionPavac.insertAndReturnId(object);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(InterventionPavac object) {
        __db.beginTransaction();
        try {
            // handle binds the object's id and runs the DELETE; an id with no row is not an error.
            __deletionAdapterOfInterventionPavac.handle(object);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(InterventionPavac object) {
        __db.beginTransaction();
        try {
            // handle binds all eight columns plus the WHERE key and runs the UPDATE; an id with no
            // matching row changes nothing.
            __updateAdapterOfInterventionPavac.handle(object);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before the transaction and released in finally after
        // endTransaction, so it goes back to the cache even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in one statement; an already empty table is fine.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<InterventionPavac> getAll() {
        final String _sql = "SELECT * FROM InterventionPavac";
        // The query has no parameters, hence 0 bind slots; it is pooled and released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop, so reads do not depend
            // on the table's column order; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfBuoyID = _cursor.getColumnIndexOrThrow("buoyID");
            final int _cursorIndexOfFalsePositive = _cursor.getColumnIndexOrThrow("falsePositive");
            final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
            final int _cursorIndexOfLocationTrackingID = _cursor.getColumnIndexOrThrow("locationTrackingID");
            final int _cursorIndexOfIdentificationID = _cursor.getColumnIndexOrThrow("identificationID");
            final int _cursorIndexOfBaitConditionID = _cursor.getColumnIndexOrThrow("baitConditionID");
            final int _cursorIndexOfBaitProp = _cursor.getColumnIndexOrThrow("baitProp");
            // The list is presized to the row count; an empty table gives an empty list, never
            // null.
            final List<InterventionPavac> _result = new ArrayList<InterventionPavac>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InterventionPavac _item;
                _item = new InterventionPavac();
                _item.id = _cursor.getString(_cursorIndexOfId);
                // getString returns null for a NULL buoyID, so the field stays nullable on the way
                // back.
                _item.buoyID = _cursor.getString(_cursorIndexOfBuoyID);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFalsePositive);
                // For example, a stored 1 becomes true and a stored 0 becomes false.
                _item.falsePositive = _tmp != 0;
                _item.step = _cursor.getInt(_cursorIndexOfStep);
                _item.locationTrackingID = _cursor.getInt(_cursorIndexOfLocationTrackingID);
                _item.identificationID = _cursor.getInt(_cursorIndexOfIdentificationID);
                _item.baitConditionID = _cursor.getInt(_cursorIndexOfBaitConditionID);
                _item.baitProp = _cursor.getInt(_cursorIndexOfBaitProp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement frees the result set and returns
            // the query to the pool, also when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public InterventionPavac get(int id) {
        final String _sql = "SELECT * FROM InterventionPavac WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is bound as an integer, but id is a text column, so SQLite compares it as text:
        // get(5) matches the row whose id is "5".
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfBuoyID = _cursor.getColumnIndexOrThrow("buoyID");
            final int _cursorIndexOfFalsePositive = _cursor.getColumnIndexOrThrow("falsePositive");
            final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
            final int _cursorIndexOfLocationTrackingID = _cursor.getColumnIndexOrThrow("locationTrackingID");
            final int _cursorIndexOfIdentificationID = _cursor.getColumnIndexOrThrow("identificationID");
            final int _cursorIndexOfBaitConditionID = _cursor.getColumnIndexOrThrow("baitConditionID");
            final int _cursorIndexOfBaitProp = _cursor.getColumnIndexOrThrow("baitProp");
            final InterventionPavac _result;
            // Only the first row is read, and because id is the primary key at most one row can
            // match; no row gives null.
            if(_cursor.moveToFirst()) {
                _result = new InterventionPavac();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.buoyID = _cursor.getString(_cursorIndexOfBuoyID);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFalsePositive);
                _result.falsePositive = _tmp != 0;
                _result.step = _cursor.getInt(_cursorIndexOfStep);
                _result.locationTrackingID = _cursor.getInt(_cursorIndexOfLocationTrackingID);
                _result.identificationID = _cursor.getInt(_cursorIndexOfIdentificationID);
                _result.baitConditionID = _cursor.getInt(_cursorIndexOfBaitConditionID);
                _result.baitProp = _cursor.getInt(_cursorIndexOfBaitProp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are freed whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public InterventionPavac get(String id) {
        final String _sql = "SELECT * FROM InterventionPavac WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfBuoyID = _cursor.getColumnIndexOrThrow("buoyID");
            final int _cursorIndexOfFalsePositive = _cursor.getColumnIndexOrThrow("falsePositive");
            final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
            final int _cursorIndexOfLocationTrackingID = _cursor.getColumnIndexOrThrow("locationTrackingID");
            final int _cursorIndexOfIdentificationID = _cursor.getColumnIndexOrThrow("identificationID");
            final int _cursorIndexOfBaitConditionID = _cursor.getColumnIndexOrThrow("baitConditionID");
            final int _cursorIndexOfBaitProp = _cursor.getColumnIndexOrThrow("baitProp");
            final InterventionPavac _result;
            // Same mapping as get(int); a missing id yields null rather than an exception.
            if(_cursor.moveToFirst()) {
                _result = new InterventionPavac();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.buoyID = _cursor.getString(_cursorIndexOfBuoyID);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFalsePositive);
                _result.falsePositive = _tmp != 0;
                _result.step = _cursor.getInt(_cursorIndexOfStep);
                _result.locationTrackingID = _cursor.getInt(_cursorIndexOfLocationTrackingID);
                _result.identificationID = _cursor.getInt(_cursorIndexOfIdentificationID);
                _result.baitConditionID = _cursor.getInt(_cursorIndexOfBaitConditionID);
                _result.baitProp = _cursor.getInt(_cursorIndexOfBaitProp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are freed whether mapping succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
