/*
 * Binds the generic BaseREQ to the BaitBruv table by assigning the database's baitBruvDao.
 */
package re.cra_peche.cra_peche.db.remote.baitbruv;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class BaitBruvREQ extends BaseREQ<BaitBruv> {
    public BaitBruvREQ(Context context) {
        super(context);
        dao = db.baitBruvDao();
    }
}
