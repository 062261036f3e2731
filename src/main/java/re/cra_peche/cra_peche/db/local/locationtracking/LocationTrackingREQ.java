/*
 * Points the inherited dao field at the database's LocationTracking DAO, reading db only after the
 * base constructor has run.
 */
package re.cra_peche.cra_peche.db.local.locationtracking;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class LocationTrackingREQ extends BaseREQ<LocationTracking> {
    public LocationTrackingREQ(Context context) {
        super(context);
        dao = db.locationTrackingDao();
    }
}
