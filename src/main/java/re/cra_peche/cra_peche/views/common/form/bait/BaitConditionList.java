/*
 * Shows the bait conditions loaded through BaitConditionREQ by their condition text and hands the
 * selected condition's id back to the caller with RESULT_OK. The loaded list is stored in a field
 * during onListValuesLoad so that the selection handler can index it with the row position.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitConditionList extends ListActivity {

    List<BaitCondition> baitConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes a debug log entry under the tag logpu each time the screen is created.
        Log.d("logpu","BaitConditionList-oncreate");
        setTitle(R.string.bait_condition_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // Refetches the conditions on each load and replaces the field, which keeps it aligned
        // with the rows added below.
        baitConditions = (new BaitConditionREQ(this)).getAll();

        if(baitConditions.size() > 0){}
        // Adds one row per condition in list order; an empty result adds no rows.
        for (int i = 0; i < baitConditions.size(); i++) {
            values.add(new ListItem(baitConditions.get(i).condition));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // The row position indexes the stored list directly, so row i returns the id of
        // baitConditions.get(i).
        returnIntent.putExtra(getString(R.string.extra_result_bait_condition), baitConditions.get(position).id);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
