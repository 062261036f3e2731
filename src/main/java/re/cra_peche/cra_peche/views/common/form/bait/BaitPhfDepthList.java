/*
 * Offers depths between the Config's phf_depth_min and phf_depth_max in phf_depth_pas steps and
 * returns the chosen depth. onCreate reads these bounds and phf_depth_default. After the base
 * class is created, it passes that default to setSelected. The selection handler turns the row
 * position back into a depth.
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

public class BaitPhfDepthList extends ListActivity {

    int start = 0;
    int end = 1;
    int step = 1;
    /**
     * Holds phf_depth_default from the Config; it is read only by the setSelected call in
     * onCreate.
     */
    int defaut=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Config config = (new ConfigREQ(this)).get();
        start = config.phf_depth_min;
        end = config.phf_depth_max;
        step = config.phf_depth_pas;
        defaut=config.phf_depth_default;
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_phf_depth_title);
        setSelected(defaut);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // Uses the same stepping as the other depth pickers, but labels each row with the phf
        // depth unit.
        for (int i = start; i <= end; i += step) {
            values.add(new ListItem(i + " " + getString(R.string.bait_phf_depth_unit)));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // With min 0, max 30 and step 10, the rows are 0, 10, 20, 30, and row 2 returns 10 * 2 + 0
        // = 20.
        returnIntent.putExtra(getString(R.string.extra_result_bait_phf_depth), (step * position) + start);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
