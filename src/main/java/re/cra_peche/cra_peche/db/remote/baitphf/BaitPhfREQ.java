/*
 * Ties the generic BaseREQ to the BaitPhf table by assigning the database's baitPhfDao.
 */
package re.cra_peche.cra_peche.db.remote.baitphf;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class BaitPhfREQ extends BaseREQ<BaitPhf> {
    public BaitPhfREQ(Context context) {
        super(context);
        dao = db.baitPhfDao();
    }
}
