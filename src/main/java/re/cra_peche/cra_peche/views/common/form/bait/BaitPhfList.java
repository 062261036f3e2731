/*
 * Lists BaitPhf records fetched by BaitPhfREQ under their namefr text and returns the selected
 * record's id under the bait type result key. The list is kept in baits so that the selection
 * handler can map a row position back to its record, since rows are added in list order.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhf;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhfREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitPhfList extends ListActivity {

    /**
     * Loaded in onListValuesLoad and indexed by row position in onListItemSelected.
     */
    List<BaitPhf> baits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_type_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        baits = (new BaitPhfREQ(this)).getAll();
        for (int i = 0; i < baits.size(); i++) {
            values.add(new ListItem(baits.get(i).namefr));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // Shares extra_result_bait_type with BaitTypeList, so the caller reads the id the same way
        // whichever list produced it.
        returnIntent.putExtra(getString(R.string.extra_result_bait_type), baits.get(position).id);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
