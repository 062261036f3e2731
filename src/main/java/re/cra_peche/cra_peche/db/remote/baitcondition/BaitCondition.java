/*
 * Room entity for the BaitCondition table: an integer primary key and one nullable condition text.
 */
package re.cra_peche.cra_peche.db.remote.baitcondition;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class BaitCondition {

    @PrimaryKey
    public int id;
    public String condition;
}
