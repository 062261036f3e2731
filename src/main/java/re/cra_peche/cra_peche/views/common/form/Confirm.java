/*
 * Shows a Yes/No list and returns RESULT_OK for Yes or RESULT_CANCELED for No to the caller. When
 * the intent's GPS flag is set, it starts location updates, waits for a fix by rebuilding the list
 * once a second for up to refreshTTL attempts, and shows the coordinates above the choices. Yes
 * then also returns the last location string as an extra.
 */
package re.cra_peche.cra_peche.views.common.form;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

/***
 * @brief Confirmation activity
 */
public class Confirm extends ListActivity {
    String confirmLocation;
    Boolean gps;
    int refreshTTL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocationController.getInstance(this).startUpdate();

        ConfigREQ configREQ = new ConfigREQ(this);
        Config config = configREQ.get();
        this.refreshTTL = config.gpsRefreshTTL;
        this.gps = getIntent().getBooleanExtra(getString(R.string.intent_confirm_gps), false);

        // super.onCreate calls refresh, which runs onListValuesLoad, so gps and refreshTTL must be
        // set before it; an unset gps would throw when unboxed there.
        super.onCreate(savedInstanceState);
        setTitle(R.string.confirm_title);
    }

    /***
     * load values in items
     * @param items empty list, load values from this method
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        boolean showItems = true;

        // With refreshTTL 3 and no fix, loads at TTL 3, 2 and 1 hide the choices and retry; the
        // fourth load sees 0, shows the failure text and offers Yes/No anyway.
        if (gps) {
            if (refreshTTL > 0) {
                Location location = LocationController.getInstance(this).getLastLocation();
                confirmLocation = LocationController.getInstance(this).getLastLocationAsString();
                if (location != null) {
                    setText(getString(R.string.confirm_gps_latitude) + " : " + ToolBox.latitudeToDecimalMinutes(location.getLatitude()) + "\n"
                            + getString(R.string.confirm_gps_longitude) + " : " + ToolBox.longitudeToDecimalMinutes(location.getLongitude())
                    );
                } else {
                    showItems = false;
                    refreshDelayed();
                }
            } else {
                setText(getString(R.string.confirm_gps_failed));
            }
            // Decremented on every GPS load, including ones that found a fix.
            refreshTTL--;
        }

        if (showItems) {
            items.add(new ListItem(getString(R.string.confirm_yes)));
            items.add(new ListItem(getString(R.string.confirm_no)));
        }
    }

    /***
     * set text and refresh items
     */
    public void refreshDelayed() {
        // The Handler is bound to the main thread, where onListValuesLoad runs, so the delayed
        // refresh runs there too and re-enters onListValuesLoad.
        setText(getString(R.string.confirm_gps_waiting));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1000);
    }

    /***
     * override ListActivity selection behavior
     * @param pos  Selected item position
     * @param item  Selected item
     */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        Intent returnIntent;

        // Positions follow the order items were added: 0 is Yes, 1 is No. While waiting for a fix
        // the list is empty, so no selection can arrive.
        switch (pos) {
            case 0:
                returnIntent = new Intent();
                if (gps) {
                    // confirmLocation stays null when refreshTTL started at zero or below.
                    returnIntent.putExtra(getString(R.string.extra_result_confirm_gps), confirmLocation);
                }
                setResult(RESULT_OK, returnIntent);
                finish();
                break;

            case 1:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
