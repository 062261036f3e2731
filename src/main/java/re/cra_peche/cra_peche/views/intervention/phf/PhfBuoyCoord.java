/*
 * Shows the stored latitude and longitude of buoy 1 or buoy 2 of a PHF intervention, chosen by an
 * intent extra and formatted as degrees and decimal minutes by ToolBox. A single confirm row
 * closes the screen without setting a result.
 */
package re.cra_peche.cra_peche.views.intervention.phf;

import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class PhfBuoyCoord extends ListActivity {

    final int REQ_CONFIRM   = 0;

    InterventionPhf intervention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the other screens, this one loads the intervention after super.onCreate, and the
        // text is set once here, not each time the list is built.
        int intID = getIntent().getIntExtra(getString(R.string.intent_intervention_id), -1);
        intervention = new InterventionPhfREQ(this).get(intID);

        // Extra value 1 selects buoy 1 and 2 selects buoy 2; any other value, including the -1
        // default, leaves the title and text unset.
        switch (getIntent().getIntExtra(getString(R.string.intent_phf_buoy_coord), -1)) {
            case 1 : {
                setTitle(R.string.phf_buoy_coord_1_title);

                // Each line reads label, " : ", formatted value, then a newline.
                setText(    getString(R.string.phf_buoy_coord_latitude) + " : " +
                            ToolBox.latitudeToDecimalMinutes(intervention.buoy1_latitude) + "\n" +
                            getString(R.string.phf_buoy_coord_longitude) + " : " +
                            ToolBox.longitudeToDecimalMinutes(intervention.buoy1_longitude) + "\n");
                break;
            }
            case 2 : {
                setTitle(R.string.phf_buoy_coord_2_title);

                setText(    getString(R.string.phf_buoy_coord_latitude) + " : " +
                            ToolBox.latitudeToDecimalMinutes(intervention.buoy2_latitude) + "\n" +
                            getString(R.string.phf_buoy_coord_longitude) + " : " +
                            ToolBox.longitudeToDecimalMinutes(intervention.buoy2_longitude) + "\n");
                break;
            }
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        // The only row, so position 0 is the only case handled below.
        list.add(new ListItem(getString(R.string.phf_buoy_coord_confirm)));
    }

    @Override
    public void onListItemSelected(int position, ListItem value) {
        super.onListItemSelected(position, value);

        switch (position) {
            case 0 : {
                // Closing without setResult leaves RESULT_CANCELED for any caller waiting on a
                // result.
                this.finish();
                break;
            }
        }
    }
}
