package re.cra_peche.cra_peche.views.researchdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

/**
 * Vue de l'utilisation du déployeur indépendant de données.
 */
public class ResearchDevice extends ListActivity {

    String researchDeviceID;
    /**
     * The only request code used here; onActivityResult checks it before acting on a result.
     */
    final int REQ = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records the deployer ID.
        researchDeviceID = getIntent().getStringExtra("intent_researchdevice_id");

        this.setTitle(getString(R.string.researchdevice_title) + " " +researchDeviceID );
    }

    /**
     * Fill the ListView with the available actions.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> listItems) {
        listItems.add( new ListItem( getString(R.string.researchdevice_bait) ) );
        listItems.add( new ListItem( getString(R.string.researchdevice_remove) ) );
    }

    /**
     * Gestion du clic sur la liste.
     */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        Intent intent = null;
        // Positions follow the row order in onListValuesLoad.
        switch ( pos ) {
            case 0: // Appâtage
                intent = new Intent(ResearchDevice.this, ResearchDeviceBait.class);
                // The child activities read this exact key in onCreate to learn which device they
                // act on.
                intent.putExtra("intent_researchdevice_id", researchDeviceID);
                startActivityForResult(intent, REQ);
                break;
            case 1: // Relève
                intent = new Intent(ResearchDevice.this, ResearchDeviceRemove.class);
                intent.putExtra("intent_researchdevice_id", researchDeviceID);
                startActivityForResult(intent, REQ);
                break;
            case 2: // Relève & Appâtage
                intent = new Intent(ResearchDevice.this, ResearchDeviceReplace.class);
                intent.putExtra("intent_researchdevice_id", researchDeviceID);
                startActivityForResult(intent, REQ);
                break;
            default:
                break;
        }
    }

    /**
     * Traitement du retour des activités appelées.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {

        // The called activity has completed its record.
        // Pass the result to the parent activity and close the current activity.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ ) {
            // Only a completed child record closes this menu, and RESULT_OK lets the caller close
            // as well. On cancel the menu stays open for another choice.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
