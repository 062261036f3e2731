package re.cra_peche.cra_peche.db.local.identification;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Each instance is one row of the Identification table.
 */
@Entity
public class Identification {

    /**
     * An id of 0 lets SQLite assign the key on insert; any other id is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String speciesID;
    public String hookPosID;
    public String fishConditionID;
    /**
     * -1 means no value entered for size, poids and depth; it is stored as is, not as NULL.
     */
    public int size = -1;
    public int poids = -1;
    public String release;
    public String photoPath;
    public String sex;
    public String gpsPos;
    public String dateTime;
    public int depth = -1;
    public String infos = "";

    public Identification() {

    }
}
