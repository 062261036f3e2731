/*
 * Offers bait depths between bounds read from the stored Config (bait_depth_min, bait_depth_max,
 * bait_depth_pas) and returns the chosen depth as an integer. onCreate copies the bounds into
 * fields, and onListValuesLoad builds one labelled row per step. onListItemSelected reverses the
 * row position into the depth.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitDepthList extends ListActivity {

    int start = 0;
    int end = 1;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bounds are assigned before super.onCreate, so anything the base class does during
        // creation already sees the configured range instead of the default range of 0 to 1 in
        // steps of 1.
        Config config = (new ConfigREQ(this)).get();
        start = config.bait_depth_min;
        end = config.bait_depth_max;
        step = config.bait_depth_pas;
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_depth_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // The last row is the largest start + k * step that does not exceed end; min 5, max 21 and
        // step 5 give 5, 10, 15, 20.
        for (int i = start; i <= end; i += step) {
            values.add(new ListItem(i + " " + getString(R.string.bait_depth_unit)));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // This inverts the loop above: with those numbers, row 2 returns 5 * 2 + 5 = 15.
        returnIntent.putExtra(getString(R.string.extra_result_bait_depth), (step * position) + start);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
