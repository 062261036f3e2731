/*
 * Lists bait types fetched by BaitTypeREQ under their type text and returns the selected type's id
 * to the caller. The fetched list lives in the baitTypes field so that onListItemSelected can
 * index it with the row position. Rows are appended in list order, which keeps position and index
 * equal.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.baittype.BaitType;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitTypeList extends ListActivity {

    /**
     * Set on each values load and read on selection.
     */
    List<BaitType> baitTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_type_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        baitTypes = (new BaitTypeREQ(this)).getAll();
        for (int i = 0; i < baitTypes.size(); i++) {
            values.add(new ListItem(baitTypes.get(i).type));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // Uses the same result key as BaitPhfList, so the key alone does not tell the caller which
        // list answered.
        returnIntent.putExtra(getString(R.string.extra_result_bait_type), baitTypes.get(position).id);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
