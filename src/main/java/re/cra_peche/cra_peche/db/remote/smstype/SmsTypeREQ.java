/*
 * Points the inherited BaseREQ operations at the database's SmsType DAO by assigning dao.
 */
package re.cra_peche.cra_peche.db.remote.smstype;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class SmsTypeREQ extends BaseREQ<SmsType> {
    public SmsTypeREQ(Context context) {
        super(context);
        dao = db.smsTypeDao();
    }
}
