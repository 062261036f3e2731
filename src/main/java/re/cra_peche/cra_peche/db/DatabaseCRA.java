package re.cra_peche.cra_peche.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryDao;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxDao;
import re.cra_peche.cra_peche.db.local.identification.Identification;
import re.cra_peche.cra_peche.db.local.identification.IdentificationDao;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacDao;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfDao;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTracking;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingDao;
import re.cra_peche.cra_peche.db.local.userid.UserID;
import re.cra_peche.cra_peche.db.local.userid.UserIDDao;
import re.cra_peche.cra_peche.db.remote.bait.Bait;
import re.cra_peche.cra_peche.db.remote.bait.BaitDao;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruv;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruvDao;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionDao;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhf;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhfDao;
import re.cra_peche.cra_peche.db.remote.baittype.BaitType;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeDao;
import re.cra_peche.cra_peche.db.remote.buoy.Buoy;
import re.cra_peche.cra_peche.db.remote.buoy.BuoyDao;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigDao;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishCondition;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishConditionDao;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNames;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNamesDao;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPos;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPosDao;
import re.cra_peche.cra_peche.db.remote.phonenum.Phonenum;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumDao;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDevice;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDeviceDao;
import re.cra_peche.cra_peche.db.remote.smstype.SmsType;
import re.cra_peche.cra_peche.db.remote.smstype.SmsTypeDao;
import re.cra_peche.cra_peche.db.remote.species.Species;
import re.cra_peche.cra_peche.db.remote.species.SpeciesDao;

/**
 * Adding or changing an entity or its columns requires raising version. With the destructive
 * fallback set in ApplicationCRA, a raised version wipes all tables, including the local ones
 * listed last. exportSchema is false, so no schema file is written to check migrations against.
 * Remote and local entities share this single database file.
 */
@Database(entities = {
        Bait.class,
        BaitBruv.class,
        BaitCondition.class,
        BaitPhf.class,
        BaitType.class,
        Buoy.class,
        Config.class,
        FishCondition.class,
        FishermensNames.class,
        HookPos.class,
        InterventionPhf.class,
        InterventionPavac.class,
        Phonenum.class,
        ResearchDevice.class,
        SmsType.class,
        Species.class,
        /* local */
        MailSendbox.class,
        LocationTracking.class,
        UserID.class,
        Identification.class,
        History.class
}, version = 1, exportSchema = false)
@TypeConverters({
    // These converters apply to every entity and DAO in this database. StringListConverter stores
    // MailSendbox.attachments as a single string column.
    UserIDConverters.class,
    Last3Converters.class,
    CoordinateConverters.class,
    CoordinateConverters2.class,
    BooleanConverters.class,
    StringListConverter.class
})
public
abstract class DatabaseCRA extends RoomDatabase {

    /* remote */
    public abstract BaitDao baitDao();
    // Room generates each DAO implementation, bound to this database instance.
    public abstract BaitBruvDao baitBruvDao();
    public abstract BaitConditionDao baitConditionDao();
    public abstract BaitPhfDao baitPhfDao();
    public abstract BaitTypeDao baitTypeDao();
    public abstract BuoyDao buoyDao();
    public abstract ConfigDao configDao();
    public abstract FishConditionDao fishConditionDao();
    public abstract FishermensNamesDao fishermensNamesDao();
    public abstract HookPosDao hookPosDao();
    public abstract InterventionPavacDao interventionPavacDao();
    public abstract InterventionPhfDao interventionPhfDao();
    public abstract PhonenumDao phonenumDao();
    public abstract ResearchDeviceDao researchDeviceDao();
    public abstract SmsTypeDao smsTypeDao();
    public abstract SpeciesDao speciesDao();

    /* local */
    public abstract LocationTrackingDao locationTrackingDao();
    // MailSendboxDao_Impl is the generated implementation behind this method.
    public abstract MailSendboxDao mailSendboxDao();
    public abstract UserIDDao userIDDao();
    public abstract IdentificationDao identificationDao();
    public abstract HistoryDao historyDao();
}
