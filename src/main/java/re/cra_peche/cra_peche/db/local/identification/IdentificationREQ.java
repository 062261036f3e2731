/*
 * Ties the generic BaseREQ to Identification rows by setting its dao to the database's
 * identification DAO once super(context) has returned.
 */
package re.cra_peche.cra_peche.db.local.identification;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class IdentificationREQ extends BaseREQ<Identification> {
    public IdentificationREQ(Context context) {
        super(context);
        dao = db.identificationDao();
    }
}
