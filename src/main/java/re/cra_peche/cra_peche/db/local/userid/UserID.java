package re.cra_peche.cra_peche.db.local.userid;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class UserID {

    /**
     * 0 until inserted; insert turns it into a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String userID;
}
