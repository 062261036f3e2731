/*
 * A settings menu that sends the log file, wipes stored interventions and location tracking,
 * forces a configuration refresh and sets the user id, with the device IMEI and user id shown on
 * the last entry. A refresh request is tracked by refreshing, refreshingTTL and lastUpdate.
 * refreshConfig sets these fields, and each later list load polls the configuration once per
 * second through handler until lastUpdate changes or the TTL is spent. The user id comes back from
 * UserIDView through onActivityResult and is stored as the UserID row that list loads read.
 */
package re.cra_peche.cra_peche.views.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingREQ;
import re.cra_peche.cra_peche.db.local.userid.UserID;
import re.cra_peche.cra_peche.db.local.userid.UserIDREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.config.ConfigUpdate;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class Settings extends ListActivity {

    final int REQ_PERM_IMEI = 5797;

    final int REQ_USERID = 1;

    /**
     * Set by refreshConfig and cleared only once a changed config is seen; while it is set, each
     * list load polls instead of showing the config.
     */
    private boolean refreshing = false;

    /**
     * The number of loads left before the refresh is reported as failed; each load made during a
     * refresh decrements it.
     */
    private int refreshingTTL = 0;

    /**
     * The config's lastUpdate taken just before the forced update, which each poll compares
     * against.
     */
    private long lastUpdate;

    private final Handler handler = new Handler();

    /**
     * The first stored user id, or the literal text "null" when none is stored; it is shown on the
     * IMEI entry.
     */
    public String imeiuserid = "";

    public String useridfromact = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.settings_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {

        TelephonyManager telephonyManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE this asks for it and returns before adding any item, since
        // getDeviceId needs that permission.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
           ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQ_PERM_IMEI);
           return;
        }
        String imei = telephonyManager.getDeviceId();

        UserIDREQ reqSQL = new UserIDREQ(this);
        List<UserID> userIDTmp = reqSQL.getAll();
        // Only the first row is read; onActivityResult deletes all rows before inserting, leaving
        // one.
        if (userIDTmp.size() > 0) {
            imeiuserid = userIDTmp.get(0).userID;
        } else {
            imeiuserid = "null";
        }


        // The add order gives the positions onListItemSelected switches on: 0 is log, 1 is delete
        // interventions, 2 is refresh and 3 is user id.
        items.add(new ListItem(getString(R.string.settings_send_log)));

        items.add(new ListItem("Suppr. interventions"));

        items.add(new ListItem(getString(R.string.settings_refresh)));

        items.add(new ListItem("Imei :"+imei+"\n" + "Userid : "+imeiuserid));


        // While refreshing, poll the config once per second until it changes or the TTL runs out
        if (refreshing) {
            // This is a pre-decrement: refreshConfig sets 120, so loads 1 to 119 poll and the
            // 120th, reaching 0, shows the error. Any load counts toward this, not only the timed
            // polls.
            if (--refreshingTTL > 0) {
                Config newConfig = new ConfigREQ(this).get();

                if (lastUpdate != newConfig.lastUpdate) {
                    // Clearing the flag before refresh makes that reload show the config text
                    // instead of polling again.
                    refreshing = false;

                    refresh();
                } else {
                    items.add(new ListItem("", getString(R.string.settings_refreshing)));

                    // Each poll schedules the next one a second later, in place of any poll still
                    // waiting, so other reloads start no second chain. The chain ends once
                    // refreshing is cleared or the TTL runs out.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    }, 1000);
                }
            } else {
                // refreshing stays true here and the TTL keeps falling below zero, so every later
                // load shows this error until refreshConfig runs again.
                items.add(new ListItem("", getString(R.string.settings_refresh_error)));
            }

        } else {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQ_PERM_IMEI);
            }

            items.add(new ListItem("", ToolBox.configText()));
        }
    }

    /**
     * lastUpdate is captured before forceUpdate, so a change written by the update differs from
     * the snapshot and ends the polling.
     */
    private void refreshConfig() {
        this.refreshing = true;
        this.refreshingTTL = 120;

        lastUpdate = new ConfigREQ(this).get().lastUpdate;

        ConfigUpdate.getInstance(this).forceUpdate();
    }

    private void done() {
        Toast mToast = Toast.makeText(this, getString(R.string.toast_ok), Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        switch (pos) {
            case 0:
                ToolBox.sendLogFile();
                done();
                break;

            case 1:

                // No confirmation is asked: both intervention tables and all tracking rows are
                // deleted at once, and tracking is stopped before its rows are deleted.
                InterventionPavacREQ pavac = new InterventionPavacREQ(this);
                pavac.deleteAll();

                LocationController.getInstance(this).stopAllTracking();

                final LocationTrackingREQ trackingREQ = new LocationTrackingREQ(this);
                trackingREQ.deleteAll();

                InterventionPhfREQ interventionPhfREQ = new InterventionPhfREQ(this);
                interventionPhfREQ.deleteAll();


                done();
                break;

            case 2:
                this.refreshConfig();
                break;

            case 3:
                startActivityForResult(UserIDView.class, REQ_USERID);
                break;
        }

        // Every choice ends with a reload; after position 2, this reload is the first poll and
        // takes the first TTL step.
        refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Reloads once the permission is granted; a refusal leaves the list empty rather than
        // asking again at once.
        if (requestCode == REQ_PERM_IMEI && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            refresh();
        }
    }


    /**
     * Only an OK result for REQ_USERID stores anything; the id is read under the same extra key
     * that UserIDView writes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_USERID) {
                this.useridfromact = data.getStringExtra("extra_result_userid");

                UserIDREQ reqUserId = new UserIDREQ(this);
                // Deleting all rows before the insert leaves the new id as the first row, which
                // onListValuesLoad reads.
                reqUserId.deleteAll();
                UserID userIDDb = new UserID();
                userIDDb.userID = this.useridfromact;
                reqUserId.insert(userIDDb);
            }
        }


        refresh();
    }
}
