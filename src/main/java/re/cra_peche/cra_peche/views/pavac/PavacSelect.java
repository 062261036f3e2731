/*
 * Shows one row for each buoy returned by BuoyREQ.getAll, with the buoy id as the row's text.
 * Choosing a row opens Pavac with that id. When Pavac comes back with RESULT_OK, this list
 * finishes too; any other result leaves it open so another buoy can be chosen.
 */
package re.cra_peche.cra_peche.views.pavac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.buoy.Buoy;
import re.cra_peche.cra_peche.db.remote.buoy.BuoyREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class PavacSelect extends ListActivity
{
    /**
     * Requests
     */
    final int REQ = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pavac_list_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list)
    {
        BuoyREQ buoyReq = new BuoyREQ(this);
        List<Buoy> buoyList = buoyReq.getAll();

        for (int i = 0; i < buoyList.size(); i++)
            list.add(new ListItem(buoyList.get(i).id));
    }

    @Override
    public void onListItemSelected(int index, ListItem item)
    {
        super.onListItemSelected(index, item);

        Intent intent = new Intent(this, Pavac.class);
        // The selected row's text is passed on as the buoy id, the same extra key that the Pavac
        // forms read.
        intent.putExtra(getString(R.string.intent_pavac_id), item.getMainText());
        startActivityForResult(intent, REQ);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result closes this list; a cancelled Pavac leaves the buoy list on screen.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQ:
                    finish();
                    break;
            }
        }
    }
}
