/*
 * Hands BaseREQ the HookPos DAO from the database that the superclass constructor set up.
 */
package re.cra_peche.cra_peche.db.remote.hookpos;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class HookPosREQ extends BaseREQ<HookPos> {
    public HookPosREQ(Context context) {
        super(context);
        dao = db.hookPosDao();
    }
}
