/*
 * Offers two choices, catch and false positive, and returns the pick to the caller as a boolean
 * extra with RESULT_OK, closing itself as soon as a choice is made.
 */
package re.cra_peche.cra_peche.views.intervention.pavac.arrival;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class PavacTrigger extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pavac_trigger_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {

        // Trigger
        list.add(new ListItem(getString(R.string.pavac_trigger_catch)));
        list.add(new ListItem(getString(R.string.pavac_trigger_falsePositive)));
    }

    @Override
    public void onListItemSelected(int position, ListItem value) {
        super.onListItemSelected(position, value);
        // Positions follow the row order of onListValuesLoad: row 0 (catch) returns false and row
        // 1 (false positive) returns true, both under the same extra key.
        switch (position) {

            case 0: {
                Intent data = new Intent();
                data.putExtra(getString(R.string.extra_result_false_positive), false);
                // Finishing right after setResult hands the boolean to the caller's
                // onActivityResult; leaving with the back button instead gives RESULT_CANCELED and
                // no extra.
                setResult(RESULT_OK, data);
                finish();
                break;
            }
            case 1: {
                Intent data = new Intent();
                data.putExtra(getString(R.string.extra_result_false_positive), true);
                setResult(RESULT_OK, data);
                finish();
                break;
            }
        }
    }

}
