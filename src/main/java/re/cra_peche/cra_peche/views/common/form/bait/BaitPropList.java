/*
 * Offers bait proportions from the Config's bait_prop_max down to bait_prop_min and returns the
 * chosen value. Unlike the other stepped pickers, the rows run in descending order, so both the
 * loop and the position-to-value formula start from end.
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

public class BaitPropList extends ListActivity {

    int start = 0;
    int end = 1;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Config config = (new ConfigREQ(this)).get();
        start = config.bait_prop_min;
        end = config.bait_prop_max;
        step = config.bait_prop_pas;
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_prop_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // Counts down from end; min 0, max 100 and step 25 give 100, 75, 50, 25, 0.
        for (int i = end; i >= start; i -= step) {
            values.add(new ListItem(i + " " + getString(R.string.bait_prop_unit)));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // Position 0 is end; with those numbers, row 3 returns 100 - 25 * 3 = 25.
        returnIntent.putExtra(getString(R.string.extra_result_bait_prop), (end - (step * position)));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
