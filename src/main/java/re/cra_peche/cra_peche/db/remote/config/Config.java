/*
 * Holds the whole server-sent configuration as one Room row. It covers the fisherman's identity
 * and contact fields, mail server settings, retry, GPS, log and video limits, and min, max and
 * step triples for the numeric pickers.
 */
package re.cra_peche.cra_peche.db.remote.config;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The configuration sent by the server, one row. The initial values are those of a device that
 * was never configured (ConfigREQ.get() returns them when the table is empty): fishermen_id -1,
 * and working retry, GPS, log and list settings. Every *_pas is > 0, since the screens loop from
 * *_min to *_max by *_pas.
 */
@Entity
public class Config {

    /**
     * ConfigDao.get() has no WHERE clause, so it depends on this table holding a single row,
     * whatever its id.
     */
    @PrimaryKey
    public int id;
    /**
     * System.currentTimeMillis() of the last successful update; 0 = never.
     */
    public long lastUpdate = 0;
    public String globalCache;
    public String clientCache;
    /**
     * Seconds between two config updates.
     */
    public int cacheDelay = 3600;
    /**
     * Kilobytes.
     */
    public int maxLogFileSize = 512;
    public int smsRetryTTL = 3;
    /**
     * Seconds.
     */
    public int smsRetryDelay = 60;
    public int mailRetryTTL = 5;
    /**
     * Minutes.
     */
    public int mailRetryDelay = 1;
    /**
     * Milliseconds.
     */
    public int gpsMinTime = 1000;
    /**
     * Meters.
     */
    public int gpsMinDistance = 0;
    public int videoQuality = 0;
    /**
     * Seconds.
     */
    public int videoDurationLimit = 30;
    /**
     * Seconds.
     */
    public int gpsExpirationDelay = 300;
    public int gpsRefreshTTL = 30;
    /**
     * 0 to 10 by 1 gives 11 choices.
     */
    public int bait_poids_min = 0;
    public int bait_poids_max = 10;
    public int bait_poids_pas = 1;
    /**
     * 10 to 500 by 10 gives 50 choices: 10, 20, and so on up to 500.
     */
    public int species_poids_min = 10;
    public int species_poids_max = 500;
    public int species_poids_pas = 10;
    /**
     * 50 to 500 by 10 gives 46 choices, since (500 - 50) / 10 + 1 = 46.
     */
    public int species_size_min = 50;
    public int species_size_max = 500;
    public int species_size_pas = 10;
    public int bait_prop_min = 0;
    public int bait_prop_max = 100;
    /**
     * 0 to 100 by 25 gives five choices: 0, 25, 50, 75 and 100.
     */
    public int bait_prop_pas = 25;
    public int bait_depth_min = 0;
    public int bait_depth_max = 20;
    public int bait_depth_pas = 1;
    /**
     * Depth of the last replace; -1 = none yet.
     */
    public int bait_depth_prev = -1;
    public int phf_depth_min = 0;
    public int phf_depth_max = 100;
    /**
     * 0 to 100 by 5 gives 21 entries, so phf_depth_default indexes positions 0 to 20 of that list.
     */
    public int phf_depth_pas = 5;
    /**
     * A list position (BaitPhfDepthList passes it to setSelected).
     */
    public int phf_depth_default = 0;
    public int bait_reused_min = 0;
    public int bait_reused_max = 5;
    public int bait_reused_pas = 1;
    public int nb_hamecon_min = 0;
    public int nb_hamecon_max = 20;
    public int nb_hamecon_pas = 1;
    /**
     * In the range 0 to 20 by 1, the value 10 also sits at list position 10, because min is 0 and
     * the step is 1.
     */
    public int nb_hamecon_default = 10;
    /**
     * -1 means not configured.
     */
    public int fishermen_id = -1;
    public String fishermen_firstname;
    public String fishermen_lastname;
    public String fishermen_phonenumber;
    public String fishermen_appphonenumber;
    public String fishermen_descr;
    public String fishermen_email;
    public String fishermen_app_email;
    public String fishermen_area;
    public String server_email;
    public String serverSmtpHost = "localhost";
    public int serverSmtpPort = 3025;
}
