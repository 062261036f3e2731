/*
 * Maps Config objects to and from rows of the Config table through Room's SQLite layer. It offers
 * insert, update, delete, delete-all and four read queries. The constructor builds four statement
 * helpers that all hold the same database handle. Each write method binds a Config into one helper
 * inside a database transaction, so a thrown exception rolls the change back. Each read method
 * runs a pooled query, finds every column by name, copies each row into a new Config, and then
 * closes the cursor and returns the query to its pool in a finally block. The column order in the
 * insert and update binders must match the column lists in their SQL text, while reads depend only
 * on column names.
 */
package re.cra_peche.cra_peche.db.remote.config;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ConfigDao_Impl implements ConfigDao {
  /**
   * Database handle shared by every helper and query in this class. Transactions begun here are
   * begun and ended on this handle, so when a caller already has a transaction open on it, the
   * writes nest inside that transaction and the outer one decides the final commit.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE statement and the binder that writes all 55 Config columns into it.
   * Only insert uses it, through insertAndReturnId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConfig;

  /**
   * Holds a DELETE statement keyed on id and a binder that writes only the id. Only delete uses
   * it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConfig;

  /**
   * Holds the full-row UPDATE statement and a binder that writes all 55 columns, then the id again
   * for the WHERE clause. Only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConfig;

  /**
   * Parameterless statement that empties the table. Only deleteAll uses it, and every acquire of
   * it there is paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the four helpers once per instance, all tied to the same database. Each helper gets its
   * SQL from createQuery and its positional values from bind, so inside one helper those two
   * methods must agree parameter by parameter.
   */
  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion helper: its createQuery and bind pair decides exactly which columns a new row
    // receives and in what order.
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, SQLite skips a row that would break a table constraint, such as reusing
        // an existing key, and raises no error; the stored row stays untouched rather than being
        // replaced. The text names 55 columns and has 55 placeholders, so a new Config field must
        // be added at the same position here, in both binders and in the read mappings.
        return "INSERT OR IGNORE INTO `Config`(`id`,`lastUpdate`,`globalCache`,`clientCache`,`cacheDelay`,`maxLogFileSize`,`smsRetryTTL`,`smsRetryDelay`,`mailRetryTTL`,`mailRetryDelay`,`gpsMinTime`,`gpsMinDistance`,`videoQuality`,`videoDurationLimit`,`gpsExpirationDelay`,`gpsRefreshTTL`,`bait_poids_min`,`bait_poids_max`,`bait_poids_pas`,`species_poids_min`,`species_poids_max`,`species_poids_pas`,`species_size_min`,`species_size_max`,`species_size_pas`,`bait_prop_min`,`bait_prop_max`,`bait_prop_pas`,`bait_depth_min`,`bait_depth_max`,`bait_depth_pas`,`bait_depth_prev`,`phf_depth_min`,`phf_depth_max`,`phf_depth_pas`,`phf_depth_default`,`bait_reused_min`,`bait_reused_max`,`bait_reused_pas`,`nb_hamecon_min`,`nb_hamecon_max`,`nb_hamecon_pas`,`nb_hamecon_default`,`fishermen_id`,`fishermen_firstname`,`fishermen_lastname`,`fishermen_phonenumber`,`fishermen_appphonenumber`,`fishermen_descr`,`fishermen_email`,`fishermen_app_email`,`fishermen_area`,`server_email`,`serverSmtpHost`,`serverSmtpPort`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called with the compiled insert statement each time a Config is inserted. It writes every
      // field into its placeholder before the statement runs.
      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        // Placeholder positions are 1-based and follow the column list in order: id is 1,
        // lastUpdate is 2, and so on through serverSmtpPort at 55. Shifting one index here without
        // changing the SQL would store values in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lastUpdate);
        // Text fields are checked for null because Android's statement bindString rejects a null
        // value with an exception. bindNull stores an SQL NULL instead, which getString later
        // reads back as null.
        if (value.globalCache == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.globalCache);
        }
        // clientCache follows the same null rule as globalCache, at position 4.
        if (value.clientCache == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clientCache);
        }
        // The numeric fields at positions 5 through 44 are bound with bindLong and no null check,
        // unlike the text fields around them. Each one is widened to a 64-bit integer parameter.
        stmt.bindLong(5, value.cacheDelay);
        stmt.bindLong(6, value.maxLogFileSize);
        stmt.bindLong(7, value.smsRetryTTL);
        stmt.bindLong(8, value.smsRetryDelay);
        stmt.bindLong(9, value.mailRetryTTL);
        stmt.bindLong(10, value.mailRetryDelay);
        stmt.bindLong(11, value.gpsMinTime);
        stmt.bindLong(12, value.gpsMinDistance);
        stmt.bindLong(13, value.videoQuality);
        stmt.bindLong(14, value.videoDurationLimit);
        stmt.bindLong(15, value.gpsExpirationDelay);
        stmt.bindLong(16, value.gpsRefreshTTL);
        stmt.bindLong(17, value.bait_poids_min);
        stmt.bindLong(18, value.bait_poids_max);
        stmt.bindLong(19, value.bait_poids_pas);
        stmt.bindLong(20, value.species_poids_min);
        stmt.bindLong(21, value.species_poids_max);
        stmt.bindLong(22, value.species_poids_pas);
        stmt.bindLong(23, value.species_size_min);
        stmt.bindLong(24, value.species_size_max);
        stmt.bindLong(25, value.species_size_pas);
        stmt.bindLong(26, value.bait_prop_min);
        stmt.bindLong(27, value.bait_prop_max);
        stmt.bindLong(28, value.bait_prop_pas);
        stmt.bindLong(29, value.bait_depth_min);
        stmt.bindLong(30, value.bait_depth_max);
        stmt.bindLong(31, value.bait_depth_pas);
        stmt.bindLong(32, value.bait_depth_prev);
        stmt.bindLong(33, value.phf_depth_min);
        stmt.bindLong(34, value.phf_depth_max);
        stmt.bindLong(35, value.phf_depth_pas);
        stmt.bindLong(36, value.phf_depth_default);
        stmt.bindLong(37, value.bait_reused_min);
        stmt.bindLong(38, value.bait_reused_max);
        stmt.bindLong(39, value.bait_reused_pas);
        stmt.bindLong(40, value.nb_hamecon_min);
        stmt.bindLong(41, value.nb_hamecon_max);
        stmt.bindLong(42, value.nb_hamecon_pas);
        stmt.bindLong(43, value.nb_hamecon_default);
        // fishermen_id at 44 is the last numeric column before the run of ten nullable text
        // columns at positions 45 through 54.
        stmt.bindLong(44, value.fishermen_id);
        if (value.fishermen_firstname == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.fishermen_firstname);
        }
        // Each of the following text columns repeats the null-or-string choice, so an absent value
        // is never bound as a string.
        if (value.fishermen_lastname == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.fishermen_lastname);
        }
        if (value.fishermen_phonenumber == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.fishermen_phonenumber);
        }
        if (value.fishermen_appphonenumber == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.fishermen_appphonenumber);
        }
        if (value.fishermen_descr == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.fishermen_descr);
        }
        // The two mail addresses at 50 and 51 are separate columns with separate fields, and
        // neither is derived from the other.
        if (value.fishermen_email == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.fishermen_email);
        }
        if (value.fishermen_app_email == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.fishermen_app_email);
        }
        if (value.fishermen_area == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.fishermen_area);
        }
        // server_email at 53 and serverSmtpHost at 54 are the last nullable text columns in the
        // list.
        if (value.server_email == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.server_email);
        }
        if (value.serverSmtpHost == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.serverSmtpHost);
        }
        // serverSmtpPort fills the final placeholder, 55, which closes the binding for the insert.
        stmt.bindLong(55, value.serverSmtpPort);
      }
    };
    // Delete helper: it keys only on id, so the other fields of the passed Config are ignored. A
    // Config whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfConfig = new EntityDeletionOrUpdateAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Config` WHERE `id` = ?";
      }

      // The id is the only value this statement needs.
      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Update helper: it rewrites every column of the row whose id equals value.id.
    this.__updateAdapterOfConfig = new EntityDeletionOrUpdateAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement with an exception instead of
        // skipping it. The exception then leaves update before setTransactionSuccessful, so the
        // transaction rolls back. The text has 56 placeholders: 55 in the SET list and one in
        // WHERE.
        return "UPDATE OR ABORT `Config` SET `id` = ?,`lastUpdate` = ?,`globalCache` = ?,`clientCache` = ?,`cacheDelay` = ?,`maxLogFileSize` = ?,`smsRetryTTL` = ?,`smsRetryDelay` = ?,`mailRetryTTL` = ?,`mailRetryDelay` = ?,`gpsMinTime` = ?,`gpsMinDistance` = ?,`videoQuality` = ?,`videoDurationLimit` = ?,`gpsExpirationDelay` = ?,`gpsRefreshTTL` = ?,`bait_poids_min` = ?,`bait_poids_max` = ?,`bait_poids_pas` = ?,`species_poids_min` = ?,`species_poids_max` = ?,`species_poids_pas` = ?,`species_size_min` = ?,`species_size_max` = ?,`species_size_pas` = ?,`bait_prop_min` = ?,`bait_prop_max` = ?,`bait_prop_pas` = ?,`bait_depth_min` = ?,`bait_depth_max` = ?,`bait_depth_pas` = ?,`bait_depth_prev` = ?,`phf_depth_min` = ?,`phf_depth_max` = ?,`phf_depth_pas` = ?,`phf_depth_default` = ?,`bait_reused_min` = ?,`bait_reused_max` = ?,`bait_reused_pas` = ?,`nb_hamecon_min` = ?,`nb_hamecon_max` = ?,`nb_hamecon_pas` = ?,`nb_hamecon_default` = ?,`fishermen_id` = ?,`fishermen_firstname` = ?,`fishermen_lastname` = ?,`fishermen_phonenumber` = ?,`fishermen_appphonenumber` = ?,`fishermen_descr` = ?,`fishermen_email` = ?,`fishermen_app_email` = ?,`fishermen_area` = ?,`server_email` = ?,`serverSmtpHost` = ?,`serverSmtpPort` = ? WHERE `id` = ?";
      }

      // Binds the same 55 values as the insert binder, then one extra value for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        // Positions 1 to 55 use the same order and null handling as the insert binder, so the two
        // binders need to change together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lastUpdate);
        if (value.globalCache == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.globalCache);
        }
        // Same null rule as the insert binder: a null clientCache becomes SQL NULL at position 4.
        if (value.clientCache == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clientCache);
        }
        stmt.bindLong(5, value.cacheDelay);
        stmt.bindLong(6, value.maxLogFileSize);
        stmt.bindLong(7, value.smsRetryTTL);
        stmt.bindLong(8, value.smsRetryDelay);
        stmt.bindLong(9, value.mailRetryTTL);
        stmt.bindLong(10, value.mailRetryDelay);
        stmt.bindLong(11, value.gpsMinTime);
        stmt.bindLong(12, value.gpsMinDistance);
        stmt.bindLong(13, value.videoQuality);
        stmt.bindLong(14, value.videoDurationLimit);
        stmt.bindLong(15, value.gpsExpirationDelay);
        stmt.bindLong(16, value.gpsRefreshTTL);
        stmt.bindLong(17, value.bait_poids_min);
        stmt.bindLong(18, value.bait_poids_max);
        stmt.bindLong(19, value.bait_poids_pas);
        stmt.bindLong(20, value.species_poids_min);
        stmt.bindLong(21, value.species_poids_max);
        stmt.bindLong(22, value.species_poids_pas);
        stmt.bindLong(23, value.species_size_min);
        stmt.bindLong(24, value.species_size_max);
        stmt.bindLong(25, value.species_size_pas);
        stmt.bindLong(26, value.bait_prop_min);
        stmt.bindLong(27, value.bait_prop_max);
        stmt.bindLong(28, value.bait_prop_pas);
        stmt.bindLong(29, value.bait_depth_min);
        stmt.bindLong(30, value.bait_depth_max);
        stmt.bindLong(31, value.bait_depth_pas);
        stmt.bindLong(32, value.bait_depth_prev);
        stmt.bindLong(33, value.phf_depth_min);
        stmt.bindLong(34, value.phf_depth_max);
        stmt.bindLong(35, value.phf_depth_pas);
        stmt.bindLong(36, value.phf_depth_default);
        stmt.bindLong(37, value.bait_reused_min);
        stmt.bindLong(38, value.bait_reused_max);
        stmt.bindLong(39, value.bait_reused_pas);
        stmt.bindLong(40, value.nb_hamecon_min);
        stmt.bindLong(41, value.nb_hamecon_max);
        stmt.bindLong(42, value.nb_hamecon_pas);
        stmt.bindLong(43, value.nb_hamecon_default);
        stmt.bindLong(44, value.fishermen_id);
        // The ten text columns from 45 to 54 repeat the insert binder's null checks one for one.
        if (value.fishermen_firstname == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.fishermen_firstname);
        }
        if (value.fishermen_lastname == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.fishermen_lastname);
        }
        if (value.fishermen_phonenumber == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.fishermen_phonenumber);
        }
        if (value.fishermen_appphonenumber == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.fishermen_appphonenumber);
        }
        if (value.fishermen_descr == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.fishermen_descr);
        }
        if (value.fishermen_email == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.fishermen_email);
        }
        if (value.fishermen_app_email == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.fishermen_app_email);
        }
        if (value.fishermen_area == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.fishermen_area);
        }
        // server_email stays at 53 so the SET list and the binder stay aligned.
        if (value.server_email == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.server_email);
        }
        if (value.serverSmtpHost == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.serverSmtpHost);
        }
        // Position 55 ends the SET values; one placeholder remains for the WHERE clause.
        stmt.bindLong(55, value.serverSmtpPort);
        // The WHERE id comes from the same field as SET id, so id is overwritten with itself. For
        // example, value.id = 7 binds 7 at positions 1 and 56, so only row 7 is touched and it
        // keeps id 7. An update therefore cannot move a row to a new id, and a Config with an id
        // absent from the table changes zero rows.
        stmt.bindLong(56, value.id);
      }
    };
    // Shared statement for deleteAll. It has no bind step because its SQL takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      // The statement is compiled from this text when deleteAll first acquires it.
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is removed regardless of id.
        final String _query = "DELETE FROM Config";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported for the insert. On Android's SQLite statement, executeInsert
   * yields -1 when no row changed, which is what an ignored conflicting insert produces, so a -1
   * result tells the caller the insert was skipped.
   */
  @Override
  public long insert(Config object) {
    // Opens a transaction, or a nested one if the caller already holds one on this database, so
    // the insert either commits or rolls back as a unit.
    __db.beginTransaction();
    try {
      // The adapter binds the object through the insertion binder above and runs the statement
      // once, returning the id of the inserted row.
      long _result = __insertionAdapterOfConfig.insertAndReturnId(object);
      // Success is marked only after the insert returns. endTransaction in finally then commits,
      // or rolls back if this line was never reached.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal path and the exception path, so the transaction started above is
      // always closed, even when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals object.id. handle returns the count of deleted rows, but that
   * count is dropped here, so a caller can't tell whether a row existed.
   */
  @Override
  public void delete(Config object) {
    // Same transaction pattern as insert: begin, act, mark success, and always end in finally.
    __db.beginTransaction();
    try {
      __deletionAdapterOfConfig.handle(object);
      // Reached only if handle returned normally; an exception skips it and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row with object.id through the full-row update helper. As with delete, the count
   * of changed rows is not returned, so a missing row goes unreported.
   */
  @Override
  public void update(Config object) {
    // The update runs inside its own transaction, or a nested one, so an aborted constraint check
    // leaves the row as it was.
    __db.beginTransaction();
    try {
      __updateAdapterOfConfig.handle(object);
      // Marking success after handle means an OR ABORT exception never reaches this line.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table with one statement inside a transaction.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released after it ends. It stays
    // held for the whole transaction and is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The transaction makes the delete all-or-nothing: a failure part way leaves every row in
    // place.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the delete succeeded, which lets endTransaction commit.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Every acquire needs a release. Without it the shared statement would stay marked in use,
      // and each later acquire would have to compile a fresh statement instead of reusing this
      // one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row as a new Config, in whatever order SQLite returns them, since the query has
   * no ORDER BY. An empty table yields an empty list, never null.
   */
  @Override
  public List<Config> getAll() {
    // Selects all columns, so the result carries every column the table has, and the name lookups
    // below pick out the ones mapped into Config.
    final String _sql = "SELECT * FROM Config";
    // Borrows a pooled query object sized for zero arguments. It must be released once the cursor
    // is finished with, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query on the shared database and gets back a cursor positioned before the first
    // row.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing from the result, so a table lacking any of
      // these 55 columns fails here instead of reading wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfGlobalCache = _cursor.getColumnIndexOrThrow("globalCache");
      final int _cursorIndexOfClientCache = _cursor.getColumnIndexOrThrow("clientCache");
      final int _cursorIndexOfCacheDelay = _cursor.getColumnIndexOrThrow("cacheDelay");
      final int _cursorIndexOfMaxLogFileSize = _cursor.getColumnIndexOrThrow("maxLogFileSize");
      final int _cursorIndexOfSmsRetryTTL = _cursor.getColumnIndexOrThrow("smsRetryTTL");
      final int _cursorIndexOfSmsRetryDelay = _cursor.getColumnIndexOrThrow("smsRetryDelay");
      final int _cursorIndexOfMailRetryTTL = _cursor.getColumnIndexOrThrow("mailRetryTTL");
      final int _cursorIndexOfMailRetryDelay = _cursor.getColumnIndexOrThrow("mailRetryDelay");
      final int _cursorIndexOfGpsMinTime = _cursor.getColumnIndexOrThrow("gpsMinTime");
      final int _cursorIndexOfGpsMinDistance = _cursor.getColumnIndexOrThrow("gpsMinDistance");
      final int _cursorIndexOfVideoQuality = _cursor.getColumnIndexOrThrow("videoQuality");
      final int _cursorIndexOfVideoDurationLimit = _cursor.getColumnIndexOrThrow("videoDurationLimit");
      final int _cursorIndexOfGpsExpirationDelay = _cursor.getColumnIndexOrThrow("gpsExpirationDelay");
      // Because the lookups are by name, the column order in the table does not have to match the
      // insert order.
      final int _cursorIndexOfGpsRefreshTTL = _cursor.getColumnIndexOrThrow("gpsRefreshTTL");
      final int _cursorIndexOfBaitPoidsMin = _cursor.getColumnIndexOrThrow("bait_poids_min");
      final int _cursorIndexOfBaitPoidsMax = _cursor.getColumnIndexOrThrow("bait_poids_max");
      final int _cursorIndexOfBaitPoidsPas = _cursor.getColumnIndexOrThrow("bait_poids_pas");
      final int _cursorIndexOfSpeciesPoidsMin = _cursor.getColumnIndexOrThrow("species_poids_min");
      final int _cursorIndexOfSpeciesPoidsMax = _cursor.getColumnIndexOrThrow("species_poids_max");
      final int _cursorIndexOfSpeciesPoidsPas = _cursor.getColumnIndexOrThrow("species_poids_pas");
      final int _cursorIndexOfSpeciesSizeMin = _cursor.getColumnIndexOrThrow("species_size_min");
      final int _cursorIndexOfSpeciesSizeMax = _cursor.getColumnIndexOrThrow("species_size_max");
      final int _cursorIndexOfSpeciesSizePas = _cursor.getColumnIndexOrThrow("species_size_pas");
      final int _cursorIndexOfBaitPropMin = _cursor.getColumnIndexOrThrow("bait_prop_min");
      final int _cursorIndexOfBaitPropMax = _cursor.getColumnIndexOrThrow("bait_prop_max");
      final int _cursorIndexOfBaitPropPas = _cursor.getColumnIndexOrThrow("bait_prop_pas");
      final int _cursorIndexOfBaitDepthMin = _cursor.getColumnIndexOrThrow("bait_depth_min");
      final int _cursorIndexOfBaitDepthMax = _cursor.getColumnIndexOrThrow("bait_depth_max");
      final int _cursorIndexOfBaitDepthPas = _cursor.getColumnIndexOrThrow("bait_depth_pas");
      final int _cursorIndexOfBaitDepthPrev = _cursor.getColumnIndexOrThrow("bait_depth_prev");
      final int _cursorIndexOfPhfDepthMin = _cursor.getColumnIndexOrThrow("phf_depth_min");
      final int _cursorIndexOfPhfDepthMax = _cursor.getColumnIndexOrThrow("phf_depth_max");
      final int _cursorIndexOfPhfDepthPas = _cursor.getColumnIndexOrThrow("phf_depth_pas");
      final int _cursorIndexOfPhfDepthDefault = _cursor.getColumnIndexOrThrow("phf_depth_default");
      final int _cursorIndexOfBaitReusedMin = _cursor.getColumnIndexOrThrow("bait_reused_min");
      final int _cursorIndexOfBaitReusedMax = _cursor.getColumnIndexOrThrow("bait_reused_max");
      final int _cursorIndexOfBaitReusedPas = _cursor.getColumnIndexOrThrow("bait_reused_pas");
      final int _cursorIndexOfNbHameconMin = _cursor.getColumnIndexOrThrow("nb_hamecon_min");
      final int _cursorIndexOfNbHameconMax = _cursor.getColumnIndexOrThrow("nb_hamecon_max");
      final int _cursorIndexOfNbHameconPas = _cursor.getColumnIndexOrThrow("nb_hamecon_pas");
      final int _cursorIndexOfNbHameconDefault = _cursor.getColumnIndexOrThrow("nb_hamecon_default");
      // The names used here must match the column names in the insert and update SQL exactly,
      // including the underscore style.
      final int _cursorIndexOfFishermenId = _cursor.getColumnIndexOrThrow("fishermen_id");
      final int _cursorIndexOfFishermenFirstname = _cursor.getColumnIndexOrThrow("fishermen_firstname");
      final int _cursorIndexOfFishermenLastname = _cursor.getColumnIndexOrThrow("fishermen_lastname");
      final int _cursorIndexOfFishermenPhonenumber = _cursor.getColumnIndexOrThrow("fishermen_phonenumber");
      final int _cursorIndexOfFishermenAppphonenumber = _cursor.getColumnIndexOrThrow("fishermen_appphonenumber");
      final int _cursorIndexOfFishermenDescr = _cursor.getColumnIndexOrThrow("fishermen_descr");
      final int _cursorIndexOfFishermenEmail = _cursor.getColumnIndexOrThrow("fishermen_email");
      final int _cursorIndexOfFishermenAppEmail = _cursor.getColumnIndexOrThrow("fishermen_app_email");
      final int _cursorIndexOfFishermenArea = _cursor.getColumnIndexOrThrow("fishermen_area");
      // server_email and serverSmtpHost use different naming styles, and each must be looked up as
      // written.
      final int _cursorIndexOfServerEmail = _cursor.getColumnIndexOrThrow("server_email");
      final int _cursorIndexOfServerSmtpHost = _cursor.getColumnIndexOrThrow("serverSmtpHost");
      final int _cursorIndexOfServerSmtpPort = _cursor.getColumnIndexOrThrow("serverSmtpPort");
      // Pre-sizes the list to the row count. For example, 3 rows give capacity 3, and the loop
      // below runs 3 times.
      final List<Config> _result = new ArrayList<Config>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one, and the loop
      // stops when the call returns false past the last row.
      while (_cursor.moveToNext()) {
        final Config _item;
        _item = new Config();
        // id is read with getInt and lastUpdate with getLong, although both were written with
        // bindLong. Every other numeric field is read with getInt.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // lastUpdate is the only column read as a long, so values beyond the int range survive
        // only in this field.
        _item.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        // getString returns null for an SQL NULL, so a text column bound as NULL comes back as a
        // null field.
        _item.globalCache = _cursor.getString(_cursorIndexOfGlobalCache);
        _item.clientCache = _cursor.getString(_cursorIndexOfClientCache);
        _item.cacheDelay = _cursor.getInt(_cursorIndexOfCacheDelay);
        // The remaining numeric reads follow the same getInt pattern.
        _item.maxLogFileSize = _cursor.getInt(_cursorIndexOfMaxLogFileSize);
        _item.smsRetryTTL = _cursor.getInt(_cursorIndexOfSmsRetryTTL);
        _item.smsRetryDelay = _cursor.getInt(_cursorIndexOfSmsRetryDelay);
        _item.mailRetryTTL = _cursor.getInt(_cursorIndexOfMailRetryTTL);
        _item.mailRetryDelay = _cursor.getInt(_cursorIndexOfMailRetryDelay);
        _item.gpsMinTime = _cursor.getInt(_cursorIndexOfGpsMinTime);
        _item.gpsMinDistance = _cursor.getInt(_cursorIndexOfGpsMinDistance);
        _item.videoQuality = _cursor.getInt(_cursorIndexOfVideoQuality);
        _item.videoDurationLimit = _cursor.getInt(_cursorIndexOfVideoDurationLimit);
        _item.gpsExpirationDelay = _cursor.getInt(_cursorIndexOfGpsExpirationDelay);
        // Each getInt reads from the index found before the loop, so no name lookup happens per
        // row.
        _item.gpsRefreshTTL = _cursor.getInt(_cursorIndexOfGpsRefreshTTL);
        _item.bait_poids_min = _cursor.getInt(_cursorIndexOfBaitPoidsMin);
        _item.bait_poids_max = _cursor.getInt(_cursorIndexOfBaitPoidsMax);
        _item.bait_poids_pas = _cursor.getInt(_cursorIndexOfBaitPoidsPas);
        _item.species_poids_min = _cursor.getInt(_cursorIndexOfSpeciesPoidsMin);
        _item.species_poids_max = _cursor.getInt(_cursorIndexOfSpeciesPoidsMax);
        _item.species_poids_pas = _cursor.getInt(_cursorIndexOfSpeciesPoidsPas);
        _item.species_size_min = _cursor.getInt(_cursorIndexOfSpeciesSizeMin);
        _item.species_size_max = _cursor.getInt(_cursorIndexOfSpeciesSizeMax);
        _item.species_size_pas = _cursor.getInt(_cursorIndexOfSpeciesSizePas);
        _item.bait_prop_min = _cursor.getInt(_cursorIndexOfBaitPropMin);
        _item.bait_prop_max = _cursor.getInt(_cursorIndexOfBaitPropMax);
        _item.bait_prop_pas = _cursor.getInt(_cursorIndexOfBaitPropPas);
        _item.bait_depth_min = _cursor.getInt(_cursorIndexOfBaitDepthMin);
        _item.bait_depth_max = _cursor.getInt(_cursorIndexOfBaitDepthMax);
        _item.bait_depth_pas = _cursor.getInt(_cursorIndexOfBaitDepthPas);
        _item.bait_depth_prev = _cursor.getInt(_cursorIndexOfBaitDepthPrev);
        _item.phf_depth_min = _cursor.getInt(_cursorIndexOfPhfDepthMin);
        _item.phf_depth_max = _cursor.getInt(_cursorIndexOfPhfDepthMax);
        _item.phf_depth_pas = _cursor.getInt(_cursorIndexOfPhfDepthPas);
        _item.phf_depth_default = _cursor.getInt(_cursorIndexOfPhfDepthDefault);
        _item.bait_reused_min = _cursor.getInt(_cursorIndexOfBaitReusedMin);
        _item.bait_reused_max = _cursor.getInt(_cursorIndexOfBaitReusedMax);
        _item.bait_reused_pas = _cursor.getInt(_cursorIndexOfBaitReusedPas);
        _item.nb_hamecon_min = _cursor.getInt(_cursorIndexOfNbHameconMin);
        _item.nb_hamecon_max = _cursor.getInt(_cursorIndexOfNbHameconMax);
        _item.nb_hamecon_pas = _cursor.getInt(_cursorIndexOfNbHameconPas);
        _item.nb_hamecon_default = _cursor.getInt(_cursorIndexOfNbHameconDefault);
        // fishermen_id is read as an int, matching how it was widened on write.
        _item.fishermen_id = _cursor.getInt(_cursorIndexOfFishermenId);
        _item.fishermen_firstname = _cursor.getString(_cursorIndexOfFishermenFirstname);
        _item.fishermen_lastname = _cursor.getString(_cursorIndexOfFishermenLastname);
        _item.fishermen_phonenumber = _cursor.getString(_cursorIndexOfFishermenPhonenumber);
        _item.fishermen_appphonenumber = _cursor.getString(_cursorIndexOfFishermenAppphonenumber);
        _item.fishermen_descr = _cursor.getString(_cursorIndexOfFishermenDescr);
        _item.fishermen_email = _cursor.getString(_cursorIndexOfFishermenEmail);
        _item.fishermen_app_email = _cursor.getString(_cursorIndexOfFishermenAppEmail);
        _item.fishermen_area = _cursor.getString(_cursorIndexOfFishermenArea);
        _item.server_email = _cursor.getString(_cursorIndexOfServerEmail);
        // The text reads end with serverSmtpHost, and serverSmtpPort is read as an int last.
        _item.serverSmtpHost = _cursor.getString(_cursorIndexOfServerSmtpHost);
        _item.serverSmtpPort = _cursor.getInt(_cursorIndexOfServerSmtpPort);
        // Each row gets its own Config object, so objects in the list share no state.
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and that block still closes the cursor
      // and releases the query.
      return _result;
    } finally {
      // Closes the cursor first, then returns the query object to its pool. Both steps run even
      // when a column lookup throws.
      _cursor.close();
      // After release, the pooled object may be handed to another query, so it must not be used
      // again here.
      _statement.release();
    }
  }

  /**
   * Looks up one Config by an id given as text. It returns the first matching row, or null when
   * none matches.
   */
  @Override
  public Config get(String id) {
    // The query has one placeholder, so the pooled object is acquired with an argument count of 1.
    final String _sql = "SELECT * FROM Config WHERE id=?";
    // A second argument of 1 reserves a single bind slot, which the branch below fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Because id = NULL is never true in SQL, get(null) always
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The text is bound unchanged; how it compares with the stored id follows SQLite's
      // comparison rules for that column.
      _statement.bindString(_argIndex, id);
    }
    // The query runs only after its single argument is bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The name lookups are the same as in getAll and throw on a missing column in the same way.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfGlobalCache = _cursor.getColumnIndexOrThrow("globalCache");
      final int _cursorIndexOfClientCache = _cursor.getColumnIndexOrThrow("clientCache");
      final int _cursorIndexOfCacheDelay = _cursor.getColumnIndexOrThrow("cacheDelay");
      final int _cursorIndexOfMaxLogFileSize = _cursor.getColumnIndexOrThrow("maxLogFileSize");
      final int _cursorIndexOfSmsRetryTTL = _cursor.getColumnIndexOrThrow("smsRetryTTL");
      final int _cursorIndexOfSmsRetryDelay = _cursor.getColumnIndexOrThrow("smsRetryDelay");
      final int _cursorIndexOfMailRetryTTL = _cursor.getColumnIndexOrThrow("mailRetryTTL");
      final int _cursorIndexOfMailRetryDelay = _cursor.getColumnIndexOrThrow("mailRetryDelay");
      final int _cursorIndexOfGpsMinTime = _cursor.getColumnIndexOrThrow("gpsMinTime");
      final int _cursorIndexOfGpsMinDistance = _cursor.getColumnIndexOrThrow("gpsMinDistance");
      final int _cursorIndexOfVideoQuality = _cursor.getColumnIndexOrThrow("videoQuality");
      final int _cursorIndexOfVideoDurationLimit = _cursor.getColumnIndexOrThrow("videoDurationLimit");
      final int _cursorIndexOfGpsExpirationDelay = _cursor.getColumnIndexOrThrow("gpsExpirationDelay");
      final int _cursorIndexOfGpsRefreshTTL = _cursor.getColumnIndexOrThrow("gpsRefreshTTL");
      final int _cursorIndexOfBaitPoidsMin = _cursor.getColumnIndexOrThrow("bait_poids_min");
      final int _cursorIndexOfBaitPoidsMax = _cursor.getColumnIndexOrThrow("bait_poids_max");
      final int _cursorIndexOfBaitPoidsPas = _cursor.getColumnIndexOrThrow("bait_poids_pas");
      final int _cursorIndexOfSpeciesPoidsMin = _cursor.getColumnIndexOrThrow("species_poids_min");
      final int _cursorIndexOfSpeciesPoidsMax = _cursor.getColumnIndexOrThrow("species_poids_max");
      final int _cursorIndexOfSpeciesPoidsPas = _cursor.getColumnIndexOrThrow("species_poids_pas");
      final int _cursorIndexOfSpeciesSizeMin = _cursor.getColumnIndexOrThrow("species_size_min");
      final int _cursorIndexOfSpeciesSizeMax = _cursor.getColumnIndexOrThrow("species_size_max");
      final int _cursorIndexOfSpeciesSizePas = _cursor.getColumnIndexOrThrow("species_size_pas");
      final int _cursorIndexOfBaitPropMin = _cursor.getColumnIndexOrThrow("bait_prop_min");
      final int _cursorIndexOfBaitPropMax = _cursor.getColumnIndexOrThrow("bait_prop_max");
      final int _cursorIndexOfBaitPropPas = _cursor.getColumnIndexOrThrow("bait_prop_pas");
      final int _cursorIndexOfBaitDepthMin = _cursor.getColumnIndexOrThrow("bait_depth_min");
      final int _cursorIndexOfBaitDepthMax = _cursor.getColumnIndexOrThrow("bait_depth_max");
      final int _cursorIndexOfBaitDepthPas = _cursor.getColumnIndexOrThrow("bait_depth_pas");
      final int _cursorIndexOfBaitDepthPrev = _cursor.getColumnIndexOrThrow("bait_depth_prev");
      final int _cursorIndexOfPhfDepthMin = _cursor.getColumnIndexOrThrow("phf_depth_min");
      final int _cursorIndexOfPhfDepthMax = _cursor.getColumnIndexOrThrow("phf_depth_max");
      final int _cursorIndexOfPhfDepthPas = _cursor.getColumnIndexOrThrow("phf_depth_pas");
      final int _cursorIndexOfPhfDepthDefault = _cursor.getColumnIndexOrThrow("phf_depth_default");
      final int _cursorIndexOfBaitReusedMin = _cursor.getColumnIndexOrThrow("bait_reused_min");
      final int _cursorIndexOfBaitReusedMax = _cursor.getColumnIndexOrThrow("bait_reused_max");
      final int _cursorIndexOfBaitReusedPas = _cursor.getColumnIndexOrThrow("bait_reused_pas");
      final int _cursorIndexOfNbHameconMin = _cursor.getColumnIndexOrThrow("nb_hamecon_min");
      final int _cursorIndexOfNbHameconMax = _cursor.getColumnIndexOrThrow("nb_hamecon_max");
      final int _cursorIndexOfNbHameconPas = _cursor.getColumnIndexOrThrow("nb_hamecon_pas");
      final int _cursorIndexOfNbHameconDefault = _cursor.getColumnIndexOrThrow("nb_hamecon_default");
      final int _cursorIndexOfFishermenId = _cursor.getColumnIndexOrThrow("fishermen_id");
      final int _cursorIndexOfFishermenFirstname = _cursor.getColumnIndexOrThrow("fishermen_firstname");
      final int _cursorIndexOfFishermenLastname = _cursor.getColumnIndexOrThrow("fishermen_lastname");
      final int _cursorIndexOfFishermenPhonenumber = _cursor.getColumnIndexOrThrow("fishermen_phonenumber");
      final int _cursorIndexOfFishermenAppphonenumber = _cursor.getColumnIndexOrThrow("fishermen_appphonenumber");
      final int _cursorIndexOfFishermenDescr = _cursor.getColumnIndexOrThrow("fishermen_descr");
      final int _cursorIndexOfFishermenEmail = _cursor.getColumnIndexOrThrow("fishermen_email");
      final int _cursorIndexOfFishermenAppEmail = _cursor.getColumnIndexOrThrow("fishermen_app_email");
      final int _cursorIndexOfFishermenArea = _cursor.getColumnIndexOrThrow("fishermen_area");
      final int _cursorIndexOfServerEmail = _cursor.getColumnIndexOrThrow("server_email");
      final int _cursorIndexOfServerSmtpHost = _cursor.getColumnIndexOrThrow("serverSmtpHost");
      final int _cursorIndexOfServerSmtpPort = _cursor.getColumnIndexOrThrow("serverSmtpPort");
      final Config _result;
      // moveToFirst returns false on an empty result, which selects the null branch. When several
      // rows match, only the first is read.
      if(_cursor.moveToFirst()) {
        _result = new Config();
        // The mapping that follows copies the same fields as getAll, but into a single result
        // object.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.globalCache = _cursor.getString(_cursorIndexOfGlobalCache);
        _result.clientCache = _cursor.getString(_cursorIndexOfClientCache);
        _result.cacheDelay = _cursor.getInt(_cursorIndexOfCacheDelay);
        _result.maxLogFileSize = _cursor.getInt(_cursorIndexOfMaxLogFileSize);
        _result.smsRetryTTL = _cursor.getInt(_cursorIndexOfSmsRetryTTL);
        _result.smsRetryDelay = _cursor.getInt(_cursorIndexOfSmsRetryDelay);
        _result.mailRetryTTL = _cursor.getInt(_cursorIndexOfMailRetryTTL);
        _result.mailRetryDelay = _cursor.getInt(_cursorIndexOfMailRetryDelay);
        _result.gpsMinTime = _cursor.getInt(_cursorIndexOfGpsMinTime);
        _result.gpsMinDistance = _cursor.getInt(_cursorIndexOfGpsMinDistance);
        _result.videoQuality = _cursor.getInt(_cursorIndexOfVideoQuality);
        _result.videoDurationLimit = _cursor.getInt(_cursorIndexOfVideoDurationLimit);
        _result.gpsExpirationDelay = _cursor.getInt(_cursorIndexOfGpsExpirationDelay);
        _result.gpsRefreshTTL = _cursor.getInt(_cursorIndexOfGpsRefreshTTL);
        _result.bait_poids_min = _cursor.getInt(_cursorIndexOfBaitPoidsMin);
        _result.bait_poids_max = _cursor.getInt(_cursorIndexOfBaitPoidsMax);
        _result.bait_poids_pas = _cursor.getInt(_cursorIndexOfBaitPoidsPas);
        _result.species_poids_min = _cursor.getInt(_cursorIndexOfSpeciesPoidsMin);
        _result.species_poids_max = _cursor.getInt(_cursorIndexOfSpeciesPoidsMax);
        _result.species_poids_pas = _cursor.getInt(_cursorIndexOfSpeciesPoidsPas);
        _result.species_size_min = _cursor.getInt(_cursorIndexOfSpeciesSizeMin);
        _result.species_size_max = _cursor.getInt(_cursorIndexOfSpeciesSizeMax);
        _result.species_size_pas = _cursor.getInt(_cursorIndexOfSpeciesSizePas);
        _result.bait_prop_min = _cursor.getInt(_cursorIndexOfBaitPropMin);
        _result.bait_prop_max = _cursor.getInt(_cursorIndexOfBaitPropMax);
        _result.bait_prop_pas = _cursor.getInt(_cursorIndexOfBaitPropPas);
        _result.bait_depth_min = _cursor.getInt(_cursorIndexOfBaitDepthMin);
        _result.bait_depth_max = _cursor.getInt(_cursorIndexOfBaitDepthMax);
        _result.bait_depth_pas = _cursor.getInt(_cursorIndexOfBaitDepthPas);
        _result.bait_depth_prev = _cursor.getInt(_cursorIndexOfBaitDepthPrev);
        _result.phf_depth_min = _cursor.getInt(_cursorIndexOfPhfDepthMin);
        _result.phf_depth_max = _cursor.getInt(_cursorIndexOfPhfDepthMax);
        _result.phf_depth_pas = _cursor.getInt(_cursorIndexOfPhfDepthPas);
        _result.phf_depth_default = _cursor.getInt(_cursorIndexOfPhfDepthDefault);
        _result.bait_reused_min = _cursor.getInt(_cursorIndexOfBaitReusedMin);
        _result.bait_reused_max = _cursor.getInt(_cursorIndexOfBaitReusedMax);
        _result.bait_reused_pas = _cursor.getInt(_cursorIndexOfBaitReusedPas);
        _result.nb_hamecon_min = _cursor.getInt(_cursorIndexOfNbHameconMin);
        _result.nb_hamecon_max = _cursor.getInt(_cursorIndexOfNbHameconMax);
        _result.nb_hamecon_pas = _cursor.getInt(_cursorIndexOfNbHameconPas);
        _result.nb_hamecon_default = _cursor.getInt(_cursorIndexOfNbHameconDefault);
        _result.fishermen_id = _cursor.getInt(_cursorIndexOfFishermenId);
        _result.fishermen_firstname = _cursor.getString(_cursorIndexOfFishermenFirstname);
        _result.fishermen_lastname = _cursor.getString(_cursorIndexOfFishermenLastname);
        _result.fishermen_phonenumber = _cursor.getString(_cursorIndexOfFishermenPhonenumber);
        _result.fishermen_appphonenumber = _cursor.getString(_cursorIndexOfFishermenAppphonenumber);
        _result.fishermen_descr = _cursor.getString(_cursorIndexOfFishermenDescr);
        _result.fishermen_email = _cursor.getString(_cursorIndexOfFishermenEmail);
        _result.fishermen_app_email = _cursor.getString(_cursorIndexOfFishermenAppEmail);
        _result.fishermen_area = _cursor.getString(_cursorIndexOfFishermenArea);
        _result.server_email = _cursor.getString(_cursorIndexOfServerEmail);
        _result.serverSmtpHost = _cursor.getString(_cursorIndexOfServerSmtpHost);
        // serverSmtpPort ends the copy, so every mapped column has been read before the cursor
        // closes.
        _result.serverSmtpPort = _cursor.getInt(_cursorIndexOfServerSmtpPort);
      } else {
        // When no row matches, the caller gets null rather than an exception, so it must check the
        // result.
        _result = null;
      }
      // The finally block still closes the cursor and releases the query after this return.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as the String overload, but it binds the id as a number, so there is no null case.
   */
  @Override
  public Config get(int id) {
    // Same SQL text as the String overload; only the way the argument is bound differs.
    final String _sql = "SELECT * FROM Config WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for bindLong. For example, id 7 binds 7.
    _statement.bindLong(_argIndex, id);
    // From here on, the cursor handling matches the String overload step for step.
    final Cursor _cursor = __db.query(_statement);
    try {
      // These column lookups repeat those in the other read methods and throw in the same way if
      // the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfGlobalCache = _cursor.getColumnIndexOrThrow("globalCache");
      final int _cursorIndexOfClientCache = _cursor.getColumnIndexOrThrow("clientCache");
      final int _cursorIndexOfCacheDelay = _cursor.getColumnIndexOrThrow("cacheDelay");
      final int _cursorIndexOfMaxLogFileSize = _cursor.getColumnIndexOrThrow("maxLogFileSize");
      final int _cursorIndexOfSmsRetryTTL = _cursor.getColumnIndexOrThrow("smsRetryTTL");
      final int _cursorIndexOfSmsRetryDelay = _cursor.getColumnIndexOrThrow("smsRetryDelay");
      final int _cursorIndexOfMailRetryTTL = _cursor.getColumnIndexOrThrow("mailRetryTTL");
      final int _cursorIndexOfMailRetryDelay = _cursor.getColumnIndexOrThrow("mailRetryDelay");
      final int _cursorIndexOfGpsMinTime = _cursor.getColumnIndexOrThrow("gpsMinTime");
      final int _cursorIndexOfGpsMinDistance = _cursor.getColumnIndexOrThrow("gpsMinDistance");
      final int _cursorIndexOfVideoQuality = _cursor.getColumnIndexOrThrow("videoQuality");
      final int _cursorIndexOfVideoDurationLimit = _cursor.getColumnIndexOrThrow("videoDurationLimit");
      final int _cursorIndexOfGpsExpirationDelay = _cursor.getColumnIndexOrThrow("gpsExpirationDelay");
      final int _cursorIndexOfGpsRefreshTTL = _cursor.getColumnIndexOrThrow("gpsRefreshTTL");
      final int _cursorIndexOfBaitPoidsMin = _cursor.getColumnIndexOrThrow("bait_poids_min");
      final int _cursorIndexOfBaitPoidsMax = _cursor.getColumnIndexOrThrow("bait_poids_max");
      final int _cursorIndexOfBaitPoidsPas = _cursor.getColumnIndexOrThrow("bait_poids_pas");
      final int _cursorIndexOfSpeciesPoidsMin = _cursor.getColumnIndexOrThrow("species_poids_min");
      final int _cursorIndexOfSpeciesPoidsMax = _cursor.getColumnIndexOrThrow("species_poids_max");
      final int _cursorIndexOfSpeciesPoidsPas = _cursor.getColumnIndexOrThrow("species_poids_pas");
      final int _cursorIndexOfSpeciesSizeMin = _cursor.getColumnIndexOrThrow("species_size_min");
      final int _cursorIndexOfSpeciesSizeMax = _cursor.getColumnIndexOrThrow("species_size_max");
      final int _cursorIndexOfSpeciesSizePas = _cursor.getColumnIndexOrThrow("species_size_pas");
      final int _cursorIndexOfBaitPropMin = _cursor.getColumnIndexOrThrow("bait_prop_min");
      final int _cursorIndexOfBaitPropMax = _cursor.getColumnIndexOrThrow("bait_prop_max");
      final int _cursorIndexOfBaitPropPas = _cursor.getColumnIndexOrThrow("bait_prop_pas");
      final int _cursorIndexOfBaitDepthMin = _cursor.getColumnIndexOrThrow("bait_depth_min");
      final int _cursorIndexOfBaitDepthMax = _cursor.getColumnIndexOrThrow("bait_depth_max");
      final int _cursorIndexOfBaitDepthPas = _cursor.getColumnIndexOrThrow("bait_depth_pas");
      final int _cursorIndexOfBaitDepthPrev = _cursor.getColumnIndexOrThrow("bait_depth_prev");
      final int _cursorIndexOfPhfDepthMin = _cursor.getColumnIndexOrThrow("phf_depth_min");
      final int _cursorIndexOfPhfDepthMax = _cursor.getColumnIndexOrThrow("phf_depth_max");
      final int _cursorIndexOfPhfDepthPas = _cursor.getColumnIndexOrThrow("phf_depth_pas");
      final int _cursorIndexOfPhfDepthDefault = _cursor.getColumnIndexOrThrow("phf_depth_default");
      final int _cursorIndexOfBaitReusedMin = _cursor.getColumnIndexOrThrow("bait_reused_min");
      final int _cursorIndexOfBaitReusedMax = _cursor.getColumnIndexOrThrow("bait_reused_max");
      final int _cursorIndexOfBaitReusedPas = _cursor.getColumnIndexOrThrow("bait_reused_pas");
      final int _cursorIndexOfNbHameconMin = _cursor.getColumnIndexOrThrow("nb_hamecon_min");
      final int _cursorIndexOfNbHameconMax = _cursor.getColumnIndexOrThrow("nb_hamecon_max");
      final int _cursorIndexOfNbHameconPas = _cursor.getColumnIndexOrThrow("nb_hamecon_pas");
      final int _cursorIndexOfNbHameconDefault = _cursor.getColumnIndexOrThrow("nb_hamecon_default");
      final int _cursorIndexOfFishermenId = _cursor.getColumnIndexOrThrow("fishermen_id");
      final int _cursorIndexOfFishermenFirstname = _cursor.getColumnIndexOrThrow("fishermen_firstname");
      final int _cursorIndexOfFishermenLastname = _cursor.getColumnIndexOrThrow("fishermen_lastname");
      final int _cursorIndexOfFishermenPhonenumber = _cursor.getColumnIndexOrThrow("fishermen_phonenumber");
      final int _cursorIndexOfFishermenAppphonenumber = _cursor.getColumnIndexOrThrow("fishermen_appphonenumber");
      final int _cursorIndexOfFishermenDescr = _cursor.getColumnIndexOrThrow("fishermen_descr");
      final int _cursorIndexOfFishermenEmail = _cursor.getColumnIndexOrThrow("fishermen_email");
      final int _cursorIndexOfFishermenAppEmail = _cursor.getColumnIndexOrThrow("fishermen_app_email");
      final int _cursorIndexOfFishermenArea = _cursor.getColumnIndexOrThrow("fishermen_area");
      final int _cursorIndexOfServerEmail = _cursor.getColumnIndexOrThrow("server_email");
      final int _cursorIndexOfServerSmtpHost = _cursor.getColumnIndexOrThrow("serverSmtpHost");
      final int _cursorIndexOfServerSmtpPort = _cursor.getColumnIndexOrThrow("serverSmtpPort");
      final Config _result;
      // Again only the first match is mapped, and an empty result leads to null.
      if(_cursor.moveToFirst()) {
        _result = new Config();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.globalCache = _cursor.getString(_cursorIndexOfGlobalCache);
        _result.clientCache = _cursor.getString(_cursorIndexOfClientCache);
        _result.cacheDelay = _cursor.getInt(_cursorIndexOfCacheDelay);
        _result.maxLogFileSize = _cursor.getInt(_cursorIndexOfMaxLogFileSize);
        _result.smsRetryTTL = _cursor.getInt(_cursorIndexOfSmsRetryTTL);
        _result.smsRetryDelay = _cursor.getInt(_cursorIndexOfSmsRetryDelay);
        _result.mailRetryTTL = _cursor.getInt(_cursorIndexOfMailRetryTTL);
        _result.mailRetryDelay = _cursor.getInt(_cursorIndexOfMailRetryDelay);
        _result.gpsMinTime = _cursor.getInt(_cursorIndexOfGpsMinTime);
        _result.gpsMinDistance = _cursor.getInt(_cursorIndexOfGpsMinDistance);
        _result.videoQuality = _cursor.getInt(_cursorIndexOfVideoQuality);
        _result.videoDurationLimit = _cursor.getInt(_cursorIndexOfVideoDurationLimit);
        _result.gpsExpirationDelay = _cursor.getInt(_cursorIndexOfGpsExpirationDelay);
        _result.gpsRefreshTTL = _cursor.getInt(_cursorIndexOfGpsRefreshTTL);
        _result.bait_poids_min = _cursor.getInt(_cursorIndexOfBaitPoidsMin);
        _result.bait_poids_max = _cursor.getInt(_cursorIndexOfBaitPoidsMax);
        _result.bait_poids_pas = _cursor.getInt(_cursorIndexOfBaitPoidsPas);
        _result.species_poids_min = _cursor.getInt(_cursorIndexOfSpeciesPoidsMin);
        _result.species_poids_max = _cursor.getInt(_cursorIndexOfSpeciesPoidsMax);
        _result.species_poids_pas = _cursor.getInt(_cursorIndexOfSpeciesPoidsPas);
        _result.species_size_min = _cursor.getInt(_cursorIndexOfSpeciesSizeMin);
        _result.species_size_max = _cursor.getInt(_cursorIndexOfSpeciesSizeMax);
        _result.species_size_pas = _cursor.getInt(_cursorIndexOfSpeciesSizePas);
        _result.bait_prop_min = _cursor.getInt(_cursorIndexOfBaitPropMin);
        _result.bait_prop_max = _cursor.getInt(_cursorIndexOfBaitPropMax);
        _result.bait_prop_pas = _cursor.getInt(_cursorIndexOfBaitPropPas);
        _result.bait_depth_min = _cursor.getInt(_cursorIndexOfBaitDepthMin);
        _result.bait_depth_max = _cursor.getInt(_cursorIndexOfBaitDepthMax);
        _result.bait_depth_pas = _cursor.getInt(_cursorIndexOfBaitDepthPas);
        _result.bait_depth_prev = _cursor.getInt(_cursorIndexOfBaitDepthPrev);
        _result.phf_depth_min = _cursor.getInt(_cursorIndexOfPhfDepthMin);
        _result.phf_depth_max = _cursor.getInt(_cursorIndexOfPhfDepthMax);
        _result.phf_depth_pas = _cursor.getInt(_cursorIndexOfPhfDepthPas);
        _result.phf_depth_default = _cursor.getInt(_cursorIndexOfPhfDepthDefault);
        _result.bait_reused_min = _cursor.getInt(_cursorIndexOfBaitReusedMin);
        _result.bait_reused_max = _cursor.getInt(_cursorIndexOfBaitReusedMax);
        _result.bait_reused_pas = _cursor.getInt(_cursorIndexOfBaitReusedPas);
        _result.nb_hamecon_min = _cursor.getInt(_cursorIndexOfNbHameconMin);
        _result.nb_hamecon_max = _cursor.getInt(_cursorIndexOfNbHameconMax);
        _result.nb_hamecon_pas = _cursor.getInt(_cursorIndexOfNbHameconPas);
        _result.nb_hamecon_default = _cursor.getInt(_cursorIndexOfNbHameconDefault);
        _result.fishermen_id = _cursor.getInt(_cursorIndexOfFishermenId);
        _result.fishermen_firstname = _cursor.getString(_cursorIndexOfFishermenFirstname);
        _result.fishermen_lastname = _cursor.getString(_cursorIndexOfFishermenLastname);
        _result.fishermen_phonenumber = _cursor.getString(_cursorIndexOfFishermenPhonenumber);
        _result.fishermen_appphonenumber = _cursor.getString(_cursorIndexOfFishermenAppphonenumber);
        _result.fishermen_descr = _cursor.getString(_cursorIndexOfFishermenDescr);
        _result.fishermen_email = _cursor.getString(_cursorIndexOfFishermenEmail);
        _result.fishermen_app_email = _cursor.getString(_cursorIndexOfFishermenAppEmail);
        _result.fishermen_area = _cursor.getString(_cursorIndexOfFishermenArea);
        _result.server_email = _cursor.getString(_cursorIndexOfServerEmail);
        _result.serverSmtpHost = _cursor.getString(_cursorIndexOfServerSmtpHost);
        _result.serverSmtpPort = _cursor.getInt(_cursorIndexOfServerSmtpPort);
      } else {
        _result = null;
      }
      // The result is either a fully filled Config or null; no partly filled object is ever
      // returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row of the whole table, with no filter and no ORDER BY, which fits a table
   * holding one configuration row. With several rows, which one comes first is left to SQLite. An
   * empty table gives null.
   */
  @Override
  public Config get() {
    // Same SQL as getAll, but only the first row is mapped.
    final String _sql = "SELECT * FROM Config";
    // Zero arguments, as in getAll, since the text has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor may hold many rows, but only the first one is read below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 55 columns are still resolved, even though only one row is copied.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfGlobalCache = _cursor.getColumnIndexOrThrow("globalCache");
      final int _cursorIndexOfClientCache = _cursor.getColumnIndexOrThrow("clientCache");
      final int _cursorIndexOfCacheDelay = _cursor.getColumnIndexOrThrow("cacheDelay");
      final int _cursorIndexOfMaxLogFileSize = _cursor.getColumnIndexOrThrow("maxLogFileSize");
      final int _cursorIndexOfSmsRetryTTL = _cursor.getColumnIndexOrThrow("smsRetryTTL");
      final int _cursorIndexOfSmsRetryDelay = _cursor.getColumnIndexOrThrow("smsRetryDelay");
      final int _cursorIndexOfMailRetryTTL = _cursor.getColumnIndexOrThrow("mailRetryTTL");
      final int _cursorIndexOfMailRetryDelay = _cursor.getColumnIndexOrThrow("mailRetryDelay");
      final int _cursorIndexOfGpsMinTime = _cursor.getColumnIndexOrThrow("gpsMinTime");
      final int _cursorIndexOfGpsMinDistance = _cursor.getColumnIndexOrThrow("gpsMinDistance");
      final int _cursorIndexOfVideoQuality = _cursor.getColumnIndexOrThrow("videoQuality");
      final int _cursorIndexOfVideoDurationLimit = _cursor.getColumnIndexOrThrow("videoDurationLimit");
      final int _cursorIndexOfGpsExpirationDelay = _cursor.getColumnIndexOrThrow("gpsExpirationDelay");
      final int _cursorIndexOfGpsRefreshTTL = _cursor.getColumnIndexOrThrow("gpsRefreshTTL");
      final int _cursorIndexOfBaitPoidsMin = _cursor.getColumnIndexOrThrow("bait_poids_min");
      final int _cursorIndexOfBaitPoidsMax = _cursor.getColumnIndexOrThrow("bait_poids_max");
      final int _cursorIndexOfBaitPoidsPas = _cursor.getColumnIndexOrThrow("bait_poids_pas");
      final int _cursorIndexOfSpeciesPoidsMin = _cursor.getColumnIndexOrThrow("species_poids_min");
      final int _cursorIndexOfSpeciesPoidsMax = _cursor.getColumnIndexOrThrow("species_poids_max");
      final int _cursorIndexOfSpeciesPoidsPas = _cursor.getColumnIndexOrThrow("species_poids_pas");
      final int _cursorIndexOfSpeciesSizeMin = _cursor.getColumnIndexOrThrow("species_size_min");
      final int _cursorIndexOfSpeciesSizeMax = _cursor.getColumnIndexOrThrow("species_size_max");
      final int _cursorIndexOfSpeciesSizePas = _cursor.getColumnIndexOrThrow("species_size_pas");
      final int _cursorIndexOfBaitPropMin = _cursor.getColumnIndexOrThrow("bait_prop_min");
      final int _cursorIndexOfBaitPropMax = _cursor.getColumnIndexOrThrow("bait_prop_max");
      final int _cursorIndexOfBaitPropPas = _cursor.getColumnIndexOrThrow("bait_prop_pas");
      final int _cursorIndexOfBaitDepthMin = _cursor.getColumnIndexOrThrow("bait_depth_min");
      final int _cursorIndexOfBaitDepthMax = _cursor.getColumnIndexOrThrow("bait_depth_max");
      final int _cursorIndexOfBaitDepthPas = _cursor.getColumnIndexOrThrow("bait_depth_pas");
      final int _cursorIndexOfBaitDepthPrev = _cursor.getColumnIndexOrThrow("bait_depth_prev");
      final int _cursorIndexOfPhfDepthMin = _cursor.getColumnIndexOrThrow("phf_depth_min");
      final int _cursorIndexOfPhfDepthMax = _cursor.getColumnIndexOrThrow("phf_depth_max");
      final int _cursorIndexOfPhfDepthPas = _cursor.getColumnIndexOrThrow("phf_depth_pas");
      final int _cursorIndexOfPhfDepthDefault = _cursor.getColumnIndexOrThrow("phf_depth_default");
      final int _cursorIndexOfBaitReusedMin = _cursor.getColumnIndexOrThrow("bait_reused_min");
      final int _cursorIndexOfBaitReusedMax = _cursor.getColumnIndexOrThrow("bait_reused_max");
      final int _cursorIndexOfBaitReusedPas = _cursor.getColumnIndexOrThrow("bait_reused_pas");
      final int _cursorIndexOfNbHameconMin = _cursor.getColumnIndexOrThrow("nb_hamecon_min");
      final int _cursorIndexOfNbHameconMax = _cursor.getColumnIndexOrThrow("nb_hamecon_max");
      final int _cursorIndexOfNbHameconPas = _cursor.getColumnIndexOrThrow("nb_hamecon_pas");
      final int _cursorIndexOfNbHameconDefault = _cursor.getColumnIndexOrThrow("nb_hamecon_default");
      final int _cursorIndexOfFishermenId = _cursor.getColumnIndexOrThrow("fishermen_id");
      final int _cursorIndexOfFishermenFirstname = _cursor.getColumnIndexOrThrow("fishermen_firstname");
      final int _cursorIndexOfFishermenLastname = _cursor.getColumnIndexOrThrow("fishermen_lastname");
      final int _cursorIndexOfFishermenPhonenumber = _cursor.getColumnIndexOrThrow("fishermen_phonenumber");
      final int _cursorIndexOfFishermenAppphonenumber = _cursor.getColumnIndexOrThrow("fishermen_appphonenumber");
      final int _cursorIndexOfFishermenDescr = _cursor.getColumnIndexOrThrow("fishermen_descr");
      final int _cursorIndexOfFishermenEmail = _cursor.getColumnIndexOrThrow("fishermen_email");
      final int _cursorIndexOfFishermenAppEmail = _cursor.getColumnIndexOrThrow("fishermen_app_email");
      final int _cursorIndexOfFishermenArea = _cursor.getColumnIndexOrThrow("fishermen_area");
      final int _cursorIndexOfServerEmail = _cursor.getColumnIndexOrThrow("server_email");
      final int _cursorIndexOfServerSmtpHost = _cursor.getColumnIndexOrThrow("serverSmtpHost");
      final int _cursorIndexOfServerSmtpPort = _cursor.getColumnIndexOrThrow("serverSmtpPort");
      final Config _result;
      // Only the first row is copied. Any further rows in the cursor are ignored and closed with
      // it.
      if(_cursor.moveToFirst()) {
        _result = new Config();
        // The copy uses the same reads as the other methods: getLong for lastUpdate, getString for
        // text, getInt for the rest.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.lastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result.globalCache = _cursor.getString(_cursorIndexOfGlobalCache);
        _result.clientCache = _cursor.getString(_cursorIndexOfClientCache);
        _result.cacheDelay = _cursor.getInt(_cursorIndexOfCacheDelay);
        _result.maxLogFileSize = _cursor.getInt(_cursorIndexOfMaxLogFileSize);
        _result.smsRetryTTL = _cursor.getInt(_cursorIndexOfSmsRetryTTL);
        _result.smsRetryDelay = _cursor.getInt(_cursorIndexOfSmsRetryDelay);
        _result.mailRetryTTL = _cursor.getInt(_cursorIndexOfMailRetryTTL);
        _result.mailRetryDelay = _cursor.getInt(_cursorIndexOfMailRetryDelay);
        _result.gpsMinTime = _cursor.getInt(_cursorIndexOfGpsMinTime);
        _result.gpsMinDistance = _cursor.getInt(_cursorIndexOfGpsMinDistance);
        _result.videoQuality = _cursor.getInt(_cursorIndexOfVideoQuality);
        _result.videoDurationLimit = _cursor.getInt(_cursorIndexOfVideoDurationLimit);
        _result.gpsExpirationDelay = _cursor.getInt(_cursorIndexOfGpsExpirationDelay);
        _result.gpsRefreshTTL = _cursor.getInt(_cursorIndexOfGpsRefreshTTL);
        _result.bait_poids_min = _cursor.getInt(_cursorIndexOfBaitPoidsMin);
        _result.bait_poids_max = _cursor.getInt(_cursorIndexOfBaitPoidsMax);
        _result.bait_poids_pas = _cursor.getInt(_cursorIndexOfBaitPoidsPas);
        _result.species_poids_min = _cursor.getInt(_cursorIndexOfSpeciesPoidsMin);
        _result.species_poids_max = _cursor.getInt(_cursorIndexOfSpeciesPoidsMax);
        _result.species_poids_pas = _cursor.getInt(_cursorIndexOfSpeciesPoidsPas);
        _result.species_size_min = _cursor.getInt(_cursorIndexOfSpeciesSizeMin);
        _result.species_size_max = _cursor.getInt(_cursorIndexOfSpeciesSizeMax);
        _result.species_size_pas = _cursor.getInt(_cursorIndexOfSpeciesSizePas);
        _result.bait_prop_min = _cursor.getInt(_cursorIndexOfBaitPropMin);
        _result.bait_prop_max = _cursor.getInt(_cursorIndexOfBaitPropMax);
        _result.bait_prop_pas = _cursor.getInt(_cursorIndexOfBaitPropPas);
        _result.bait_depth_min = _cursor.getInt(_cursorIndexOfBaitDepthMin);
        _result.bait_depth_max = _cursor.getInt(_cursorIndexOfBaitDepthMax);
        _result.bait_depth_pas = _cursor.getInt(_cursorIndexOfBaitDepthPas);
        _result.bait_depth_prev = _cursor.getInt(_cursorIndexOfBaitDepthPrev);
        _result.phf_depth_min = _cursor.getInt(_cursorIndexOfPhfDepthMin);
        _result.phf_depth_max = _cursor.getInt(_cursorIndexOfPhfDepthMax);
        _result.phf_depth_pas = _cursor.getInt(_cursorIndexOfPhfDepthPas);
        _result.phf_depth_default = _cursor.getInt(_cursorIndexOfPhfDepthDefault);
        _result.bait_reused_min = _cursor.getInt(_cursorIndexOfBaitReusedMin);
        _result.bait_reused_max = _cursor.getInt(_cursorIndexOfBaitReusedMax);
        _result.bait_reused_pas = _cursor.getInt(_cursorIndexOfBaitReusedPas);
        _result.nb_hamecon_min = _cursor.getInt(_cursorIndexOfNbHameconMin);
        _result.nb_hamecon_max = _cursor.getInt(_cursorIndexOfNbHameconMax);
        _result.nb_hamecon_pas = _cursor.getInt(_cursorIndexOfNbHameconPas);
        _result.nb_hamecon_default = _cursor.getInt(_cursorIndexOfNbHameconDefault);
        _result.fishermen_id = _cursor.getInt(_cursorIndexOfFishermenId);
        _result.fishermen_firstname = _cursor.getString(_cursorIndexOfFishermenFirstname);
        _result.fishermen_lastname = _cursor.getString(_cursorIndexOfFishermenLastname);
        _result.fishermen_phonenumber = _cursor.getString(_cursorIndexOfFishermenPhonenumber);
        _result.fishermen_appphonenumber = _cursor.getString(_cursorIndexOfFishermenAppphonenumber);
        _result.fishermen_descr = _cursor.getString(_cursorIndexOfFishermenDescr);
        _result.fishermen_email = _cursor.getString(_cursorIndexOfFishermenEmail);
        _result.fishermen_app_email = _cursor.getString(_cursorIndexOfFishermenAppEmail);
        _result.fishermen_area = _cursor.getString(_cursorIndexOfFishermenArea);
        _result.server_email = _cursor.getString(_cursorIndexOfServerEmail);
        _result.serverSmtpHost = _cursor.getString(_cursorIndexOfServerSmtpHost);
        _result.serverSmtpPort = _cursor.getInt(_cursorIndexOfServerSmtpPort);
      } else {
        // An empty table lands here, for example before the first Config is inserted, so callers
        // of get() must handle null.
        _result = null;
      }
      // Returned after the mapping; the finally block then closes the cursor and returns the
      // pooled query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
