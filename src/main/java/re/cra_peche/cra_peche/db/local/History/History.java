package re.cra_peche.cra_peche.db.local.History;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class History {

    /**
     * An id of 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long timestamp;
    public String text;
    public String subtext;

    /**
     * Room also calls this constructor when reading rows, then overwrites timestamp and subtext
     * from the stored values.
     */
    public History() {
        timestamp = System.currentTimeMillis();
        subtext = "";
    }
}
