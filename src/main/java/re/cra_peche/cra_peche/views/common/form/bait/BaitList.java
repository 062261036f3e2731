/*
 * Lists bait species from BaitREQ by their namefr text and returns the selected bait's id. The
 * fetched list stays in the baits field between onListValuesLoad and onListItemSelected. Because
 * rows are appended in list order, a row position is also the index of its bait.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.bait.Bait;
import re.cra_peche.cra_peche.db.remote.bait.BaitREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitList extends ListActivity {

    /**
     * Filled when the values load; the selection handler indexes it with the row position.
     */
    List<Bait> baits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_species_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        baits = (new BaitREQ(this)).getAll();
        for (int i = 0; i < baits.size(); i++) {
            values.add(new ListItem(baits.get(i).namefr));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // Returns the id rather than the shown name, under the same key BaitBruvList uses, so
        // callers read either result the same way.
        returnIntent.putExtra(getString(R.string.extra_result_bait_species), baits.get(position).id);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
