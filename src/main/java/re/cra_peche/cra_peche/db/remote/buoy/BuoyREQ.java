/*
 * Binds the shared BaseREQ helper to the Buoy table through the Buoy DAO.
 */
package re.cra_peche.cra_peche.db.remote.buoy;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class BuoyREQ extends BaseREQ<Buoy> {
    public BuoyREQ(Context context) {
        super(context);
        dao = db.buoyDao();
    }
}
