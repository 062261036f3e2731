/*
 * Room row for one phone number under a string id; localpref and pref decide its place in
 * PhonenumDao's sending order.
 */
package re.cra_peche.cra_peche.db.remote.phonenum;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class Phonenum {

    @PrimaryKey
    @NonNull
    public String id;
    public String phonenum;
    public int localpref;
    public int pref;
}
