package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.db.remote.species.Species;
import re.cra_peche.cra_peche.db.remote.species.SpeciesREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

/**
 * Size picker whose range comes from the species, or from the config defaults when the species is
 * not found.
 */
public class FishSize extends ListActivity {
    /**
     * These are placeholders that onCreate always overwrites.
     */
    int start = 0;
    int end   = 1;
    int step  = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The range is set before super.onCreate so it is ready when the list is built.
        String speciesID = getIntent().getStringExtra(getString(R.string.intent_species_id));

        // Get the information of the current species by the current species id.
        Species species = new SpeciesREQ(this)
            .get(speciesID);

        // Get the species info config from the database if exist, or the default values.
        if (species != null) {
            // The species is null when the id is unknown or absent, for example when no species is
            // chosen yet.
            start = species.taillemin;
            end = species.taillemax;
            step = species.pas;
        } else {
            // Get the default species info from database.
            Config config = new ConfigREQ(this)
                .get();

            start = config.species_size_min;
            end = config.species_size_max;
            step = config.species_size_pas;
        }

        super.onCreate(savedInstanceState);
        setTitle(R.string.fish_size_title);
    }

    /**
     * Genrate the list of the fish size, begin from the minimum fish size,
     * end to the maximum and by a particular step distance.
     * @param items Array of list items.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // End is included when a step lands on it. For example, start 10, end 20 and step 5 give
        // 10, 15, 20. Step must be greater than zero or the loop never ends.
        for (int i = start; i <= end; i +=step) {
            items.add(new ListItem(i + " " + getString(R.string.fish_size_unit)));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        // The size is rebuilt from the position and must match the loop. For example, position 2
        // with start 10 and step 5 gives 20.
        Intent intent = new Intent();
        // Get the selected fish size.
        intent.putExtra(getString(R.string.extra_result_fish_size), pos * step + start);

        // return the data to identification wizard.
        setResult(RESULT_OK, intent);
        finish();
    }
}
