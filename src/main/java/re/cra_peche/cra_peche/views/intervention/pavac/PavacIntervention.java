/*
 * Shows the three stages of one PAVAC intervention, arrival, identification and end, as checkbox
 * rows driven by the stored step number. Each load reads the intervention again from the database,
 * and the step decides which rows are done, which one is next and which are inactive. Tapping the
 * row marked as next opens that stage's screen; for identification this is FalsePositive when the
 * intervention is flagged, otherwise PavacCatch. Each stage screen returns here, and a refresh
 * picks up the advanced step. Once the step passes 2, the intervention is deleted, the screen
 * title is saved to history, and the screen closes.
 */
package re.cra_peche.cra_peche.views.intervention.pavac;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.intervention.pavac.arrival.PavacArrival;
import re.cra_peche.cra_peche.views.intervention.pavac.falsepositive.FalsePositive;

public class PavacIntervention extends ListActivity {
    /**
     * One request code for all stage screens, since any result just triggers a refresh.
     */
    final int REQ = 0;

    String eventID;
    InterventionPavac intervention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // eventID is set before super.onCreate, so onListValuesLoad, which reads it, has it
        // available.
        eventID = intent.getStringExtra(getString(R.string.intent_intervention_id));
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.intervention_pavac_title) + eventID);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        InterventionPavacREQ interventionREQ = new InterventionPavacREQ(this);

        // Re-read on every load so the step written by the stage screens is seen.
        intervention = interventionREQ.get(eventID);

        // checkbox : 1 = fait, 2 = à faire, 3 = inactif
        int arrivalCheckbox;
        int identificationCheckbox;
        int retrievalCheckbox;

        // For example, step 1 gives arrival checked, identification unchecked (the next one) and
        // retrieval grayed. Steps 0 to 2 leave exactly one row unchecked, and any other step
        // leaves none.
        switch (intervention.step){
            case 0:
                // on n'a fait aucune étape
                arrivalCheckbox = ListItem.CHECKBOX_UNCHECKED;
                identificationCheckbox = ListItem.CHECKBOX_GRAYED;
                retrievalCheckbox = ListItem.CHECKBOX_GRAYED;
                break;
            case 1:
                arrivalCheckbox = ListItem.CHECKBOX_CHECKED;
                identificationCheckbox = ListItem.CHECKBOX_UNCHECKED;
                retrievalCheckbox = ListItem.CHECKBOX_GRAYED;
                break;
            case 2:
                arrivalCheckbox = ListItem.CHECKBOX_CHECKED;
                identificationCheckbox = ListItem.CHECKBOX_CHECKED;
                retrievalCheckbox = ListItem.CHECKBOX_UNCHECKED;
                break;
            // Any step above 2 lands here, not only 3. The rows below are still added, but the
            // activity is finishing.
            default: // step 3 == fermé
                arrivalCheckbox = ListItem.CHECKBOX_CHECKED;
                identificationCheckbox = ListItem.CHECKBOX_CHECKED;
                retrievalCheckbox = ListItem.CHECKBOX_CHECKED;

                interventionREQ.delete(intervention);

                History history = new History();
                // The title holds the intervention title text followed by the event id, so that is
                // what the history entry keeps.
                history.text = getTitle().toString();

                new HistoryREQ(this).insert(history);

                finish();
        }

        list.add(new ListItem(getString(R.string.intervention_pavac_arrival)).setCheckbox(arrivalCheckbox));
        list.add(new ListItem(getString(R.string.intervention_pavac_identification)).setCheckbox(identificationCheckbox));
        list.add(new ListItem(getString(R.string.intervention_pavac_fin)).setCheckbox(retrievalCheckbox));

    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        // Only the unchecked row starts a stage; checked and grayed rows just show a toast.
        if(item.getCheckbox() == ListItem.CHECKBOX_UNCHECKED) {
            Intent intent;
            switch (position) {
                case 0:
                    intent = new Intent(this, PavacArrival.class);
                    intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                    startActivityForResult(intent, REQ);
                    break;
                case 1:
                    // The false-positive flag decides which identification screen opens; both
                    // screens receive the same intervention id.
                    if(intervention.falsePositive){
                        intent = new Intent(this, FalsePositive.class);
                        intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                        startActivityForResult(intent, REQ);
                    }
                    else {
                        intent = new Intent(this, PavacCatch.class);
                        intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                        startActivityForResult(intent, REQ);
                    }
                    break;
                case 2:
                    intent = new Intent(this, PavacEndIntervention.class);
                    intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                    startActivityForResult(intent, REQ);
                    break;
            }
        }
        else if(item.getCheckbox() == ListItem.CHECKBOX_CHECKED) {
            Toast.makeText(this, getString(R.string.intervention_pavac_already_done), Toast.LENGTH_SHORT).show();
        }
        else if(item.getCheckbox() == ListItem.CHECKBOX_GRAYED) {
            Toast.makeText(this, getString(R.string.intervention_pavac_not_active), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshing after every result re-reads the step; if it has gone past 2, the load deletes
        // the intervention and closes the screen.
        refresh();
    }
}
