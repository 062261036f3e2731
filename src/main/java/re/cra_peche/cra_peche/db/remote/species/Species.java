/*
 * Room entity for one Species row, keyed by a non-null string id; every other public field maps to
 * a column of the same name.
 */
package re.cra_peche.cra_peche.db.remote.species;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class Species {

    @PrimaryKey
    @NonNull
    public String id;
    public String namefr;
    public String namelatin;
    public int pref;
    public int targeted;
    public String descr;
    public int taillemin;
    public int taillemax;
    public int pas;
    public int poidsmin;
    public int poidsmax;
    public int poidspas;
}
