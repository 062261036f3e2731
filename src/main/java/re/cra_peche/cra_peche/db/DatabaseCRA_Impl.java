/*
 * Implements the Room database declared by DatabaseCRA over twenty-one entity tables and hands out
 * twenty-one DAO implementations. createOpenHelper wraps a RoomOpenHelper delegate that does four
 * things: it creates the schema on a fresh file, drops it when Room recreates the database, checks
 * after migrations that every table has the expected columns, and on each open stores the
 * connection and starts change tracking before running registered callbacks.
 * createInvalidationTracker lists the same table names so observers learn of writes to them. Each
 * DAO getter builds its implementation once per database object, using double-checked locking on a
 * volatile field, and passes this database to it.
 */
package re.cra_peche.cra_peche.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import re.cra_peche.cra_peche.db.local.History.HistoryDao;
import re.cra_peche.cra_peche.db.local.History.HistoryDao_Impl;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxDao;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxDao_Impl;
import re.cra_peche.cra_peche.db.local.identification.IdentificationDao;
import re.cra_peche.cra_peche.db.local.identification.IdentificationDao_Impl;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacDao;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacDao_Impl;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfDao;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfDao_Impl;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingDao;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingDao_Impl;
import re.cra_peche.cra_peche.db.local.userid.UserIDDao;
import re.cra_peche.cra_peche.db.local.userid.UserIDDao_Impl;
import re.cra_peche.cra_peche.db.remote.bait.BaitDao;
import re.cra_peche.cra_peche.db.remote.bait.BaitDao_Impl;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruvDao;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruvDao_Impl;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionDao;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionDao_Impl;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhfDao;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhfDao_Impl;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeDao;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeDao_Impl;
import re.cra_peche.cra_peche.db.remote.buoy.BuoyDao;
import re.cra_peche.cra_peche.db.remote.buoy.BuoyDao_Impl;
import re.cra_peche.cra_peche.db.remote.config.ConfigDao;
import re.cra_peche.cra_peche.db.remote.config.ConfigDao_Impl;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishConditionDao;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishConditionDao_Impl;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNamesDao;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNamesDao_Impl;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPosDao;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPosDao_Impl;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumDao;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumDao_Impl;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDeviceDao;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDeviceDao_Impl;
import re.cra_peche.cra_peche.db.remote.smstype.SmsTypeDao;
import re.cra_peche.cra_peche.db.remote.smstype.SmsTypeDao_Impl;
import re.cra_peche.cra_peche.db.remote.species.SpeciesDao;
import re.cra_peche.cra_peche.db.remote.species.SpeciesDao_Impl;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so new code added here gets
 * no such warnings from the compiler either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DatabaseCRA_Impl extends DatabaseCRA {
  // Each DAO field stays null until its getter first runs and then holds that one instance for the
  // life of this database object. Volatile lets the unsynchronized first read in the getter see an
  // instance that another thread has fully built.
  private volatile InterventionPavacDao _interventionPavacDao;

  // Written only inside the synchronized block of interventionPhfDao; every other access is a
  // read.
  private volatile InterventionPhfDao _interventionPhfDao;

  // Holds the SpeciesDao_Impl built on the first speciesDao call; it is null before that call.
  private volatile SpeciesDao _speciesDao;

  private volatile PhonenumDao _phonenumDao;

  private volatile SmsTypeDao _smsTypeDao;

  private volatile UserIDDao _userIDDao;

  // Set once by configDao; the class never resets this field or any other DAO field back to null.
  private volatile ConfigDao _configDao;

  private volatile BaitDao _baitDao;

  private volatile BaitBruvDao _baitBruvDao;

  private volatile BaitPhfDao _baitPhfDao;

  private volatile BaitConditionDao _baitConditionDao;

  private volatile BuoyDao _buoyDao;

  private volatile HookPosDao _hookPosDao;

  // Same lazy rule as the other DAO fields; nothing here clears it when the helper is closed.
  private volatile LocationTrackingDao _locationTrackingDao;

  private volatile FishermensNamesDao _fishermensNamesDao;

  private volatile IdentificationDao _identificationDao;

  private volatile FishConditionDao _fishConditionDao;

  private volatile HistoryDao _historyDao;

  private volatile BaitTypeDao _baitTypeDao;

  private volatile MailSendboxDao _mailSendboxDao;

  // Last of the twenty-one DAO fields, one for each getter at the end of the class.
  private volatile ResearchDeviceDao _researchDeviceDao;

  // Creating the helper does not open the database file. The delegate's create, open and
  // validation methods run only later, when a connection is first obtained from the returned
  // helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 70, and the identity hash passed at the end of this
    // constructor is compared by RoomOpenHelper with the row in room_master_table when the file is
    // opened. On an upgrade RoomOpenHelper runs the configured migrations and then
    // validateMigration, or drops and recreates the tables when destructive fallback applies.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(70) {
      // Runs on a brand-new database and after dropAllTables when the schema is recreated. IF NOT
      // EXISTS makes each statement harmless if the table is already there, but it then leaves
      // that table's existing columns unchanged.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // InterventionPavac keys on a caller-supplied TEXT id rather than an assigned one.
        // locationTrackingID, identificationID and baitConditionID are plain NOT NULL integers
        // with no foreign key, so SQLite does not check that the rows they name exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InterventionPavac` (`id` TEXT NOT NULL, `buoyID` TEXT, `falsePositive` INTEGER NOT NULL, `step` INTEGER NOT NULL, `locationTrackingID` INTEGER NOT NULL, `identificationID` INTEGER NOT NULL, `baitConditionID` INTEGER NOT NULL, `baitProp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // InterventionPhf gets its id from SQLite, and AUTOINCREMENT means an id freed by a delete
        // is never handed out again. Its two buoy positions are four NOT NULL REAL columns, while
        // identifications, speciesID, hookPosID, release and photoPath accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InterventionPhf` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `buoyID` TEXT, `falsePositive` INTEGER NOT NULL, `step` INTEGER NOT NULL, `locationTrackingID` INTEGER NOT NULL, `identifications` TEXT, `buoy1_latitude` REAL NOT NULL, `buoy1_longitude` REAL NOT NULL, `buoy2_latitude` REAL NOT NULL, `buoy2_longitude` REAL NOT NULL, `speciesID` TEXT, `hookPosID` TEXT, `size` INTEGER NOT NULL, `release` INTEGER, `photoPath` TEXT, `baitConditionID` INTEGER NOT NULL, `baitProp` INTEGER NOT NULL)");
        // Species rows are keyed by TEXT id. The size bounds, weight bounds and their step
        // columns, taillemin through poidspas, are NOT NULL integers, so an insert with NULL in
        // any of them fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Species` (`id` TEXT NOT NULL, `namefr` TEXT, `namelatin` TEXT, `pref` INTEGER NOT NULL, `targeted` INTEGER NOT NULL, `descr` TEXT, `taillemin` INTEGER NOT NULL, `taillemax` INTEGER NOT NULL, `pas` INTEGER NOT NULL, `poidsmin` INTEGER NOT NULL, `poidsmax` INTEGER NOT NULL, `poidspas` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Phonenum keeps the number as nullable TEXT, with two NOT NULL integer flags beside it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Phonenum` (`id` TEXT NOT NULL, `phonenum` TEXT, `localpref` INTEGER NOT NULL, `pref` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // In SmsType, ack is a nullable INTEGER, so an absent value is stored as NULL rather than
        // as a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmsType` (`id` TEXT NOT NULL, `fields` TEXT, `ack` INTEGER, PRIMARY KEY(`id`))");
        // Config is one wide row per caller-supplied integer id, with fifty-five columns. Every
        // numeric setting is NOT NULL, while the two caches, the fishermen_ text fields,
        // server_email and serverSmtpHost may be NULL. A new setting has to be added here, in
        // validateMigration and in a migration together, or the column check fails on upgrade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `globalCache` TEXT, `clientCache` TEXT, `cacheDelay` INTEGER NOT NULL, `maxLogFileSize` INTEGER NOT NULL, `smsRetryTTL` INTEGER NOT NULL, `smsRetryDelay` INTEGER NOT NULL, `mailRetryTTL` INTEGER NOT NULL, `mailRetryDelay` INTEGER NOT NULL, `gpsMinTime` INTEGER NOT NULL, `gpsMinDistance` INTEGER NOT NULL, `videoQuality` INTEGER NOT NULL, `videoDurationLimit` INTEGER NOT NULL, `gpsExpirationDelay` INTEGER NOT NULL, `gpsRefreshTTL` INTEGER NOT NULL, `bait_poids_min` INTEGER NOT NULL, `bait_poids_max` INTEGER NOT NULL, `bait_poids_pas` INTEGER NOT NULL, `species_poids_min` INTEGER NOT NULL, `species_poids_max` INTEGER NOT NULL, `species_poids_pas` INTEGER NOT NULL, `species_size_min` INTEGER NOT NULL, `species_size_max` INTEGER NOT NULL, `species_size_pas` INTEGER NOT NULL, `bait_prop_min` INTEGER NOT NULL, `bait_prop_max` INTEGER NOT NULL, `bait_prop_pas` INTEGER NOT NULL, `bait_depth_min` INTEGER NOT NULL, `bait_depth_max` INTEGER NOT NULL, `bait_depth_pas` INTEGER NOT NULL, `bait_depth_prev` INTEGER NOT NULL, `phf_depth_min` INTEGER NOT NULL, `phf_depth_max` INTEGER NOT NULL, `phf_depth_pas` INTEGER NOT NULL, `phf_depth_default` INTEGER NOT NULL, `bait_reused_min` INTEGER NOT NULL, `bait_reused_max` INTEGER NOT NULL, `bait_reused_pas` INTEGER NOT NULL, `nb_hamecon_min` INTEGER NOT NULL, `nb_hamecon_max` INTEGER NOT NULL, `nb_hamecon_pas` INTEGER NOT NULL, `nb_hamecon_default` INTEGER NOT NULL, `fishermen_id` INTEGER NOT NULL, `fishermen_firstname` TEXT, `fishermen_lastname` TEXT, `fishermen_phonenumber` TEXT, `fishermen_appphonenumber` TEXT, `fishermen_descr` TEXT, `fishermen_email` TEXT, `fishermen_app_email` TEXT, `fishermen_area` TEXT, `server_email` TEXT, `serverSmtpHost` TEXT, `serverSmtpPort` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Bait is keyed by TEXT id and stores its weight range as NOT NULL poids_min, poids_max
        // and poids_pas integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bait` (`id` TEXT NOT NULL, `pref` INTEGER NOT NULL, `descr` TEXT, `namelatin` TEXT, `namefr` TEXT, `poids_max` INTEGER NOT NULL, `poids_min` INTEGER NOT NULL, `poids_pas` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // BaitBruv declares exactly the same columns as Bait and BaitPhf. Yet the three are
        // separate tables, created, dropped and validated one by one, so a column change must be
        // repeated in each table meant to carry it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaitBruv` (`id` TEXT NOT NULL, `pref` INTEGER NOT NULL, `descr` TEXT, `namelatin` TEXT, `namefr` TEXT, `poids_max` INTEGER NOT NULL, `poids_min` INTEGER NOT NULL, `poids_pas` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // BaitPhf has the third copy of the bait column layout, with its own TEXT primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaitPhf` (`id` TEXT NOT NULL, `pref` INTEGER NOT NULL, `descr` TEXT, `namelatin` TEXT, `namefr` TEXT, `poids_max` INTEGER NOT NULL, `poids_min` INTEGER NOT NULL, `poids_pas` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // BaitCondition's integer id is not AUTOINCREMENT, so the caller provides it, and reusing
        // an id collides with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaitCondition` (`id` INTEGER NOT NULL, `condition` TEXT, PRIMARY KEY(`id`))");
        // Buoy holds nothing but its TEXT id, so a row only records that a buoy id exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Buoy` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // HookPos pairs a TEXT id with a nullable description.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HookPos` (`id` TEXT NOT NULL, `descr` TEXT, PRIMARY KEY(`id`))");
        // LocationTracking stores locations as a single TEXT column, so whatever the entity holds
        // there becomes one string per row. The id is assigned by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationTracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locations` TEXT)");
        // FishermensNames takes a caller-supplied integer id; both name columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FishermensNames` (`id` INTEGER NOT NULL, `lastname` TEXT, `firstname` TEXT, PRIMARY KEY(`id`))");
        // Identification ids are assigned by SQLite. gpsPos and dateTime are stored as TEXT, size,
        // poids and depth are NOT NULL integers, and release is TEXT here, whereas InterventionPhf
        // declares its own release column as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Identification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `speciesID` TEXT, `hookPosID` TEXT, `fishConditionID` TEXT, `size` INTEGER NOT NULL, `poids` INTEGER NOT NULL, `release` TEXT, `photoPath` TEXT, `sex` TEXT, `gpsPos` TEXT, `dateTime` TEXT, `depth` INTEGER NOT NULL, `infos` TEXT)");
        // FishCondition mirrors HookPos: a TEXT key and a nullable descr.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FishCondition` (`id` TEXT NOT NULL, `descr` TEXT, PRIMARY KEY(`id`))");
        // Each History row gets an SQLite-assigned id; timestamp is NOT NULL, while text and
        // subtext may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `text` TEXT, `subtext` TEXT)");
        // BaitType uses a caller-supplied integer id and a nullable type string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaitType` (`id` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))");
        // MailSendbox ids are assigned by SQLite. retry and attachmentsPersistency are NOT NULL
        // integers, and subject, body and attachments are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MailSendbox` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subject` TEXT, `body` TEXT, `retry` INTEGER NOT NULL, `attachments` TEXT, `attachmentsPersistency` INTEGER NOT NULL)");
        // ResearchDevice has a TEXT id with three nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResearchDevice` (`id` TEXT NOT NULL, `type` TEXT, `description` TEXT, `zone` TEXT, PRIMARY KEY(`id`))");
        // UserID's userID is the only non-key TEXT column in the schema declared NOT NULL, so
        // inserting a NULL value there fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserID` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userID` TEXT NOT NULL)");
        // Room's own bookkeeping table. It is created with the entity tables, but dropAllTables
        // and the invalidation tracker never name it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again overwrites
        // that row instead of adding one. The stored hash must equal the string given to
        // RoomOpenHelper at the end of createOpenHelper, or the identity check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"24f66cc3abcfaa505ad11f365f82c2ec\")");
      }

      // Removes the twenty-one entity tables but keeps room_master_table. When the schema is
      // recreated, the following createAllTables rewrites that kept row through its INSERT OR
      // REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop run even on a file that lacks the table, so the sequence never
        // stops partway because a table is missing.
        _db.execSQL("DROP TABLE IF EXISTS `InterventionPavac`");
        _db.execSQL("DROP TABLE IF EXISTS `InterventionPhf`");
        _db.execSQL("DROP TABLE IF EXISTS `Species`");
        _db.execSQL("DROP TABLE IF EXISTS `Phonenum`");
        _db.execSQL("DROP TABLE IF EXISTS `SmsType`");
        _db.execSQL("DROP TABLE IF EXISTS `Config`");
        _db.execSQL("DROP TABLE IF EXISTS `Bait`");
        _db.execSQL("DROP TABLE IF EXISTS `BaitBruv`");
        _db.execSQL("DROP TABLE IF EXISTS `BaitPhf`");
        _db.execSQL("DROP TABLE IF EXISTS `BaitCondition`");
        _db.execSQL("DROP TABLE IF EXISTS `Buoy`");
        _db.execSQL("DROP TABLE IF EXISTS `HookPos`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationTracking`");
        _db.execSQL("DROP TABLE IF EXISTS `FishermensNames`");
        _db.execSQL("DROP TABLE IF EXISTS `Identification`");
        _db.execSQL("DROP TABLE IF EXISTS `FishCondition`");
        _db.execSQL("DROP TABLE IF EXISTS `History`");
        _db.execSQL("DROP TABLE IF EXISTS `BaitType`");
        _db.execSQL("DROP TABLE IF EXISTS `MailSendbox`");
        _db.execSQL("DROP TABLE IF EXISTS `ResearchDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `UserID`");
      }

      // Runs once, right after createAllTables on a new database. It passes the connection to each
      // callback registered on the builder, in the order they were added; with no callback list,
      // nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before looping, so a callback added to the list during the loop
          // is not called this time.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including the first, after RoomOpenHelper has checked the identity
      // hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before tracking starts or callbacks run, so code reached from
        // either that goes through this database uses this same connection.
        mDatabase = _db;
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker, before any user callback can write through a DAO.
        internalInitInvalidationTracker(_db);
        // Builder callbacks receive onOpen on each open, not only on creation, so any work done
        // there repeats on every start.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected shape, reads the real one
      // from the file with TableInfo.read, and compares them. It throws IllegalStateException at
      // the first table that differs, so tables later in this order are not checked in that run,
      // and the message prints both shapes.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 8 here. Each Column is given a name, an SQL
        // type, a NOT NULL flag and a position in the primary key, where 1 marks the first key
        // column and 0 a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsInterventionPavac = new HashMap<String, TableInfo.Column>(8);
        _columnsInterventionPavac.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsInterventionPavac.put("buoyID", new TableInfo.Column("buoyID", "TEXT", false, 0));
        _columnsInterventionPavac.put("falsePositive", new TableInfo.Column("falsePositive", "INTEGER", true, 0));
        _columnsInterventionPavac.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
        _columnsInterventionPavac.put("locationTrackingID", new TableInfo.Column("locationTrackingID", "INTEGER", true, 0));
        _columnsInterventionPavac.put("identificationID", new TableInfo.Column("identificationID", "INTEGER", true, 0));
        _columnsInterventionPavac.put("baitConditionID", new TableInfo.Column("baitConditionID", "INTEGER", true, 0));
        _columnsInterventionPavac.put("baitProp", new TableInfo.Column("baitProp", "INTEGER", true, 0));
        // The empty foreign-key and index sets say the table is expected to have neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterventionPavac = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterventionPavac = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterventionPavac = new TableInfo("InterventionPavac", _columnsInterventionPavac, _foreignKeysInterventionPavac, _indicesInterventionPavac);
        // Reads the columns, keys and indices of the table as it actually exists in the migrated
        // file.
        final TableInfo _existingInterventionPavac = TableInfo.read(_db, "InterventionPavac");
        // A single column with a different type, nullability or key position makes the two shapes
        // unequal and stops the open.
        if (! _infoInterventionPavac.equals(_existingInterventionPavac)) {
          throw new IllegalStateException("Migration didn't properly handle InterventionPavac(re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac).\n"
                  + " Expected:\n" + _infoInterventionPavac + "\n"
                  + " Found:\n" + _existingInterventionPavac);
        }
        // Seventeen columns, matching the capacity. id is checked only as an INTEGER in key
        // position 1; the column entry has no field for AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsInterventionPhf = new HashMap<String, TableInfo.Column>(17);
        _columnsInterventionPhf.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInterventionPhf.put("buoyID", new TableInfo.Column("buoyID", "TEXT", false, 0));
        _columnsInterventionPhf.put("falsePositive", new TableInfo.Column("falsePositive", "INTEGER", true, 0));
        _columnsInterventionPhf.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
        _columnsInterventionPhf.put("locationTrackingID", new TableInfo.Column("locationTrackingID", "INTEGER", true, 0));
        _columnsInterventionPhf.put("identifications", new TableInfo.Column("identifications", "TEXT", false, 0));
        // The four buoy coordinates must be REAL and NOT NULL on disk; a migration that adds them
        // as nullable fails this check.
        _columnsInterventionPhf.put("buoy1_latitude", new TableInfo.Column("buoy1_latitude", "REAL", true, 0));
        _columnsInterventionPhf.put("buoy1_longitude", new TableInfo.Column("buoy1_longitude", "REAL", true, 0));
        _columnsInterventionPhf.put("buoy2_latitude", new TableInfo.Column("buoy2_latitude", "REAL", true, 0));
        _columnsInterventionPhf.put("buoy2_longitude", new TableInfo.Column("buoy2_longitude", "REAL", true, 0));
        _columnsInterventionPhf.put("speciesID", new TableInfo.Column("speciesID", "TEXT", false, 0));
        _columnsInterventionPhf.put("hookPosID", new TableInfo.Column("hookPosID", "TEXT", false, 0));
        _columnsInterventionPhf.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        // release is expected here as a nullable INTEGER, matching the CREATE statement for this
        // table.
        _columnsInterventionPhf.put("release", new TableInfo.Column("release", "INTEGER", false, 0));
        _columnsInterventionPhf.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0));
        _columnsInterventionPhf.put("baitConditionID", new TableInfo.Column("baitConditionID", "INTEGER", true, 0));
        _columnsInterventionPhf.put("baitProp", new TableInfo.Column("baitProp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterventionPhf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterventionPhf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterventionPhf = new TableInfo("InterventionPhf", _columnsInterventionPhf, _foreignKeysInterventionPhf, _indicesInterventionPhf);
        final TableInfo _existingInterventionPhf = TableInfo.read(_db, "InterventionPhf");
        if (! _infoInterventionPhf.equals(_existingInterventionPhf)) {
          throw new IllegalStateException("Migration didn't properly handle InterventionPhf(re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf).\n"
                  + " Expected:\n" + _infoInterventionPhf + "\n"
                  + " Found:\n" + _existingInterventionPhf);
        }
        // Twelve Species columns; the TEXT id is the only key column, and the eight integer bounds
        // must all be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSpecies = new HashMap<String, TableInfo.Column>(12);
        _columnsSpecies.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSpecies.put("namefr", new TableInfo.Column("namefr", "TEXT", false, 0));
        _columnsSpecies.put("namelatin", new TableInfo.Column("namelatin", "TEXT", false, 0));
        _columnsSpecies.put("pref", new TableInfo.Column("pref", "INTEGER", true, 0));
        _columnsSpecies.put("targeted", new TableInfo.Column("targeted", "INTEGER", true, 0));
        _columnsSpecies.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        _columnsSpecies.put("taillemin", new TableInfo.Column("taillemin", "INTEGER", true, 0));
        _columnsSpecies.put("taillemax", new TableInfo.Column("taillemax", "INTEGER", true, 0));
        _columnsSpecies.put("pas", new TableInfo.Column("pas", "INTEGER", true, 0));
        _columnsSpecies.put("poidsmin", new TableInfo.Column("poidsmin", "INTEGER", true, 0));
        _columnsSpecies.put("poidsmax", new TableInfo.Column("poidsmax", "INTEGER", true, 0));
        _columnsSpecies.put("poidspas", new TableInfo.Column("poidspas", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpecies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpecies = new TableInfo("Species", _columnsSpecies, _foreignKeysSpecies, _indicesSpecies);
        final TableInfo _existingSpecies = TableInfo.read(_db, "Species");
        if (! _infoSpecies.equals(_existingSpecies)) {
          throw new IllegalStateException("Migration didn't properly handle Species(re.cra_peche.cra_peche.db.remote.species.Species).\n"
                  + " Expected:\n" + _infoSpecies + "\n"
                  + " Found:\n" + _existingSpecies);
        }
        // Phonenum needs four columns, with localpref and pref both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPhonenum = new HashMap<String, TableInfo.Column>(4);
        _columnsPhonenum.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPhonenum.put("phonenum", new TableInfo.Column("phonenum", "TEXT", false, 0));
        _columnsPhonenum.put("localpref", new TableInfo.Column("localpref", "INTEGER", true, 0));
        _columnsPhonenum.put("pref", new TableInfo.Column("pref", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhonenum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhonenum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhonenum = new TableInfo("Phonenum", _columnsPhonenum, _foreignKeysPhonenum, _indicesPhonenum);
        final TableInfo _existingPhonenum = TableInfo.read(_db, "Phonenum");
        if (! _infoPhonenum.equals(_existingPhonenum)) {
          throw new IllegalStateException("Migration didn't properly handle Phonenum(re.cra_peche.cra_peche.db.remote.phonenum.Phonenum).\n"
                  + " Expected:\n" + _infoPhonenum + "\n"
                  + " Found:\n" + _existingPhonenum);
        }
        // SmsType's ack is expected nullable, so a migration must not add it with NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSmsType = new HashMap<String, TableInfo.Column>(3);
        _columnsSmsType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSmsType.put("fields", new TableInfo.Column("fields", "TEXT", false, 0));
        _columnsSmsType.put("ack", new TableInfo.Column("ack", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsType = new TableInfo("SmsType", _columnsSmsType, _foreignKeysSmsType, _indicesSmsType);
        final TableInfo _existingSmsType = TableInfo.read(_db, "SmsType");
        if (! _infoSmsType.equals(_existingSmsType)) {
          throw new IllegalStateException("Migration didn't properly handle SmsType(re.cra_peche.cra_peche.db.remote.smstype.SmsType).\n"
                  + " Expected:\n" + _infoSmsType + "\n"
                  + " Found:\n" + _existingSmsType);
        }
        // The Config check covers all fifty-five columns, so a setting renamed or retyped in one
        // place but not the other fails here.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(55);
        // Config's id is the key column but has no AUTOINCREMENT in its CREATE statement, so its
        // value comes from the caller.
        _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConfig.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0));
        _columnsConfig.put("globalCache", new TableInfo.Column("globalCache", "TEXT", false, 0));
        _columnsConfig.put("clientCache", new TableInfo.Column("clientCache", "TEXT", false, 0));
        _columnsConfig.put("cacheDelay", new TableInfo.Column("cacheDelay", "INTEGER", true, 0));
        _columnsConfig.put("maxLogFileSize", new TableInfo.Column("maxLogFileSize", "INTEGER", true, 0));
        _columnsConfig.put("smsRetryTTL", new TableInfo.Column("smsRetryTTL", "INTEGER", true, 0));
        _columnsConfig.put("smsRetryDelay", new TableInfo.Column("smsRetryDelay", "INTEGER", true, 0));
        _columnsConfig.put("mailRetryTTL", new TableInfo.Column("mailRetryTTL", "INTEGER", true, 0));
        _columnsConfig.put("mailRetryDelay", new TableInfo.Column("mailRetryDelay", "INTEGER", true, 0));
        _columnsConfig.put("gpsMinTime", new TableInfo.Column("gpsMinTime", "INTEGER", true, 0));
        _columnsConfig.put("gpsMinDistance", new TableInfo.Column("gpsMinDistance", "INTEGER", true, 0));
        _columnsConfig.put("videoQuality", new TableInfo.Column("videoQuality", "INTEGER", true, 0));
        _columnsConfig.put("videoDurationLimit", new TableInfo.Column("videoDurationLimit", "INTEGER", true, 0));
        _columnsConfig.put("gpsExpirationDelay", new TableInfo.Column("gpsExpirationDelay", "INTEGER", true, 0));
        _columnsConfig.put("gpsRefreshTTL", new TableInfo.Column("gpsRefreshTTL", "INTEGER", true, 0));
        _columnsConfig.put("bait_poids_min", new TableInfo.Column("bait_poids_min", "INTEGER", true, 0));
        _columnsConfig.put("bait_poids_max", new TableInfo.Column("bait_poids_max", "INTEGER", true, 0));
        _columnsConfig.put("bait_poids_pas", new TableInfo.Column("bait_poids_pas", "INTEGER", true, 0));
        _columnsConfig.put("species_poids_min", new TableInfo.Column("species_poids_min", "INTEGER", true, 0));
        _columnsConfig.put("species_poids_max", new TableInfo.Column("species_poids_max", "INTEGER", true, 0));
        _columnsConfig.put("species_poids_pas", new TableInfo.Column("species_poids_pas", "INTEGER", true, 0));
        _columnsConfig.put("species_size_min", new TableInfo.Column("species_size_min", "INTEGER", true, 0));
        _columnsConfig.put("species_size_max", new TableInfo.Column("species_size_max", "INTEGER", true, 0));
        _columnsConfig.put("species_size_pas", new TableInfo.Column("species_size_pas", "INTEGER", true, 0));
        _columnsConfig.put("bait_prop_min", new TableInfo.Column("bait_prop_min", "INTEGER", true, 0));
        _columnsConfig.put("bait_prop_max", new TableInfo.Column("bait_prop_max", "INTEGER", true, 0));
        _columnsConfig.put("bait_prop_pas", new TableInfo.Column("bait_prop_pas", "INTEGER", true, 0));
        _columnsConfig.put("bait_depth_min", new TableInfo.Column("bait_depth_min", "INTEGER", true, 0));
        _columnsConfig.put("bait_depth_max", new TableInfo.Column("bait_depth_max", "INTEGER", true, 0));
        _columnsConfig.put("bait_depth_pas", new TableInfo.Column("bait_depth_pas", "INTEGER", true, 0));
        _columnsConfig.put("bait_depth_prev", new TableInfo.Column("bait_depth_prev", "INTEGER", true, 0));
        _columnsConfig.put("phf_depth_min", new TableInfo.Column("phf_depth_min", "INTEGER", true, 0));
        _columnsConfig.put("phf_depth_max", new TableInfo.Column("phf_depth_max", "INTEGER", true, 0));
        _columnsConfig.put("phf_depth_pas", new TableInfo.Column("phf_depth_pas", "INTEGER", true, 0));
        _columnsConfig.put("phf_depth_default", new TableInfo.Column("phf_depth_default", "INTEGER", true, 0));
        _columnsConfig.put("bait_reused_min", new TableInfo.Column("bait_reused_min", "INTEGER", true, 0));
        _columnsConfig.put("bait_reused_max", new TableInfo.Column("bait_reused_max", "INTEGER", true, 0));
        _columnsConfig.put("bait_reused_pas", new TableInfo.Column("bait_reused_pas", "INTEGER", true, 0));
        _columnsConfig.put("nb_hamecon_min", new TableInfo.Column("nb_hamecon_min", "INTEGER", true, 0));
        _columnsConfig.put("nb_hamecon_max", new TableInfo.Column("nb_hamecon_max", "INTEGER", true, 0));
        _columnsConfig.put("nb_hamecon_pas", new TableInfo.Column("nb_hamecon_pas", "INTEGER", true, 0));
        _columnsConfig.put("nb_hamecon_default", new TableInfo.Column("nb_hamecon_default", "INTEGER", true, 0));
        // fishermen_id must be a NOT NULL integer, while the other fishermen_ fields that follow
        // are nullable TEXT.
        _columnsConfig.put("fishermen_id", new TableInfo.Column("fishermen_id", "INTEGER", true, 0));
        _columnsConfig.put("fishermen_firstname", new TableInfo.Column("fishermen_firstname", "TEXT", false, 0));
        _columnsConfig.put("fishermen_lastname", new TableInfo.Column("fishermen_lastname", "TEXT", false, 0));
        _columnsConfig.put("fishermen_phonenumber", new TableInfo.Column("fishermen_phonenumber", "TEXT", false, 0));
        _columnsConfig.put("fishermen_appphonenumber", new TableInfo.Column("fishermen_appphonenumber", "TEXT", false, 0));
        _columnsConfig.put("fishermen_descr", new TableInfo.Column("fishermen_descr", "TEXT", false, 0));
        _columnsConfig.put("fishermen_email", new TableInfo.Column("fishermen_email", "TEXT", false, 0));
        _columnsConfig.put("fishermen_app_email", new TableInfo.Column("fishermen_app_email", "TEXT", false, 0));
        _columnsConfig.put("fishermen_area", new TableInfo.Column("fishermen_area", "TEXT", false, 0));
        _columnsConfig.put("server_email", new TableInfo.Column("server_email", "TEXT", false, 0));
        _columnsConfig.put("serverSmtpHost", new TableInfo.Column("serverSmtpHost", "TEXT", false, 0));
        // serverSmtpPort is the last Config column and must be NOT NULL, unlike serverSmtpHost
        // just above it.
        _columnsConfig.put("serverSmtpPort", new TableInfo.Column("serverSmtpPort", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "Config");
        if (! _infoConfig.equals(_existingConfig)) {
          throw new IllegalStateException("Migration didn't properly handle Config(re.cra_peche.cra_peche.db.remote.config.Config).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        // The Bait shape has eight columns; the same list is rebuilt below for BaitBruv and
        // BaitPhf.
        final HashMap<String, TableInfo.Column> _columnsBait = new HashMap<String, TableInfo.Column>(8);
        _columnsBait.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBait.put("pref", new TableInfo.Column("pref", "INTEGER", true, 0));
        _columnsBait.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        _columnsBait.put("namelatin", new TableInfo.Column("namelatin", "TEXT", false, 0));
        _columnsBait.put("namefr", new TableInfo.Column("namefr", "TEXT", false, 0));
        _columnsBait.put("poids_max", new TableInfo.Column("poids_max", "INTEGER", true, 0));
        _columnsBait.put("poids_min", new TableInfo.Column("poids_min", "INTEGER", true, 0));
        _columnsBait.put("poids_pas", new TableInfo.Column("poids_pas", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBait = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBait = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBait = new TableInfo("Bait", _columnsBait, _foreignKeysBait, _indicesBait);
        final TableInfo _existingBait = TableInfo.read(_db, "Bait");
        if (! _infoBait.equals(_existingBait)) {
          throw new IllegalStateException("Migration didn't properly handle Bait(re.cra_peche.cra_peche.db.remote.bait.Bait).\n"
                  + " Expected:\n" + _infoBait + "\n"
                  + " Found:\n" + _existingBait);
        }
        // Same expected columns as Bait, but compared against the BaitBruv table, so each table
        // can pass or fail on its own.
        final HashMap<String, TableInfo.Column> _columnsBaitBruv = new HashMap<String, TableInfo.Column>(8);
        _columnsBaitBruv.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBaitBruv.put("pref", new TableInfo.Column("pref", "INTEGER", true, 0));
        _columnsBaitBruv.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        _columnsBaitBruv.put("namelatin", new TableInfo.Column("namelatin", "TEXT", false, 0));
        _columnsBaitBruv.put("namefr", new TableInfo.Column("namefr", "TEXT", false, 0));
        _columnsBaitBruv.put("poids_max", new TableInfo.Column("poids_max", "INTEGER", true, 0));
        _columnsBaitBruv.put("poids_min", new TableInfo.Column("poids_min", "INTEGER", true, 0));
        _columnsBaitBruv.put("poids_pas", new TableInfo.Column("poids_pas", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaitBruv = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaitBruv = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaitBruv = new TableInfo("BaitBruv", _columnsBaitBruv, _foreignKeysBaitBruv, _indicesBaitBruv);
        final TableInfo _existingBaitBruv = TableInfo.read(_db, "BaitBruv");
        if (! _infoBaitBruv.equals(_existingBaitBruv)) {
          throw new IllegalStateException("Migration didn't properly handle BaitBruv(re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruv).\n"
                  + " Expected:\n" + _infoBaitBruv + "\n"
                  + " Found:\n" + _existingBaitBruv);
        }
        // The third copy of the bait layout, checked against BaitPhf.
        final HashMap<String, TableInfo.Column> _columnsBaitPhf = new HashMap<String, TableInfo.Column>(8);
        _columnsBaitPhf.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBaitPhf.put("pref", new TableInfo.Column("pref", "INTEGER", true, 0));
        _columnsBaitPhf.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        _columnsBaitPhf.put("namelatin", new TableInfo.Column("namelatin", "TEXT", false, 0));
        _columnsBaitPhf.put("namefr", new TableInfo.Column("namefr", "TEXT", false, 0));
        _columnsBaitPhf.put("poids_max", new TableInfo.Column("poids_max", "INTEGER", true, 0));
        _columnsBaitPhf.put("poids_min", new TableInfo.Column("poids_min", "INTEGER", true, 0));
        _columnsBaitPhf.put("poids_pas", new TableInfo.Column("poids_pas", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaitPhf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaitPhf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaitPhf = new TableInfo("BaitPhf", _columnsBaitPhf, _foreignKeysBaitPhf, _indicesBaitPhf);
        final TableInfo _existingBaitPhf = TableInfo.read(_db, "BaitPhf");
        if (! _infoBaitPhf.equals(_existingBaitPhf)) {
          throw new IllegalStateException("Migration didn't properly handle BaitPhf(re.cra_peche.cra_peche.db.remote.baitphf.BaitPhf).\n"
                  + " Expected:\n" + _infoBaitPhf + "\n"
                  + " Found:\n" + _existingBaitPhf);
        }
        // BaitCondition expects an INTEGER key and a nullable condition column, two columns in
        // all.
        final HashMap<String, TableInfo.Column> _columnsBaitCondition = new HashMap<String, TableInfo.Column>(2);
        _columnsBaitCondition.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBaitCondition.put("condition", new TableInfo.Column("condition", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaitCondition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaitCondition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaitCondition = new TableInfo("BaitCondition", _columnsBaitCondition, _foreignKeysBaitCondition, _indicesBaitCondition);
        final TableInfo _existingBaitCondition = TableInfo.read(_db, "BaitCondition");
        if (! _infoBaitCondition.equals(_existingBaitCondition)) {
          throw new IllegalStateException("Migration didn't properly handle BaitCondition(re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition).\n"
                  + " Expected:\n" + _infoBaitCondition + "\n"
                  + " Found:\n" + _existingBaitCondition);
        }
        // Capacity 1 for Buoy's single column; any extra column added by a migration makes this
        // check fail.
        final HashMap<String, TableInfo.Column> _columnsBuoy = new HashMap<String, TableInfo.Column>(1);
        _columnsBuoy.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuoy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuoy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuoy = new TableInfo("Buoy", _columnsBuoy, _foreignKeysBuoy, _indicesBuoy);
        final TableInfo _existingBuoy = TableInfo.read(_db, "Buoy");
        if (! _infoBuoy.equals(_existingBuoy)) {
          throw new IllegalStateException("Migration didn't properly handle Buoy(re.cra_peche.cra_peche.db.remote.buoy.Buoy).\n"
                  + " Expected:\n" + _infoBuoy + "\n"
                  + " Found:\n" + _existingBuoy);
        }
        // HookPos: a TEXT key plus a nullable descr.
        final HashMap<String, TableInfo.Column> _columnsHookPos = new HashMap<String, TableInfo.Column>(2);
        _columnsHookPos.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsHookPos.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHookPos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHookPos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHookPos = new TableInfo("HookPos", _columnsHookPos, _foreignKeysHookPos, _indicesHookPos);
        final TableInfo _existingHookPos = TableInfo.read(_db, "HookPos");
        if (! _infoHookPos.equals(_existingHookPos)) {
          throw new IllegalStateException("Migration didn't properly handle HookPos(re.cra_peche.cra_peche.db.remote.hookpos.HookPos).\n"
                  + " Expected:\n" + _infoHookPos + "\n"
                  + " Found:\n" + _existingHookPos);
        }
        // LocationTracking must have exactly the integer key and the nullable TEXT locations
        // column.
        final HashMap<String, TableInfo.Column> _columnsLocationTracking = new HashMap<String, TableInfo.Column>(2);
        _columnsLocationTracking.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocationTracking.put("locations", new TableInfo.Column("locations", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationTracking = new TableInfo("LocationTracking", _columnsLocationTracking, _foreignKeysLocationTracking, _indicesLocationTracking);
        final TableInfo _existingLocationTracking = TableInfo.read(_db, "LocationTracking");
        if (! _infoLocationTracking.equals(_existingLocationTracking)) {
          throw new IllegalStateException("Migration didn't properly handle LocationTracking(re.cra_peche.cra_peche.db.local.locationtracking.LocationTracking).\n"
                  + " Expected:\n" + _infoLocationTracking + "\n"
                  + " Found:\n" + _existingLocationTracking);
        }
        // FishermensNames: three columns, with both names allowed to be NULL.
        final HashMap<String, TableInfo.Column> _columnsFishermensNames = new HashMap<String, TableInfo.Column>(3);
        _columnsFishermensNames.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFishermensNames.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsFishermensNames.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFishermensNames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFishermensNames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFishermensNames = new TableInfo("FishermensNames", _columnsFishermensNames, _foreignKeysFishermensNames, _indicesFishermensNames);
        final TableInfo _existingFishermensNames = TableInfo.read(_db, "FishermensNames");
        if (! _infoFishermensNames.equals(_existingFishermensNames)) {
          throw new IllegalStateException("Migration didn't properly handle FishermensNames(re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNames).\n"
                  + " Expected:\n" + _infoFishermensNames + "\n"
                  + " Found:\n" + _existingFishermensNames);
        }
        // Thirteen Identification columns; size, poids and depth must be NOT NULL, the rest apart
        // from the key are nullable.
        final HashMap<String, TableInfo.Column> _columnsIdentification = new HashMap<String, TableInfo.Column>(13);
        _columnsIdentification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIdentification.put("speciesID", new TableInfo.Column("speciesID", "TEXT", false, 0));
        _columnsIdentification.put("hookPosID", new TableInfo.Column("hookPosID", "TEXT", false, 0));
        _columnsIdentification.put("fishConditionID", new TableInfo.Column("fishConditionID", "TEXT", false, 0));
        _columnsIdentification.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsIdentification.put("poids", new TableInfo.Column("poids", "INTEGER", true, 0));
        // In this table release is expected to be nullable TEXT, as created above.
        _columnsIdentification.put("release", new TableInfo.Column("release", "TEXT", false, 0));
        _columnsIdentification.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0));
        _columnsIdentification.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsIdentification.put("gpsPos", new TableInfo.Column("gpsPos", "TEXT", false, 0));
        _columnsIdentification.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0));
        _columnsIdentification.put("depth", new TableInfo.Column("depth", "INTEGER", true, 0));
        _columnsIdentification.put("infos", new TableInfo.Column("infos", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdentification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdentification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdentification = new TableInfo("Identification", _columnsIdentification, _foreignKeysIdentification, _indicesIdentification);
        final TableInfo _existingIdentification = TableInfo.read(_db, "Identification");
        if (! _infoIdentification.equals(_existingIdentification)) {
          throw new IllegalStateException("Migration didn't properly handle Identification(re.cra_peche.cra_peche.db.local.identification.Identification).\n"
                  + " Expected:\n" + _infoIdentification + "\n"
                  + " Found:\n" + _existingIdentification);
        }
        // FishCondition repeats the HookPos shape under its own table name.
        final HashMap<String, TableInfo.Column> _columnsFishCondition = new HashMap<String, TableInfo.Column>(2);
        _columnsFishCondition.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFishCondition.put("descr", new TableInfo.Column("descr", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFishCondition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFishCondition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFishCondition = new TableInfo("FishCondition", _columnsFishCondition, _foreignKeysFishCondition, _indicesFishCondition);
        final TableInfo _existingFishCondition = TableInfo.read(_db, "FishCondition");
        if (! _infoFishCondition.equals(_existingFishCondition)) {
          throw new IllegalStateException("Migration didn't properly handle FishCondition(re.cra_peche.cra_peche.db.remote.fishCondition.FishCondition).\n"
                  + " Expected:\n" + _infoFishCondition + "\n"
                  + " Found:\n" + _existingFishCondition);
        }
        // History needs timestamp NOT NULL and both text columns nullable.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsHistory.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsHistory.put("subtext", new TableInfo.Column("subtext", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "History");
        if (! _infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException("Migration didn't properly handle History(re.cra_peche.cra_peche.db.local.History.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // BaitType: an integer key plus a nullable type column.
        final HashMap<String, TableInfo.Column> _columnsBaitType = new HashMap<String, TableInfo.Column>(2);
        _columnsBaitType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBaitType.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaitType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaitType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaitType = new TableInfo("BaitType", _columnsBaitType, _foreignKeysBaitType, _indicesBaitType);
        final TableInfo _existingBaitType = TableInfo.read(_db, "BaitType");
        if (! _infoBaitType.equals(_existingBaitType)) {
          throw new IllegalStateException("Migration didn't properly handle BaitType(re.cra_peche.cra_peche.db.remote.baittype.BaitType).\n"
                  + " Expected:\n" + _infoBaitType + "\n"
                  + " Found:\n" + _existingBaitType);
        }
        // Six MailSendbox columns; retry and attachmentsPersistency must be NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsMailSendbox = new HashMap<String, TableInfo.Column>(6);
        _columnsMailSendbox.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMailSendbox.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsMailSendbox.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsMailSendbox.put("retry", new TableInfo.Column("retry", "INTEGER", true, 0));
        _columnsMailSendbox.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0));
        _columnsMailSendbox.put("attachmentsPersistency", new TableInfo.Column("attachmentsPersistency", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailSendbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMailSendbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMailSendbox = new TableInfo("MailSendbox", _columnsMailSendbox, _foreignKeysMailSendbox, _indicesMailSendbox);
        final TableInfo _existingMailSendbox = TableInfo.read(_db, "MailSendbox");
        if (! _infoMailSendbox.equals(_existingMailSendbox)) {
          throw new IllegalStateException("Migration didn't properly handle MailSendbox(re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox).\n"
                  + " Expected:\n" + _infoMailSendbox + "\n"
                  + " Found:\n" + _existingMailSendbox);
        }
        // ResearchDevice expects a TEXT key and three nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsResearchDevice = new HashMap<String, TableInfo.Column>(4);
        _columnsResearchDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsResearchDevice.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsResearchDevice.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsResearchDevice.put("zone", new TableInfo.Column("zone", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResearchDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResearchDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResearchDevice = new TableInfo("ResearchDevice", _columnsResearchDevice, _foreignKeysResearchDevice, _indicesResearchDevice);
        final TableInfo _existingResearchDevice = TableInfo.read(_db, "ResearchDevice");
        if (! _infoResearchDevice.equals(_existingResearchDevice)) {
          throw new IllegalStateException("Migration didn't properly handle ResearchDevice(re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDevice).\n"
                  + " Expected:\n" + _infoResearchDevice + "\n"
                  + " Found:\n" + _existingResearchDevice);
        }
        // UserID is the last table checked. Its userID column must be NOT NULL on disk, which a
        // migration adding it as a nullable column would not satisfy.
        final HashMap<String, TableInfo.Column> _columnsUserID = new HashMap<String, TableInfo.Column>(2);
        _columnsUserID.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserID.put("userID", new TableInfo.Column("userID", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserID = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserID = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserID = new TableInfo("UserID", _columnsUserID, _foreignKeysUserID, _indicesUserID);
        final TableInfo _existingUserID = TableInfo.read(_db, "UserID");
        if (! _infoUserID.equals(_existingUserID)) {
          throw new IllegalStateException("Migration didn't properly handle UserID(re.cra_peche.cra_peche.db.local.userid.UserID).\n"
                  + " Expected:\n" + _infoUserID + "\n"
                  + " Found:\n" + _existingUserID);
        }
      }
    }, "24f66cc3abcfaa505ad11f365f82c2ec");
    // Settings for the platform helper: the builder's context and file name, with the
    // RoomOpenHelper above as the callback that receives create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder decides which concrete SQLite helper is built; the helper
    // is returned unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names all twenty-one entity tables created in createAllTables. A table missing from this list
  // would change without notifying observers, and room_master_table is not in it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "InterventionPavac","InterventionPhf","Species","Phonenum","SmsType","Config","Bait","BaitBruv","BaitPhf","BaitCondition","Buoy","HookPos","LocationTracking","FishermensNames","Identification","FishCondition","History","BaitType","MailSendbox","ResearchDevice","UserID");
  }

  // Double-checked locking: the fast path returns the cached instance without a lock. Otherwise it
  // locks this database and checks again, so two threads racing on the first call still end up
  // sharing one InterventionPavacDao_Impl.
  @Override
  public InterventionPavacDao interventionPavacDao() {
    if (_interventionPavacDao != null) {
      return _interventionPavacDao;
    } else {
      // Every DAO getter locks this same database object, so the first creation of one DAO briefly
      // blocks the first creation of any other.
      synchronized(this) {
        // This second check catches an instance that another thread created while this one waited
        // for the lock.
        if(_interventionPavacDao == null) {
          _interventionPavacDao = new InterventionPavacDao_Impl(this);
        }
        // Returning inside the block reads the field as set either by this thread or by the one
        // that held the lock before it.
        return _interventionPavacDao;
      }
    }
  }

  // The same create-once logic as interventionPavacDao, keyed on _interventionPhfDao.
  @Override
  public InterventionPhfDao interventionPhfDao() {
    if (_interventionPhfDao != null) {
      return _interventionPhfDao;
    } else {
      synchronized(this) {
        if(_interventionPhfDao == null) {
          _interventionPhfDao = new InterventionPhfDao_Impl(this);
        }
        return _interventionPhfDao;
      }
    }
  }

  // After the first call, every later call takes the branch without a lock, so a lookup costs one
  // volatile read.
  @Override
  public SpeciesDao speciesDao() {
    if (_speciesDao != null) {
      return _speciesDao;
    } else {
      synchronized(this) {
        if(_speciesDao == null) {
          _speciesDao = new SpeciesDao_Impl(this);
        }
        return _speciesDao;
      }
    }
  }

  // The implementation gets this database as its only constructor argument, tying it to this
  // instance and its helper.
  @Override
  public PhonenumDao phonenumDao() {
    if (_phonenumDao != null) {
      return _phonenumDao;
    } else {
      synchronized(this) {
        if(_phonenumDao == null) {
          _phonenumDao = new PhonenumDao_Impl(this);
        }
        return _phonenumDao;
      }
    }
  }

  // Calls arriving before the first instance exists queue on the lock; they then find the field
  // set and skip construction.
  @Override
  public SmsTypeDao smsTypeDao() {
    if (_smsTypeDao != null) {
      return _smsTypeDao;
    } else {
      synchronized(this) {
        if(_smsTypeDao == null) {
          _smsTypeDao = new SmsTypeDao_Impl(this);
        }
        return _smsTypeDao;
      }
    }
  }

  // A new UserIDDao_Impl is built at most once per database object; a second database object gets
  // its own instance.
  @Override
  public UserIDDao userIDDao() {
    if (_userIDDao != null) {
      return _userIDDao;
    } else {
      synchronized(this) {
        if(_userIDDao == null) {
          _userIDDao = new UserIDDao_Impl(this);
        }
        return _userIDDao;
      }
    }
  }

  // configDao follows the same pattern. The returned object is the same on every call, so callers
  // may keep it.
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // Construction runs under the lock. A slow constructor therefore delays other threads asking for
  // any DAO for the first time.
  @Override
  public BaitDao baitDao() {
    if (_baitDao != null) {
      return _baitDao;
    } else {
      synchronized(this) {
        if(_baitDao == null) {
          _baitDao = new BaitDao_Impl(this);
        }
        return _baitDao;
      }
    }
  }

  // baitBruvDao and baitDao hold separate instances even though their tables share one column
  // layout.
  @Override
  public BaitBruvDao baitBruvDao() {
    if (_baitBruvDao != null) {
      return _baitBruvDao;
    } else {
      synchronized(this) {
        if(_baitBruvDao == null) {
          _baitBruvDao = new BaitBruvDao_Impl(this);
        }
        return _baitBruvDao;
      }
    }
  }

  // Same lazy once-only pattern, stored in _baitPhfDao.
  @Override
  public BaitPhfDao baitPhfDao() {
    if (_baitPhfDao != null) {
      return _baitPhfDao;
    } else {
      synchronized(this) {
        if(_baitPhfDao == null) {
          _baitPhfDao = new BaitPhfDao_Impl(this);
        }
        return _baitPhfDao;
      }
    }
  }

  // The null check outside the lock relies on _baitConditionDao being volatile to avoid seeing a
  // half-built object.
  @Override
  public BaitConditionDao baitConditionDao() {
    if (_baitConditionDao != null) {
      return _baitConditionDao;
    } else {
      synchronized(this) {
        if(_baitConditionDao == null) {
          _baitConditionDao = new BaitConditionDao_Impl(this);
        }
        return _baitConditionDao;
      }
    }
  }

  // Creates BuoyDao_Impl on first use only; nothing here touches the database file until the DAO
  // itself runs a query.
  @Override
  public BuoyDao buoyDao() {
    if (_buoyDao != null) {
      return _buoyDao;
    } else {
      synchronized(this) {
        if(_buoyDao == null) {
          _buoyDao = new BuoyDao_Impl(this);
        }
        return _buoyDao;
      }
    }
  }

  // Same double-checked pattern for hookPosDao.
  @Override
  public HookPosDao hookPosDao() {
    if (_hookPosDao != null) {
      return _hookPosDao;
    } else {
      synchronized(this) {
        if(_hookPosDao == null) {
          _hookPosDao = new HookPosDao_Impl(this);
        }
        return _hookPosDao;
      }
    }
  }

  // The lock is held only when the field is still null, which happens during the first calls only.
  @Override
  public LocationTrackingDao locationTrackingDao() {
    if (_locationTrackingDao != null) {
      return _locationTrackingDao;
    } else {
      synchronized(this) {
        if(_locationTrackingDao == null) {
          _locationTrackingDao = new LocationTrackingDao_Impl(this);
        }
        return _locationTrackingDao;
      }
    }
  }

  // fishermensNamesDao returns the shared instance once it exists, with no further checks.
  @Override
  public FishermensNamesDao fishermensNamesDao() {
    if (_fishermensNamesDao != null) {
      return _fishermensNamesDao;
    } else {
      synchronized(this) {
        if(_fishermensNamesDao == null) {
          _fishermensNamesDao = new FishermensNamesDao_Impl(this);
        }
        return _fishermensNamesDao;
      }
    }
  }

  // Same once-only creation for identificationDao, passing this database.
  @Override
  public IdentificationDao identificationDao() {
    if (_identificationDao != null) {
      return _identificationDao;
    } else {
      synchronized(this) {
        if(_identificationDao == null) {
          _identificationDao = new IdentificationDao_Impl(this);
        }
        return _identificationDao;
      }
    }
  }

  // Like each getter here, this never returns null: either the cached field or a freshly built
  // instance is returned.
  @Override
  public FishConditionDao fishConditionDao() {
    if (_fishConditionDao != null) {
      return _fishConditionDao;
    } else {
      synchronized(this) {
        if(_fishConditionDao == null) {
          _fishConditionDao = new FishConditionDao_Impl(this);
        }
        return _fishConditionDao;
      }
    }
  }

  // historyDao follows the same pattern; the instance outlives any single open or close of the
  // helper.
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // Built lazily like the rest and stored in _baitTypeDao for later calls.
  @Override
  public BaitTypeDao baitTypeDao() {
    if (_baitTypeDao != null) {
      return _baitTypeDao;
    } else {
      synchronized(this) {
        if(_baitTypeDao == null) {
          _baitTypeDao = new BaitTypeDao_Impl(this);
        }
        return _baitTypeDao;
      }
    }
  }

  // Same locking scheme; the DAO is shared by every thread that calls mailSendboxDao.
  @Override
  public MailSendboxDao mailSendboxDao() {
    if (_mailSendboxDao != null) {
      return _mailSendboxDao;
    } else {
      synchronized(this) {
        if(_mailSendboxDao == null) {
          _mailSendboxDao = new MailSendboxDao_Impl(this);
        }
        return _mailSendboxDao;
      }
    }
  }

  // The last getter, matching the final table in createInvalidationTracker's list, with the same
  // double-checked creation.
  @Override
  public ResearchDeviceDao researchDeviceDao() {
    if (_researchDeviceDao != null) {
      return _researchDeviceDao;
    } else {
      synchronized(this) {
        if(_researchDeviceDao == null) {
          _researchDeviceDao = new ResearchDeviceDao_Impl(this);
        }
        return _researchDeviceDao;
      }
    }
  }
}
