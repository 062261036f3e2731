/*
 * Holds one InterventionPhf row as public fields, one field per column, which
 * InterventionPhfDao_Impl reads and writes directly.
 */
package re.cra_peche.cra_peche.db.local.intervention.phf;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

@Entity
public class InterventionPhf {

    /**
     * 0 until inserted; insert turns it into a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String buoyID;
    /**
     * Stored as 1 or 0; any non-zero value reads back as true.
     */
    public boolean falsePositive = false;
    public int step = 0;
    public int locationTrackingID = -1;
    /**
     * Identification ids of the catches, as decimal strings; stored as one TEXT column by
     * StringListConverter.
     */
    public List<String> identifications = new ArrayList<String>();
    public double buoy1_latitude;
    public double buoy1_longitude;
    public double buoy2_latitude;
    public double buoy2_longitude;
    public String speciesID;
    public String hookPosID;
    public int size = -1;
    /**
     * Boxed so it can be absent: null is stored as SQL NULL, and a NULL column reads back as null.
     */
    public Integer release;
    public String photoPath;
    public int baitConditionID;
    public int baitProp = -1;
}
