/*
 * Points the inherited dao field at the database's UserID DAO once the base constructor has set
 * db.
 */
package re.cra_peche.cra_peche.db.local.userid;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class UserIDREQ extends BaseREQ<UserID> {
    public UserIDREQ(Context context) {
        super(context);
        dao = db.userIDDao();
    }
}
