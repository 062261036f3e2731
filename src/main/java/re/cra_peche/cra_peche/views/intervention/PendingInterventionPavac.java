/*
 * Lists the PAVAC interventions stored on the device and opens the one the user taps in
 * PavacIntervention. Rows are rebuilt on every resume and on every return from the detail screen,
 * so interventions added or removed elsewhere show up right away. The loaded interventions are
 * kept in a field, so a tapped row position maps back to the intervention at the same index. When
 * none are stored, no rows are added and an empty-state text is shown instead.
 */
package re.cra_peche.cra_peche.views.intervention;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.intervention.pavac.PavacIntervention;

public class PendingInterventionPavac extends ListActivity {
    /**
     * One request code serves every detail screen, because the result only triggers a reload.
     */
    final int REQ = 0;

    /**
     * Filled in the same order as the rows are added, so row i always belongs to element i.
     */
    List<InterventionPavac> interventionsPavacs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pending_intervention_title_pavac);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up interventions created by an accepted alert or deleted once
        // closed.
        refresh();
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        InterventionPavacREQ interventionPavacREQ = new InterventionPavacREQ(this);
        interventionsPavacs = interventionPavacREQ.getAll();

        for(int i = 0; i < interventionsPavacs.size(); i++) {
            ListItem item = new ListItem(getString(R.string.pending_intervention_pavac), getString(R.string.pending_intervention_event_id_pavac) + interventionsPavacs.get(i).id + "\n" + getString(R.string.pending_intervention_buoy_id) + " : " + interventionsPavacs.get(i).buoyID);
            list.add(item);
        }

        if(interventionsPavacs.size()==0){
            this.setText(getString(R.string.pending_intervention_empty_pavac));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        // Only positions backed by a loaded intervention open the detail screen; any other
        // position is ignored.
        if(position < interventionsPavacs.size()) {
            Intent intent = new Intent(this, PavacIntervention.class);
            intent.putExtra(getString(R.string.intent_intervention_id), interventionsPavacs.get(position).id);
            startActivityForResult(intent, REQ);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including a cancel, reloads the list, since the detail screen may have
        // advanced or deleted the intervention.
        refresh();
    }

}
