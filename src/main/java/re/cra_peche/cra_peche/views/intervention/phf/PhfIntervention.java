/*
 * Drives a PHF intervention through five actions shown as a checklist: setting buoy 1, setting
 * buoy 2, removing buoy 1, the catch, and removing buoy 2. On every list load the intervention is
 * read again from the database, and its step value decides which rows are open, done or grayed.
 * Open buoy rows start PhfBuoy, the catch row starts PhfCatch, and the two set-buoy rows open
 * PhfBuoyCoord once done. The first buoy's result returns the id of the new intervention, which
 * later loads use. A step past the last known one deletes the intervention, logs its title to
 * history and closes the screen.
 */
package re.cra_peche.cra_peche.views.intervention.phf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class PhfIntervention extends ListActivity {
    final int REQ_SET_BUOY1 = 0;
    final int REQ_REMOVE_BUOY1 = 2;
    final int REQ_SET_BUOY2 = 3;
    final int REQ_REMOVE_BUOY2 = 4;

    InterventionPhf intervention;
    /**
     * Id of the intervention shown. It is -1 when none was passed, and it is replaced by the id
     * returned after the first buoy is set.
     */
    int eventID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        eventID = intent.getIntExtra(getString(R.string.intent_intervention_id), -1);
        super.onCreate(savedInstanceState);
    }

    public void onListValuesLoad(ArrayList<ListItem> listValues) {
        // Read on every load, so the row states follow the step stored at that moment.
        intervention = new InterventionPhfREQ(this).get(eventID);

        int step = 0;

        // When no intervention is found, the title marks a new one and step stays 0, which leaves
        // only the first row open.
        if(intervention != null) {
            setTitle(getString(R.string.phf_intervention_title) + ToolBox.shortIDFromInt(intervention.id));
            step = intervention.step;
        } else {
            setTitle(getString(R.string.phf_intervention_new_title));
        }

        int checkboxSetBuoy1 = ListItem.CHECKBOX_GRAYED;
        int checkboxRemoveBuoy1 = ListItem.CHECKBOX_GRAYED;
        int checkboxSetBuoy2 = ListItem.CHECKBOX_GRAYED;
        int checkboxCatch = ListItem.CHECKBOX_GRAYED;
        int checkboxRemoveBuoy2 = ListItem.CHECKBOX_GRAYED;

        // Step 0 opens setting buoy 1, step 1 opens setting buoy 2, step 2 opens removing buoy 1,
        // and step 3 opens both the catch and removing buoy 2. Earlier actions show as checked and
        // later ones as grayed.
        switch (step) {
            case 0:
                checkboxSetBuoy1 = ListItem.CHECKBOX_UNCHECKED;
                checkboxRemoveBuoy1 = ListItem.CHECKBOX_GRAYED;
                checkboxSetBuoy2 = ListItem.CHECKBOX_GRAYED;
                checkboxCatch = ListItem.CHECKBOX_GRAYED;
                checkboxRemoveBuoy2 = ListItem.CHECKBOX_GRAYED;
                break;
            case 1:
                checkboxSetBuoy1 = ListItem.CHECKBOX_CHECKED;
                checkboxRemoveBuoy1 = ListItem.CHECKBOX_GRAYED;
                checkboxSetBuoy2 = ListItem.CHECKBOX_UNCHECKED;
                checkboxCatch = ListItem.CHECKBOX_GRAYED;
                checkboxRemoveBuoy2 = ListItem.CHECKBOX_GRAYED;
                break;
            case 2:
                checkboxSetBuoy1 = ListItem.CHECKBOX_CHECKED;
                checkboxRemoveBuoy1 = ListItem.CHECKBOX_UNCHECKED;
                checkboxSetBuoy2 = ListItem.CHECKBOX_CHECKED;
                checkboxCatch = ListItem.CHECKBOX_GRAYED;
                checkboxRemoveBuoy2 = ListItem.CHECKBOX_GRAYED;
                break;
            case 3:
                checkboxSetBuoy1 = ListItem.CHECKBOX_CHECKED;
                checkboxRemoveBuoy1 = ListItem.CHECKBOX_CHECKED;
                checkboxSetBuoy2 = ListItem.CHECKBOX_CHECKED;
                checkboxCatch = ListItem.CHECKBOX_UNCHECKED;
                checkboxRemoveBuoy2 = ListItem.CHECKBOX_UNCHECKED;
                break;
            default:
                // Any other step, such as 4, ends the intervention: the record is deleted, the
                // activity is closed, and the title set above with the short id is written to
                // history. The checkboxes are still set so the list is filled while the activity
                // finishes.
                new InterventionPhfREQ(this).delete(intervention);
                finish();

                checkboxSetBuoy1 = ListItem.CHECKBOX_CHECKED;
                checkboxRemoveBuoy1 = ListItem.CHECKBOX_CHECKED;
                checkboxSetBuoy2 = ListItem.CHECKBOX_CHECKED;
                checkboxCatch = ListItem.CHECKBOX_CHECKED;
                checkboxRemoveBuoy2 = ListItem.CHECKBOX_CHECKED;

                final History history = new History();
                history.text = getTitle().toString();
                new HistoryREQ(this).insert(history);
                break;
        }

        // Rows are added in this order, which differs from the order of the steps; positions 0 to
        // 4 in onListItemSelected depend on it.
        listValues.add(new ListItem(getString(R.string.phf_intervention_set_buoy1)).setCheckbox(checkboxSetBuoy1));
        listValues.add(new ListItem(getString(R.string.phf_intervention_set_buoy2)).setCheckbox(checkboxSetBuoy2));
        listValues.add(new ListItem(getString(R.string.phf_intervention_remove_buoy1)).setCheckbox(checkboxRemoveBuoy1));
        listValues.add(new ListItem(getString(R.string.phf_intervention_catch)).setCheckbox(checkboxCatch));
        listValues.add(new ListItem(getString(R.string.phf_intervention_remove_buoy2)).setCheckbox(checkboxRemoveBuoy2));
    }

    public void onListItemSelected(final int pos, final ListItem item) {
        super.onListItemSelected(pos, item);
        // The checkbox state alone decides the action, so a grayed row can't be started out of
        // order.
        if(item.getCheckbox() == ListItem.CHECKBOX_UNCHECKED) {
            switch (pos) {
                case 0: {
                    // No intervention id is passed here: this is the only action open before an
                    // intervention exists, and its result supplies the id.
                    Intent intent = new Intent(this, PhfBuoy.class);
                    startActivityForResult(intent, REQ_SET_BUOY1);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(this, PhfBuoy.class);
                    intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                    startActivityForResult(intent, REQ_SET_BUOY2);
                    break;
                }
                case 2: {
                    Intent intent = new Intent(this, PhfBuoy.class);
                    intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                    startActivityForResult(intent, REQ_REMOVE_BUOY1);
                    break;
                }
                case 3: {
                    Intent intent = new Intent(this, PhfCatch.class);
                    intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                    // Started without a result, so returning from the catch list does not go
                    // through onActivityResult.
                    startActivity(intent);
                    break;
                }
                case 4: {
                    Intent intent = new Intent(this, PhfBuoy.class);
                    intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
                    startActivityForResult(intent, REQ_REMOVE_BUOY2);
                    break;
                }
            }
        } else if (item.getCheckbox() == ListItem.CHECKBOX_CHECKED) {
            // Done rows 0 and 1 reopen the coordinates of buoy 1 or buoy 2; any other done row
            // only shows a toast.
            Intent intent = new Intent(this, PhfBuoyCoord.class);
            intent.putExtra(getString(R.string.intent_intervention_id), intervention.id);
            switch(pos) {
                case 0:
                    intent.putExtra(getString(R.string.intent_phf_buoy_coord), 1);
                    startActivity(intent);
                    break;
                case 1:
                    intent.putExtra(getString(R.string.intent_phf_buoy_coord), 2);
                    startActivity(intent);
                    break;
                default:
                    Toast.makeText(this, getString(R.string.intervention_pavac_already_done), Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (item.getCheckbox() == ListItem.CHECKBOX_GRAYED) {
            Toast.makeText(this, getString(R.string.intervention_pavac_not_active), Toast.LENGTH_SHORT).show();
        }
    }

    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQ_SET_BUOY1:
                    // Only the first buoy's result carries data: the new intervention id, which
                    // lets the next load find the record.
                    eventID = data.getIntExtra(getString(R.string.extra_result_intervention_id), -1);
                    break;
            }
        }
        // Runs for every result, cancelled ones too.
        refresh();
    }
}
