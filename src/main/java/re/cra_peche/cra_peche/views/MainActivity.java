/*
 * Main menu of the app, built on ListActivity. On creation it requests any missing runtime
 * permissions, then opens the accessibility settings if GmailReceiver is not enabled and the
 * device admin screen if DeviceAdmin is not active. The entries shown depend on which of two
 * flavour names the app_name string matches, and onListItemSelected maps the same positions to
 * child activities, so both must change together. Each resume deletes tmp files that no queued
 * mail references, each list load checks airplane mode and mobile data, and each return from a
 * child activity refreshes the list.
 */
package re.cra_peche.cra_peche.views;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.DeviceAdmin;
import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.mail.GmailReceiver;
import re.cra_peche.cra_peche.views.common.Other;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.intervention.PendingInterventionPavac;
import re.cra_peche.cra_peche.views.pavac.PavacSelect;
import re.cra_peche.cra_peche.views.phf.Phf;
import re.cra_peche.cra_peche.views.researchdevice.SelectResearchDevice;

public class MainActivity extends ListActivity {

    /**
     * Request code passed with the batched permission request in checkPermissions.
     */
    final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1256;
    final int REQ_DEVICE_ADMIN = 0;
    /**
     * Request code used for every child activity; onActivityResult refreshes whatever code comes
     * back.
     */
    final int REQ_NONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so the permission request is made before the two checks below, each of which
        // may open a settings screen over this activity.
        checkPermissions();

        checkGmailReceiverEnabled();
        checkDeviceAdmin();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so temporary files are pruned each time the user comes back from a
        // child activity or from another app.
        removeUnlinkedTmpFiles();
    }

    /**
     * Wi-Fi and general connectivity are only logged; only airplane mode and disabled mobile data
     * lead to action. Both can fire in one call, opening two settings screens with the data usage
     * one on top.
     */
    private void checkNetwork() {

        boolean isAirplaneModeOn = isAirplaneModeOn();
        boolean isDataMobileOn = isDataMobileOn();
        boolean isWifiOn = isWifiOn();
        boolean isNetworkAvailable = isNetworkAvailable();

        Log.i("checkNetwork","isAirplaneModeOn: "+isAirplaneModeOn);
        Log.i("checkNetwork","isDataMobileOn: "+isDataMobileOn);
        Log.i("checkNetwork","isWifiOn: "+isWifiOn);
        Log.i("checkNetwork","isNetworkAvailable: "+isNetworkAvailable);


        if(isAirplaneModeOn) {
            Intent settingsIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            startActivity(settingsIntent);
            Toast.makeText(this, getString(R.string.toast_airplane_turn_off), Toast.LENGTH_LONG).show();
        }
        if(!isDataMobileOn) {
            Intent intent = new Intent();
            // Targets the data usage screen of the settings app by explicit package and class name
            // rather than by a public action.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
            startActivity(intent);
            Toast.makeText(this, getString(R.string.toast_datamobile_turn_on), Toast.LENGTH_LONG).show();
        }
    }
    private boolean isAirplaneModeOn() {
        Context context = ApplicationCRA.context;
        // The airplane mode flag reads as 0 when absent, so only a nonzero value counts as on.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
    private boolean isDataMobileOn() {
        Context context = ApplicationCRA.context;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo dataNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only the "dataDisabled" reason counts as off; a null reason, any other reason or a
        // device without a mobile network counts as on.
        String reason = dataNetwork == null ? null : dataNetwork.getReason();
        if(reason != null) {
            return !reason.equals("dataDisabled");
        } else {
            return true;
        }
    }
    private boolean isWifiOn() {
        Context context = ApplicationCRA.context;
        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }
    private boolean isNetworkAvailable() {
        Context context = ApplicationCRA.context;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Only permissions not yet granted are collected, and all of them go in one request; when
     * everything is granted no request is made.
     */
    private void checkPermissions() {
        int resultReceiveSMS = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int resultSendSMS = ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        int resultAccessFineLocation = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int resultAccessCoarseLocation = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int resultReadStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int resultWriteStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int resultReadPhoneState = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (resultReceiveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (resultSendSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        if (resultAccessFineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (resultAccessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (resultReadStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (resultWriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (resultReadPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Deletes zero-length files in the tmp folder; listFiles returns null when the folder does not
     * exist or is not a directory, and then nothing is deleted.
     */
    private void removeEmptyTmpFiles() {
        ApplicationCRA applicationCRA = (ApplicationCRA) getApplicationContext();

        File tmpFolder = applicationCRA.tmpFolder;
        File[] files = tmpFolder.listFiles();
        if(files!=null){
            for (int i=0; i<files.length; i++) {
                if(files[i].length() == 0) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Collects the attachment paths of every mail in the local send box, then deletes each tmp
     * file whose absolute path is not among them. The match is an exact string comparison, so an
     * attachment stored under a relative or differently written path does not keep its file. With
     * an empty send box every tmp file is deleted.
     */
    private void removeUnlinkedTmpFiles() {
        MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(this);
        List<MailSendbox> mailSendboxList = mailSendboxREQ.getAll();
        List<String> linkedFiles = new ArrayList<>();
        List<String> attachments;
        for(int i=0; i<mailSendboxList.size(); i++) {
            attachments = mailSendboxList.get(i).attachments;
            for(int k=0; k<attachments.size(); k++) {
                linkedFiles.add(attachments.get(k));
            }
        }

        ApplicationCRA applicationCRA = (ApplicationCRA) getApplicationContext();
        File tmpFolder = applicationCRA.tmpFolder;
        File[] files = tmpFolder.listFiles();
        if(files!=null){
            for (int i=0; i<files.length; i++) {
                if (!linkedFiles.contains(files[i].getAbsolutePath())) {
                    Log.i("removeUnlinkedTmpFiles", "remove unlinked file: "+files[i].getAbsolutePath());
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Only opens the accessibility settings with a hint toast; whether the user then enables the
     * service is not checked again here.
     */
    private void checkGmailReceiverEnabled() {
        if(!isAccessibilityServiceEnabled(this, GmailReceiver.class)) {
            Intent settingsIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(settingsIntent);
            Toast.makeText(this, getString(R.string.toast_accessibility_service), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks whether the flattened component name appears as a substring of the secure setting, a
     * containment test rather than an exact match; a missing setting gives false.
     */
    public static boolean isNotificationListenerServiceEnabled(Context context, Class<?> notificationListenerService) {
        ComponentName cn = new ComponentName(context, notificationListenerService);
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        final boolean enabled = flat != null && flat.contains(cn.flattenToString());
        return enabled;
    }

    /**
     * The secure setting holds colon-separated flattened component names; each is parsed and
     * compared for equality with the component of the given class in this app. A missing setting
     * gives false, and entries that do not parse are skipped.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> accessibilityService) {
        ComponentName expectedComponentName = new ComponentName(context, accessibilityService);

        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServicesSetting == null)
            return false;

        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            if (enabledService != null && enabledService.equals(expectedComponentName))
                return true;
        }

        return false;
    }

    /**
     * Opens the system screen that asks the user to activate DeviceAdmin, passing the component in
     * EXTRA_DEVICE_ADMIN; nothing happens when it is already active.
     */
    private void checkDeviceAdmin() {
        DevicePolicyManager mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName adminName = new ComponentName(this, DeviceAdmin.class);

        if (!mDPM.isAdminActive(adminName)) {
            Intent activateDeviceAdminIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            activateDeviceAdminIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminName);
            startActivity(activateDeviceAdminIntent);
        }
    }


    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // The flavour is chosen by comparing resource strings, so the item order in each branch
        // must match the position cases in onListItemSelected.
        if(getString(R.string.app_name).equals(getString(R.string.app_name_fishing))) {
            items.add(new ListItem(getString(R.string.main_activity_pending)));
            items.add(new ListItem(getString(R.string.main_activity_pavac)));
            items.add(new ListItem(getString(R.string.main_activity_phf)));
            items.add(new ListItem(getString(R.string.main_activity_other)));
        } else if (getString(R.string.app_name).equals(getString(R.string.app_name_research))) {
            items.add(new ListItem(getString(R.string.main_activity_researchdevice)));
            items.add(new ListItem(getString(R.string.main_activity_other)));
        } else {
            items.add(new ListItem(getString(R.string.main_activity_pending)));
            items.add(new ListItem(getString(R.string.main_activity_pavac)));
            items.add(new ListItem(getString(R.string.main_activity_phf)));
            items.add(new ListItem(getString(R.string.main_activity_other)));
            items.add(new ListItem(getString(R.string.main_activity_researchdevice)));
            Log.d("ERROR", "INCORRECT Version : app_name "+ getString(R.string.app_name) + " should be app_name_fishing " + getString(R.string.app_name_fishing) + "or app_name_research " + getString(R.string.app_name_research));
        }
        // Runs after the items are added, so every list load also checks network state.
        checkNetwork();
    }

    @Override
    public void onListItemSelected(int pos, ListItem listItem) {
        super.onListItemSelected(pos, listItem);

        // Positions follow the item order of onListValuesLoad for the same flavour: fishing uses 0
        // to 3, research 0 to 1 and the fallback 0 to 4; any other position does nothing.
        if(getString(R.string.app_name).equals(getString(R.string.app_name_fishing))) {
            switch(pos) {
                case 0:
                    startActivityForResult(PendingInterventionPavac.class, REQ_NONE);
                    break;
                case 1:
                    startActivityForResult(PavacSelect.class, REQ_NONE);
                    break;
                case 2:
                    startActivityForResult(Phf.class, REQ_NONE);
                    break;
                case 3:
                    startActivityForResult(Other.class, REQ_NONE);
                    break;
            }
        } else if (getString(R.string.app_name).equals(getString(R.string.app_name_research))) {
            switch(pos) {
                case 0:
                    startActivityForResult(SelectResearchDevice.class, REQ_NONE);
                    break;
                case 1:
                    startActivityForResult(Other.class, REQ_NONE);
                    break;
            }
        } else {
        switch(pos) {
            case 0:
                startActivityForResult(PendingInterventionPavac.class, REQ_NONE);
                break;
            case 1:
                startActivityForResult(PavacSelect.class, REQ_NONE);
                break;
            case 2:
                startActivityForResult(Phf.class, REQ_NONE);
                break;
            case 3:
                startActivityForResult(Other.class, REQ_NONE);
                break;
            case 4:
                startActivityForResult(SelectResearchDevice.class, REQ_NONE);
                break;
        }
            Log.d("ERROR", "INCORRECT Version : app_name "+ getString(R.string.app_name) + " should be app_name_fishing " + getString(R.string.app_name_fishing) + "or app_name_research " + getString(R.string.app_name_research));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.settings:
                // Fully qualified because android.provider.Settings is imported under the same
                // simple name.
                startActivity(re.cra_peche.cra_peche.views.common.Settings.class);
                break;
        }
        // Returns false even after the settings item has been handled.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the list after any child returns, whatever the request or result code.
        refresh();
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }


}
