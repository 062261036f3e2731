/*
 * Lists the PHF interventions stored on the device and opens the tapped one in PhfIntervention.
 * Rows are reloaded from InterventionPhfREQ on each resume and after each return from the detail
 * screen. The loaded list is kept in a field, so a row position indexes straight into it. An empty
 * store adds no rows and shows an empty-state text instead.
 */
package re.cra_peche.cra_peche.views.intervention;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.intervention.phf.PhfIntervention;

public class PendingInterventionPhf extends ListActivity {
    /**
     * Shared request code; the result is used only to trigger a reload.
     */
    final int REQ = 0;

    /**
     * Holds the interventions in row order, so a selected position is also an index into this
     * list.
     */
    List<InterventionPhf> interventionsPhfs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pending_intervention_title_phf);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        InterventionPhfREQ interventionPhfREQ = new InterventionPhfREQ(this);
        interventionsPhfs = interventionPhfREQ.getAll();

        for(int i = 0; i < interventionsPhfs.size(); i++) {
            // The row shows only a shortened form of the event id from ToolBox.shortIDFromInt; the
            // intent below still passes the full id.
            ListItem item = new ListItem(getString(R.string.pending_intervention_phf), getString(R.string.pending_intervention_event_id_phf) + ToolBox.shortIDFromInt(interventionsPhfs.get(i).id) + "\n");
            list.add(item);
        }

        if(interventionsPhfs.size()==0){
            this.setText(getString(R.string.pending_intervention_empty_phf));
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        // Positions with no matching intervention open nothing.
        if(position < interventionsPhfs.size()) {
            Intent intent = new Intent(this, PhfIntervention.class);
            intent.putExtra(getString(R.string.intent_intervention_id), interventionsPhfs.get(position).id);
            startActivityForResult(intent, REQ);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result reloads the list, because the detail screen may have changed the stored
        // interventions.
        refresh();
    }

}
