/*
 * Lists every species from SpeciesREQ by its namefr and returns the chosen species id.
 * onListValuesLoad keeps the fetched list in species, and onListItemSelected reads that list by
 * row position, so rows and records must keep the same order.
 */
package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.species.Species;
import re.cra_peche.cra_peche.db.remote.species.SpeciesREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class SpeciesList extends ListActivity {
    /**
     * Kept from loading so a tapped row can be mapped back to its record.
     */
    List<Species> species;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.species_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        species = new SpeciesREQ(this).getAll();

        // Add all species to the current activity list.
        for (int i = 0; i < species.size(); i++) {
            // One row per record and no extra rows, so row position i equals list index i.
            items.add(new ListItem(species.get(i).namefr));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        Intent intent = new Intent();
        // Get the selected species id.
        intent.putExtra(getString(R.string.extra_result_species), species.get(pos).id);

        // return the data to identification wizard.
        setResult(RESULT_OK, intent);
        finish();
    }
}
