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
 * Weight picker whose range comes from the species, or from the config defaults when the species
 * is not found.
 */
public class FishWeight extends ListActivity {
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
            start = species.poidsmin;
            end = species.poidsmax;
            step = species.poidspas;
        } else {
            // Get the default species info from database.
            Config config = new ConfigREQ(this)
                .get();

            start = config.species_poids_min;
            end = config.species_poids_max;
            step = config.species_poids_pas;
        }

        super.onCreate(savedInstanceState);
        setTitle(R.string.fish_poids_title);
    }

    /**
     * Genrate the list of the fish weight, begin from the minimum fish weight,
     * end to the maximum and by a particular step distance.
     * @param items Array of list items.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // Position 0 is always the unknown row, so weight rows start at position 1.
        items.add(new ListItem(getString(R.string.fish_poids_unknown)));

        // When end is not greater than start, only the unknown row is listed. Step must be greater
        // than zero.
        if (end > start) {
            for (int i = start; i <= end; i += step) {
                items.add(new ListItem(i + " " + getString(R.string.fish_poids_unit)));
            }
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        // 0 is returned for the unknown row, and FishIdentification displays 0 as unknown.
        int weight = 0;
 
        // The first row is skipped. For example, start 500, step 100 and position 3 give 700.
        if (pos > 0)
            weight = (pos - 1) * step + start;

        Intent intent = new Intent();
        // Get the selected fish weight.
        intent.putExtra(getString(R.string.extra_result_fish_poids), weight);

        // return the data to identification wizard.
        setResult(RESULT_OK, intent);
        finish();
    }
}
