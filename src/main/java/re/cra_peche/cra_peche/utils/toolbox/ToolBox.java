/*
 * Static helpers for display text and support mail: short ID forms, coordinates in degrees and
 * decimal minutes, a bait reuse phrase and a duration string. configText reads device,
 * configuration, buoy, research device and phone number data through the request classes and
 * builds a multi-line report. sendLogFile puts that report in the body of a mail, attaches the log
 * files and hands the mail to the shared MailSender.
 */
package re.cra_peche.cra_peche.utils.toolbox;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.buoy.Buoy;
import re.cra_peche.cra_peche.db.remote.buoy.BuoyREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.db.remote.phonenum.Phonenum;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumREQ;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDevice;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDeviceREQ;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;

public class ToolBox {

    /**
     * Keeps the last three characters, so "BU0421" gives "421"; an ID shorter than three
     * characters makes substring throw.
     */
    public static String shortBuoyID(String buoyID) {
        return buoyID.substring((buoyID.length()-3),buoyID.length());
    }

    /**
     * Reduces modulo 999, then pads to three digits: 42 gives "042", 1000 gives "001" and 999
     * gives "000"; a negative id keeps its minus sign.
     */
    public static String shortIDFromInt(int id) {
        return String.format("%03d",id%999);
    }

    /**
     * Zero and one have their own strings; any other count, negative included, fills the "$num$"
     * placeholder of the plural string.
     */
    public static String baitReUsedText(int n) {
        if(n == 0) {
            return ApplicationCRA.context.getString(R.string.bait_reused_0);
        } else if(n == 1) {
            return ApplicationCRA.context.getString(R.string.bait_reused_1);
        } else {
            return ApplicationCRA.context.getString(R.string.bait_reused_multiple).replace("$num$", n + "");
        }
    }

    /**
     * Example: -21.25 has 21 whole degrees and 0.25 × 60 = 15 minutes, giving "21°15.00'S".
     * Exactly 0 is labelled S because only positive values get N. Locale.ENGLISH keeps a dot as
     * the decimal separator whatever the device locale.
     */
    public static String latitudeToDecimalMinutes(double val) {
        String ori;
        if(val>0) {
            ori = "N";
        } else {
            ori = "S";
        }
        double dms = Math.abs(val);
        int deg = (int)Math.floor( dms );
        String mn = String.format(Locale.ENGLISH,"%.2f", ( (dms -deg )*60));
        return deg+"°"+mn+"'"+ori;
    }

    /**
     * Same steps as the latitude version, with E for positive values and W for zero or negative,
     * so 55.5 gives "55°30.00'E".
     */
    public static String longitudeToDecimalMinutes(double val) {
        String ori;
        if(val>0) {
            ori = "E";
        } else {
            ori = "W";
        }
        double dms = Math.abs(val);
        int deg = (int)Math.floor( dms );
        String mn = String.format(Locale.ENGLISH,"%.2f", ( (dms -deg )*60));
        return deg+"°"+mn+"'"+ori;
    }

    /**
     * The action name and the extra key both come from string resources, so a receiver must use
     * the same resources to match the action and read the event ID.
     */
    public static void sendDismissAlertBroadcast(Context context, String eventID) {
        Intent intent = new Intent();
        intent.setAction(context.getString(R.string.intent_dismiss_alert));
        intent.putExtra(context.getString(R.string.extra_result_dismiss_alert_id), eventID);
        Log.i("sendDismissAlertBroadcast", eventID);
        context.sendBroadcast(intent);
    }
    /**
     * The IMEI line always comes first; without READ_PHONE_STATE it stays "unknown". A
     * fishermen_id of -1 marks an unconfigured app and ends the report after one more line;
     * otherwise the time since the last update and every field follow.
     */
    public static String configText() {
        Context context = ApplicationCRA.context;
        String configText = "";
        String imei = "unknown";
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ){
            imei = telephonyManager.getDeviceId();
        }
        configText += context.getString(R.string.settings_imei);
        configText += " : "+imei + "\n\n";

        ConfigREQ configREQ;
        configREQ = new ConfigREQ(context);
        Config config = configREQ.get();
        if(config.fishermen_id == -1) {
            configText += context.getString(R.string.settings_not_configured) + "\n";
        } else {
            configText += context.getString(R.string.settings_last_update);
            configText += " : "+ durationFormat((System.currentTimeMillis() - config.lastUpdate)) + "\n\n";

            BuoyREQ buoyREQ = new BuoyREQ(context);
            List<Buoy> buoyList = buoyREQ.getAll();
            String tmp = "";
            // Each ID is followed by ", ", so the text keeps a trailing separator and is empty
            // when there are no buoys.
            for(int i=0; i<buoyList.size(); i++) {

                tmp += buoyList.get(i).id + ", ";
            }
            String buoyS = tmp;

            ResearchDeviceREQ researchDeviceREQ = new ResearchDeviceREQ(context);
            List<ResearchDevice> researchDeviceList = researchDeviceREQ.getAll();
            tmp = "";
            for(int i=0; i<researchDeviceList.size(); i++) {

                tmp += researchDeviceList.get(i).id + ", ";
            }
            String researchDeviceS = tmp;


            String version = "unknown";
            // The version name falls back to "unknown" if the package lookup fails.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            configText += context.getString(R.string.settings_fishermen_name);
            configText += " : "+config.fishermen_lastname+" "+config.fishermen_firstname + "\n";
            configText += context.getString(R.string.settings_fishermen_appphonenumber);
            configText += " : "+config.fishermen_appphonenumber + "\n";
            configText += context.getString(R.string.settings_fishermen_phonenumber);
            configText += " : "+config.fishermen_phonenumber + "\n";
            configText += context.getString(R.string.settings_fishermen_email);
            configText += " : "+config.fishermen_email + "\n";
            configText += context.getString(R.string.settings_fishermen_app_email);
            configText += " : "+config.fishermen_app_email + "\n";
            configText += context.getString(R.string.settings_fishermen_descr);
            configText += " : "+config.fishermen_descr + "\n";
            configText += context.getString(R.string.settings_fishermen_area);
            configText += " : "+config.fishermen_area + "\n";
            configText += context.getString(R.string.settings_fishermen_buoy);
            configText += " : "+buoyS + "\n";
            configText += context.getString(R.string.settings_fishermen_researchdevices);
            configText += " : "+researchDeviceS + "\n";
            configText += context.getString(R.string.settings_server_email);
            configText += " : "+config.server_email + "\n";

            PhonenumREQ phonenumREQ = new PhonenumREQ(context);
            // Numbers are listed in the order getAllInSendingOrder returns them.
            List<Phonenum> phonenumList = phonenumREQ.getAllInSendingOrder();
            tmp = "";
            for(int i=0; i<phonenumList.size(); i++) {
                tmp += phonenumList.get(i).phonenum + ", ";
            }
            configText += context.getString(R.string.settings_server_phone);
            configText += " : "+tmp + "\n";

            configText += context.getString(R.string.settings_android_version);
            configText += " : "+ Build.VERSION.RELEASE + "\n";

            configText += context.getString(R.string.settings_app_version);
            configText += " : "+version + "\n";
        }
        return configText;
    }

    /**
     * Hours do not wrap at 24: 3723500 ms is 3723 s, giving "1h 2m 3s", and 90000000 ms gives "25h
     * 0m 0s".
     */
    public static String durationFormat(long value) {
        int sec = (int) (value/ 1000 % 60);
        int mn   = (int) (value/ 60000 % 60);
        int hour = (int) (value/ 3600000);
        return hour+"h "+mn+"m "+sec+"s";
    }

    public static void sendLogFile() {
        ToolBox.sendLogFile(ApplicationCRA.context.getString(R.string.mail_log_subject));
    }
    /**
     * The configText report becomes the body. Each log file is attached only if it exists, so a
     * mail carries zero, one or two attachments.
     */
    public static void sendLogFile(String subject) {
        MailCRA mailCRA = new MailCRA(subject, ToolBox.configText());

        File logFile = Log.getLogFile();
        File oldLogFile = Log.getOldLogFile();

        if(logFile.exists()){
            mailCRA.addAttachments(logFile.getAbsolutePath());
        }
        if(oldLogFile.exists()){
            mailCRA.addAttachments(oldLogFile.getAbsolutePath());
        }

        // Set before the mail is handed to the MailSender instance obtained from the application
        // context.
        mailCRA.setAttachmentsPersistency(true);
        MailSender.getInstance(ApplicationCRA.context).send(mailCRA);
    }
}
