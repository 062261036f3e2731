package re.cra_peche.cra_peche.db.remote.species;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class SpeciesREQ extends BaseREQ<Species> {
    public SpeciesREQ(Context context) {
        super(context);
        dao = db.speciesDao();
    }
}
