/*
 * Points the generic BaseREQ at the BaitCondition table by assigning the database's
 * baitConditionDao.
 */
package re.cra_peche.cra_peche.db.remote.baitcondition;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class BaitConditionREQ extends BaseREQ<BaitCondition> {
    public BaitConditionREQ(Context context) {
        super(context);
        dao = db.baitConditionDao();
    }
}
