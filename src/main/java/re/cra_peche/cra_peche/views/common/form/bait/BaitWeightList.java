/*
 * Offers bait weights in a stepped range and returns the chosen weight as an integer. The range
 * comes from the bait whose id arrives in the starting intent when BaitREQ finds it, and from the
 * Config's bait_poids values otherwise. onCreate fixes the range before the base class is created,
 * and the row builder and selection handler both derive values from it.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.bait.Bait;
import re.cra_peche.cra_peche.db.remote.bait.BaitREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitWeightList extends ListActivity {

    int start = 0;
    int end = 1;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The caller passes the bait id as a String extra under intent_bait_id.
        String id = getIntent().getStringExtra(getString(R.string.intent_bait_id));

        Bait bait = (new BaitREQ(this)).get(id);

        // A matching bait's own poids_min, poids_max and poids_pas take precedence; when no bait
        // is found, the general Config bounds are used instead.
        if (bait != null) {
            start = bait.poids_min;
            end = bait.poids_max;
            step = bait.poids_pas;
        } else {
            Config config = (new ConfigREQ(this)).get();
            start = config.bait_poids_min;
            end = config.bait_poids_max;
            step = config.bait_poids_pas;
        }

        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_weight_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // With poids_min 50, poids_max 200 and step 50, the rows are 50, 100, 150, 200.
        for (int i = start; i <= end; i += step) {
            values.add(new ListItem(i + " " + getString(R.string.bait_weight_unit)));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // With those numbers, row 1 returns 50 * 1 + 50 = 100.
        returnIntent.putExtra(getString(R.string.extra_result_bait_weight), (step * position) + start);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
