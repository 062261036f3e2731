package re.cra_peche.cra_peche.db.remote.fishCondition;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class FishConditionREQ extends BaseREQ<FishCondition> {
    public FishConditionREQ(Context context) {
        super(context);
        dao = db.fishConditionDao();
    }
}
