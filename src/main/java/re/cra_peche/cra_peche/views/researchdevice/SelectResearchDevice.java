/*
 * Lists every research device by number and type, opens the ResearchDevice activity for the tapped
 * one, and closes itself when that activity returns RESULT_OK.
 */
package re.cra_peche.cra_peche.views.researchdevice;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDeviceREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class SelectResearchDevice extends ListActivity  {

    // Fully qualified: ResearchDevice in this package is the detail activity
    List<re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDevice> researchDeviceList;
    final int REQ = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.researchdevice_list_title);
    }


    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // Reloaded on each rebuild; row i shows list entry i.
        researchDeviceList = new ResearchDeviceREQ(this).getAll();

        for(int i = 0; i < researchDeviceList.size(); i++)
            items.add(new ListItem("N° " + researchDeviceList.get(i).id + "\ttype : " + researchDeviceList.get(i).type));

    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        // Fetched again so pos indexes the current list; this relies on getAll returning the same
        // order as when the rows were built.
        researchDeviceList = new ResearchDeviceREQ(this).getAll();
        String curRDID = researchDeviceList.get(pos).id;
        Intent intent = new Intent(this, ResearchDevice.class);
        intent.putExtra("intent_researchdevice_id", curRDID);
        startActivityForResult(intent, REQ);
    }

    /**
     * Only a RESULT_OK for REQ closes this screen; any other result leaves the list open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ:
                    finish();
                    break;
            }

        }
    }
}
