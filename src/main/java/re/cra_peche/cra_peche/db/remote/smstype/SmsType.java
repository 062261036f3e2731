/*
 * Room row for a message type under a string id; a new instance starts with an empty, non-null
 * fields list, and ack is boxed so it can be null.
 */
package re.cra_peche.cra_peche.db.remote.smstype;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Entity
public class SmsType {

    @PrimaryKey
    @NonNull
    public String id;
    /**
     * Keys that a message of this type must carry; stored as one TEXT column by
     * StringListConverter.
     */
    public List<String> fields = new ArrayList<String>();
    public Boolean ack;
}
