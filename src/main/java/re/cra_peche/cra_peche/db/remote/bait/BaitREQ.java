/*
 * Points the inherited dao field at the database's Bait DAO once the base constructor has set db.
 */
package re.cra_peche.cra_peche.db.remote.bait;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class BaitREQ extends BaseREQ<Bait> {
    public BaitREQ(Context context) {
        super(context);
        dao = db.baitDao();
    }
}
