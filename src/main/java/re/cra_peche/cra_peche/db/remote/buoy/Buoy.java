/*
 * Room entity for the Buoy table, which has one text column, id, serving as the primary key.
 */
package re.cra_peche.cra_peche.db.remote.buoy;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class Buoy {

    @PrimaryKey
    @NonNull
    public String id;
}
