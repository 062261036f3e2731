/*
 * Binds the shared BaseREQ helper to the BaitType table by giving it the BaitType DAO from the
 * database.
 */
package re.cra_peche.cra_peche.db.remote.baittype;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class BaitTypeREQ extends BaseREQ<BaitType> {
    public BaitTypeREQ(Context context) {
        super(context);
        dao = db.baitTypeDao();
    }
}
