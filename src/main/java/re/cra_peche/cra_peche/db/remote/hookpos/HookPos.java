/*
 * Room table of HookPos rows, keyed by a non-null string id, with an optional descr text.
 */
package re.cra_peche.cra_peche.db.remote.hookpos;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class HookPos {

    @PrimaryKey
    @NonNull
    public String id;
    public String descr;
}
