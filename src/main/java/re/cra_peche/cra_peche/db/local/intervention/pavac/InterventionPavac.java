/*
 * Room entity for the InterventionPavac table: each row is keyed by a non-null string id and holds
 * a buoy reference, a false-positive flag, a step number and several integer links.
 */
package re.cra_peche.cra_peche.db.local.intervention.pavac;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "InterventionPavac")
public class InterventionPavac {

    @PrimaryKey
    @NonNull
    public String id;
    public String buoyID;
    public boolean falsePositive = false;
    public int step = 0;
    public int locationTrackingID = -1;
    public int identificationID = -1;
    public int baitConditionID;
    public int baitProp = -1;
}
