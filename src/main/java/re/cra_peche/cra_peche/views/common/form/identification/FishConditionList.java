/*
 * Lists every fish condition from FishConditionREQ and sends the chosen record's id back to the
 * activity that started this screen. onListValuesLoad stores the fetched records in
 * fishConditions, and onListItemSelected reads the same list by row position, so the rows must
 * stay in the same order as the records.
 */
package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishCondition;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishConditionREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class FishConditionList extends ListActivity {
    /**
     * Kept after loading so that a tapped row position can be mapped back to its record and id.
     */
    List<FishCondition> fishConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fish_condition_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        fishConditions = new FishConditionREQ(this)
            .getAll();

        for (int i = 0; i < fishConditions.size(); i++) {
            // Row i shows the descr of record i, and no other rows are added, so list position and
            // record index stay equal.
            items.add(new ListItem(fishConditions.get(i).descr));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        // The result holds only the condition id; FishIdentification looks the text up again by
        // this id when it rebuilds its rows.
        Intent intent = new Intent();
        // Get the selected fish condition id.
        intent.putExtra(getString(R.string.extra_result_fish_condition), fishConditions.get(pos).id);

        // return the data to identification wizard.
        setResult(RESULT_OK, intent);
        finish();
    }
}
