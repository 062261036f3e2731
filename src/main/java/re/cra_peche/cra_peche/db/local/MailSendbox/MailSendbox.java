package re.cra_peche.cra_peche.db.local.MailSendbox;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.List;

@Entity
public class MailSendbox {

    /**
     * 0 means not yet inserted; insert turns it into a generated id.
     */
    @PrimaryKey(autoGenerate = true) public int id;
    public String subject;
    public String body;
    public int retry = 0;
    /**
     * Stored as one string column by StringListConverter.
     */
    public List<String> attachments;
    public boolean attachmentsPersistency;
}
