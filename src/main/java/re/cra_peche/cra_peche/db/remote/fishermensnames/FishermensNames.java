/*
 * Room entity for FishermensNames rows: an integer primary key id with text columns for the last
 * and first names.
 */
package re.cra_peche.cra_peche.db.remote.fishermensnames;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class FishermensNames {

    @PrimaryKey
    public int id;
    public String lastname;
    public String firstname;
}
