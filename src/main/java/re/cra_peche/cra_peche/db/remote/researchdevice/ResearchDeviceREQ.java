/*
 * Hands BaseREQ the ResearchDevice DAO from the database that the superclass constructor set up.
 */
package re.cra_peche.cra_peche.db.remote.researchdevice;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class ResearchDeviceREQ extends BaseREQ<ResearchDevice> {
    public ResearchDeviceREQ(Context context) {
        super(context);
        dao = db.researchDeviceDao();
    }
}
