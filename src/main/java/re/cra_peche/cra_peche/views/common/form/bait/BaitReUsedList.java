/*
 * Offers reuse counts from the Config's bait_reused_min to bait_reused_max in bait_reused_pas
 * steps and returns the chosen count as an integer. Row labels come from ToolBox.baitReUsedText,
 * while the result is computed from the row position. The returned number therefore does not
 * depend on the label text.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitReUsedList extends ListActivity {

    int start = 0;
    int end = 1;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Config config = (new ConfigREQ(this)).get();
        start = config.bait_reused_min;
        end = config.bait_reused_max;
        step = config.bait_reused_pas;
        // The bounds are copied before super.onCreate, so the base class's creation sees the
        // configured range.
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_reused_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        for (int i = start; i <= end; i += step) {
            // Only the label goes through ToolBox; the integer value i is recovered from the
            // position on selection.
            values.add(new ListItem(ToolBox.baitReUsedText(i)));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // With min 0, max 3 and step 1, the rows cover 0 to 3, and row 2 returns 1 * 2 + 0 = 2.
        returnIntent.putExtra(getString(R.string.extra_result_bait_reused), (step * position) + start);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
