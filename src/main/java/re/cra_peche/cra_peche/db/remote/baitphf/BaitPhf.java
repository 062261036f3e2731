/*
 * Room entity for the BaitPhf table, keyed by a non-null String id, with nullable text columns
 * descr, namelatin and namefr and the integer columns pref and poids_*.
 */
package re.cra_peche.cra_peche.db.remote.baitphf;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class BaitPhf {

    @PrimaryKey
    @NonNull
    public String id;
    public int pref;
    public String descr;
    public String namelatin;
    public String namefr;
    public int poids_max;
    public int poids_min;
    public int poids_pas;
}
