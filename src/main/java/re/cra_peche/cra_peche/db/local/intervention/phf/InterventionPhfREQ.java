/*
 * Points the inherited dao field at the database's InterventionPhf DAO, reading db only after the
 * base constructor has run.
 */
package re.cra_peche.cra_peche.db.local.intervention.phf;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class InterventionPhfREQ extends BaseREQ<InterventionPhf> {
    public InterventionPhfREQ(Context context) {
        super(context);
        dao = db.interventionPhfDao();
    }
}
