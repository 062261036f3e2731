/*
 * Room row for a research device under a non-null string id, with optional type, description and
 * zone text.
 */
package re.cra_peche.cra_peche.db.remote.researchdevice;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class ResearchDevice {

    @PrimaryKey
    @NonNull
    public String id;
    public String type;
    public String description;
    public String zone;
}
