/*
 * Offers a fixed list of depths from 4 to 100 in steps of 2 and returns the chosen depth as an
 * integer to the calling activity. onCreate sets three range fields. onListValuesLoad walks them
 * to build one label per depth, and onListItemSelected uses the same fields to turn a row position
 * back into its depth.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitBruvDepthList extends ListActivity {

    int start = 0;
    int end = 1;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fixed depth range, not read from the config
        start = 4;
        end = 100;
        step = 2;

        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_depth_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // The inclusive bound gives 49 rows: 4, 6, and so on up to 100.
        for (int i = start; i <= end; i += step) {
            values.add(new ListItem(i + " " + getString(R.string.bait_depth_unit)));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // The position maps back to a depth as step * position + start, so row 3 gives 2 * 3 + 4 =
        // 10, which matches the fourth label built above.
        returnIntent.putExtra(getString(R.string.extra_result_bait_depth), (step * position) + start);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
