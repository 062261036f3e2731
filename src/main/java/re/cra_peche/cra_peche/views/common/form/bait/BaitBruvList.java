/*
 * Lists the BaitBruv records fetched by BaitBruvREQ under their namefr text and returns the id of
 * the picked record. The fetched list is kept in baits so that onListItemSelected can map a row
 * position back to the same record. Rows are appended in list order, so position i is
 * baits.get(i).
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruv;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruvREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitBruvList extends ListActivity {

    /**
     * Set in onListValuesLoad and read by onListItemSelected, which relies on it holding the same
     * list, in the same order, that produced the rows.
     */
    List<BaitBruv> baits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_species_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        baits = (new BaitBruvREQ(this)).getAll();
        for (int i = 0; i < baits.size(); i++) {
            values.add(new ListItem(baits.get(i).namefr));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // The result carries the record's id, not the displayed name.
        returnIntent.putExtra(getString(R.string.extra_result_bait_species), baits.get(position).id);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
