/*
 * Repository for InterventionPavac rows: it reuses BaseREQ and sets its dao to this table's DAO.
 */
package re.cra_peche.cra_peche.db.local.intervention.pavac;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class InterventionPavacREQ extends BaseREQ<InterventionPavac> {

    public InterventionPavacREQ(Context context) {
        super(context);
        // The inherited db is read after super(context) returns, and its InterventionPavac DAO is
        // stored in the inherited dao field.
        this.dao = db.interventionPavacDao();
    }
}
