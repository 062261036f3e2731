/*
 * Shows the four actions available on one buoy, whose id comes from the intent, and hands that id
 * to the chosen activity. All four are started with the same request code. When any of them
 * finishes with RESULT_OK, this menu also returns RESULT_OK and closes; a cancelled action leaves
 * the menu open.
 */
package re.cra_peche.cra_peche.views.pavac;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class Pavac extends ListActivity {
    /**
     * Shared request code for all four actions; the result handling does not need to tell them
     * apart.
     */
    final int REQ = 0;

    String pavacID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        pavacID = intent.getStringExtra(getString(R.string.intent_pavac_id));
        setTitle(getString(R.string.pavac_title) + " : " + pavacID);
    }

    public void onListValuesLoad(ArrayList<ListItem> listValues) {
        listValues.add(new ListItem(getString(R.string.pavac_bait)));
        listValues.add(new ListItem(getString(R.string.pavac_remove)));
        listValues.add(new ListItem(getString(R.string.pavac_replace)));
        listValues.add(new ListItem(getString(R.string.pavac_exceptional_catch)));
    }

    public void onListItemSelected(final int pos, final ListItem item) {
        super.onListItemSelected(pos, item);
        // Positions follow the order in which onListValuesLoad adds rows: bait, remove, replace,
        // exceptional catch.
        switch (pos) {
            case 0:
                Intent intent0 = new Intent(this, PavacBait.class);
                intent0.putExtra(getString(R.string.intent_pavac_id), pavacID);
                startActivityForResult(intent0, REQ);
                break;
            case 1:
                Intent intent1 = new Intent(this, PavacRemove.class);
                intent1.putExtra(getString(R.string.intent_pavac_id), pavacID);
                startActivityForResult(intent1, REQ);
                break;
            case 2:
                Intent intent2 = new Intent(this, PavacReplace.class);
                intent2.putExtra(getString(R.string.intent_pavac_id), pavacID);
                startActivityForResult(intent2, REQ);
                break;
            case 3:
                Intent intent3 = new Intent(this, PavacExceptionalCatch.class);
                intent3.putExtra(getString(R.string.intent_pavac_id), pavacID);
                startActivityForResult(intent3, REQ);
                break;
        }
    }

    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            if(requestCode == REQ) {
                // The result carries no data, only the status.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
