/*
 * Room entity for the BaitType table: an integer key plus nullable type text.
 */
package re.cra_peche.cra_peche.db.remote.baittype;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class BaitType {

    @PrimaryKey
    public int id;
    public String type;
}
