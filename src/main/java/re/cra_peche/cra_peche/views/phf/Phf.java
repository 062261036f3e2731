/*
 * Shows a two-row PHF menu: the first row opens PhfIntervention to start a new intervention, and
 * the second opens PendingInterventionPhf to list interventions. Click positions map directly to
 * the order in which onListValuesLoad adds the rows.
 */
package re.cra_peche.cra_peche.views.phf;

import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.intervention.PendingInterventionPhf;
import re.cra_peche.cra_peche.views.intervention.phf.PhfIntervention;

/**
 * Vue principale PHF
 */
public class Phf extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle( getString(R.string.phf_title));
    }


    @Override
    public void onListValuesLoad(ArrayList<ListItem> listItems) {
        // These rows take positions 0 and 1, in the order added, and the switch in
        // onListItemSelected depends on that order.
        listItems.add( new ListItem(getString(R.string.phf_new_intervention)) );
        listItems.add( new ListItem(getString(R.string.phf_intervention_list)) );
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        // Any other position does nothing, so a row added here also needs a case in the switch.
        switch ( pos ) {
            case 0:
                startActivity(PhfIntervention.class);
                break;
            case 1: // SHOW PHF INTERVENTIONS LIST
                startActivity(PendingInterventionPhf.class);
                break;
        }
    }


}
