/*
 * Room entity for FishCondition rows: a text primary key id and an optional text description.
 */
package re.cra_peche.cra_peche.db.remote.fishCondition;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class FishCondition {

    @PrimaryKey
    @NonNull
    public String id;
    public String descr;
}
