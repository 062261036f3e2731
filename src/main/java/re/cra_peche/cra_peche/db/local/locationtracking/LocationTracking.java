package re.cra_peche.cra_peche.db.local.locationtracking;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class LocationTracking {

    /**
     * 0 until inserted; insert turns it into a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String locations;
}
