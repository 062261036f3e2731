/*
 * Hands BaseREQ the FishermensNames DAO, taken from the database that the superclass constructor
 * set up.
 */
package re.cra_peche.cra_peche.db.remote.fishermensnames;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class FishermensNamesREQ extends BaseREQ<FishermensNames> {
    public FishermensNamesREQ(Context context) {
        super(context);
        dao = db.fishermensNamesDao();
    }
}
