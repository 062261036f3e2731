/*
 * Handles incoming SMS broadcasts: the message parts are joined, the sender is matched against the
 * stored server numbers, and a known sender's number is stored as the local preferred one. The
 * text is then parsed into an SmsCRA and dispatched by type. Dispatch clears pending
 * acknowledgements on the shared SmsSender and opens an alert screen for new intervention
 * requests. It records or discards a local intervention and its location tracking when an
 * acceptance arrives, and answers log requests with an acknowledgement. Unknown senders are served
 * only for valid log requests.
 */
package re.cra_peche.cra_peche.utils.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNamesREQ;
import re.cra_peche.cra_peche.db.remote.phonenum.Phonenum;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.Info;
import re.cra_peche.cra_peche.views.intervention.alert.AlertIntervention;

public class SmsReceiver extends BroadcastReceiver{

    private static final String TAG = "SmsReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Element 0 is the sender address and element 1 the full body; both are empty strings when
        // the intent carries no PDUs.
        String[] sms = readSMS(intent);

        String phoneNumber = sms[0];
        String text = sms[1];

        // check if this phone number is in server phonenum list
        // if it's not filter the received message for log sending
        Phonenum serverPhonenum = getServerPhonenum(context, phoneNumber);
        // Senders whose address contains the marker string bypass the phone-number table; for them
        // serverPhonenum may be null, which is why the preference update below is skipped for
        // them.
        if (serverPhonenum != null || phoneNumber.contains("CRA-PECHE")) {

            Log.i(TAG, "SMS from " + phoneNumber + " : " + text);

            // if it's not a GMail
            if (!phoneNumber.contains("CRA-PECHE")) {

                // set the local preferred phone number
                PhonenumREQ phonenumREQ = new PhonenumREQ(context);
                phonenumREQ.setLocalPref(serverPhonenum.id);
                Log.i(TAG, "Set local pref to : " + serverPhonenum.phonenum);
            }

            processSMS(context, new SmsCRA(text), phoneNumber);
            // Stops lower-priority receivers from also getting this SMS when it arrives as an
            // ordered broadcast.
            abortBroadcast();

        }

        // sms received from a non-registered phone
        else {
            // Even unregistered senders get a log reply, but only for a message that passes type
            // validation and has type log.
            SmsCRA smsCRA = new SmsCRA(text);
            if (smsCRA.isValid(context) && smsCRA.getType().equals("log")) {
                sendLogFile(context, smsCRA, phoneNumber);
            }
            else {
                Log.i(TAG, "SMS from XXXXXXXXXX, ignored");
            }
        }
    }

    public void processGmail(Context context, SmsCRA smsCRA){
        processSMS(context, smsCRA, "");
    }

    /**
     * Ack handling runs before the type switch, so any valid message carrying an a field clears
     * its pending entry whatever its type; invalid messages are dropped entirely.
     */
    private void processSMS(Context context, SmsCRA smsCRA, String Sender){

        if(smsCRA.isValid(context)){

            // check if it's an ack
            String ackId = smsCRA.getAckId();
            if(ackId != null){
                SmsSender smsSender = SmsSender.getInstance(context);
                // Removing the id makes the retry chain in SmsSender stop at its next alarm, since
                // it resends only ids still in this list.
                smsSender.smsIds.remove(ackId);
                Log.i(TAG, "Acknowledge message : " + ackId);
            }

            // handle the message
            switch (smsCRA.getType()) {
                case "dn":
                    showInterventionNotif(context, smsCRA.getField("b"), smsCRA.getField("e"), smsCRA.getField(SmsCRA.messageIdTag));
                    break;
                case "dc":
                    fishermenAccepted(context, smsCRA);
                    break;
                case "log":
                    sendLogFile(context, smsCRA, Sender);
                    break;
                // A pure acknowledgement of type a needs nothing beyond the removal above.
                case SmsCRA.ackIdTag:
                    break;
                default:
                    Log.w(TAG, "Message of type : " + smsCRA.getType() + " not expected, ignored");
                    break;
            }

        } else {
            Log.w(TAG, "Message not valid, ignored");
        }

    }

    /**
     * Each PDU is one part of a possibly multipart SMS; bodies are concatenated in order and the
     * address of the last part is kept.
     */
    private String[] readSMS(Intent intent){

        String phoneNumber = "";
        String text = "";

        Bundle extras = intent.getExtras();

        if ( extras != null )
        {

            Object[] smsextras = (Object[]) extras.get("pdus"); // message PDU

            if(smsextras != null) {

                for (int i = 0; i < smsextras.length; i++) {
                    SmsMessage smsmsg = SmsMessage.createFromPdu((byte[]) smsextras[i]);

                    phoneNumber = smsmsg.getOriginatingAddress();
                    text += smsmsg.getMessageBody();

                }

            }

        }

        return new String[]{phoneNumber, text};

    }

    /**
     * Triggers the log upload, then replies with a message of type a whose a field echoes the
     * incoming m field. The reply is sent once, directly to the given sender, through the overload
     * that skips acknowledgement tracking.
     */
    private void sendLogFile(Context context, SmsCRA smsCRA, String Sender) {

        ToolBox.sendLogFile();
        Map<String, String> smsMap = new HashMap<String, String>();
        smsMap.put(SmsCRA.typeTag, SmsCRA.ackIdTag);
        smsMap.put(SmsCRA.ackIdTag,smsCRA.getField(SmsCRA.messageIdTag));
        SmsSender smsSender = SmsSender.getInstance(context);
        smsSender.send(new SmsCRA(smsMap), Sender);

    }

    /**
     * The acceptance message carries f (the accepting fisherman's id), b (buoy), e (event) and m
     * (message id); any alert shown for the event is dismissed first.
     */
    private void fishermenAccepted(Context context, SmsCRA smsCRA){

        // get local fishermen id
        ConfigREQ configREQ = new ConfigREQ(context);
        Config config = configREQ.get();

        String fishermenID = smsCRA.getField("f");
        String buoyID = smsCRA.getField("b");
        String eventID = smsCRA.getField("e");
        String messageID = smsCRA.getField(SmsCRA.messageIdTag);

        ToolBox.sendDismissAlertBroadcast(context, eventID);

        // check if the received fishermen id match this fishermen id
        InterventionPavacREQ interventionPavacREQ = new InterventionPavacREQ(context);
        InterventionPavac interventionPavac = interventionPavacREQ.get(eventID);
        // The config id is turned into a string for comparison, so f must match it exactly as
        // text.
        if(fishermenID.equals("" + config.fishermen_id)) {

            // A stored intervention for the event means tracking already runs, so a repeated
            // acceptance does not start a second tracking session.
            if(interventionPavac == null) {
                LocationController locationController = LocationController.getInstance(context);
                // insert a new pavacIntervention and start tracking
                interventionPavac = new InterventionPavac();
                interventionPavac.id = eventID;
                // The stored buoy id is the received b value with the MLI prefix added.
                interventionPavac.buoyID = "MLI" + buoyID;
                interventionPavac.locationTrackingID = locationController.startTracking();
                interventionPavacREQ.insert(interventionPavac);
            }

            showInfoFishermenAccepted(context, buoyID, eventID);
        }
        else {
            // Another fisherman took the event, so any tracking and intervention this device holds
            // for it are stopped and deleted: the tracking row first, then the intervention.
            if(interventionPavac != null) {
                LocationController.getInstance(context).stopTracking(interventionPavac.locationTrackingID);
                LocationTrackingREQ locationTrackingREQ = new LocationTrackingREQ(context);
                locationTrackingREQ.delete(locationTrackingREQ.get(interventionPavac.locationTrackingID));
                interventionPavacREQ.delete(interventionPavac);
            }
            showInfoOtherFishermenAccepted(context, buoyID, eventID, fishermenID);
        }

        // The acknowledgement is sent in both branches, through the sender's normal routing for
        // type a messages rather than to a specific number.
        Map<String, String> smsMap = new HashMap<String, String>();
        smsMap.put(SmsCRA.typeTag, SmsCRA.ackIdTag);
        smsMap.put(SmsCRA.ackIdTag,messageID);
        SmsSender smsSender = SmsSender.getInstance(context);
        smsSender.send(new SmsCRA(smsMap));

    }

    /**
     * Opens the alert screen with the buoy, event and message ids as extras only when no
     * intervention exists locally for the event, so repeated requests for an event already
     * accepted here are dropped.
     */
    private void showInterventionNotif(Context context, String buoyID, String eventID, String messageID){

        ToolBox.sendDismissAlertBroadcast(context, eventID);

        InterventionPavacREQ interventionPavacREQ = new InterventionPavacREQ(context);
        InterventionPavac interventionPavac = interventionPavacREQ.get(eventID);

        // check if the fishermen has already give commitment for this event

        // if not, show alert activity
        if(interventionPavac == null) {
            Intent intent = new Intent(context.getApplicationContext(), AlertIntervention.class);
            intent.putExtra(context.getString(R.string.intent_buoy_id), buoyID);
            intent.putExtra(context.getString(R.string.intent_event_id), eventID);
            intent.putExtra(context.getString(R.string.intent_message_id), messageID);
            startNewActivity(context, intent);
        }
        // if yes, ignored
        else {
            Log.i(TAG, "Fishermen already accepted event " + eventID + ", ignored");
        }
    }

    private void showInfoFishermenAccepted(Context context, String buoyID, String eventID) {

        String infoText = context.getString(R.string.info_fishermen_accepted);
        // Fills the $event$ and $buoy$ placeholders in the localized text.
        infoText = infoText.replace("$event$", eventID);
        infoText = infoText.replace("$buoy$", buoyID);
        Intent intent = new Intent(context.getApplicationContext(), Info.class);
        intent.putExtra(context.getString(R.string.intent_info), infoText);
        startNewActivity(context, intent);
    }

    private void showInfoOtherFishermenAccepted(Context context, String buoyID, String eventID, String fishermenID) {

        // Looks the accepting fisherman's name up by the received id to fill the $firstname$ and
        // $lastname$ placeholders.
        String firstname = new FishermensNamesREQ(context).get(fishermenID).firstname;
        String lastname = new FishermensNamesREQ(context).get(fishermenID).lastname;

        String infoText = context.getString(R.string.info_other_fishermen_accepted);
        infoText = infoText.replace("$event$", eventID);
        infoText = infoText.replace("$buoy$", buoyID);
        infoText = infoText.replace("$lastname$", lastname);
        infoText = infoText.replace("$firstname$", firstname);
        Intent intent = new Intent(context.getApplicationContext(), Info.class);
        intent.putExtra(context.getString(R.string.intent_info), infoText);
        startNewActivity(context, intent);


    }

    private void startNewActivity(Context context, Intent intent) {

        // A receiver's context is not an activity, so NEW_TASK is needed to start an activity from
        // it; together with MULTIPLE_TASK, each info or alert screen opens in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        Log.i("startNewActivity", intent.getClass().getName());

        context.startActivity(intent);

    }

    /**
     * Matches on the last nine characters of the trimmed numbers, so a number written with an
     * international prefix and the same number written with a leading zero compare equal when
     * their final nine characters agree. Numbers of nine characters or fewer never match. The scan
     * does not stop early, so the last matching entry wins, and null means no match.
     */
    private Phonenum getServerPhonenum(Context context, String phoneNumber) {

        Phonenum phonenum = null;
        String senderPhoneNumber = phoneNumber.trim();

        // compare only the last 9 digits
        if(senderPhoneNumber.length() > 9) {
            senderPhoneNumber = senderPhoneNumber.substring(senderPhoneNumber.length() - 9, senderPhoneNumber.length());

            PhonenumREQ phonenumREQ = new PhonenumREQ(context);
            List<Phonenum> phonenums = phonenumREQ.getAll();
            for (int i = 0; i < phonenums.size(); i++) {
                String serverPhoneNumber = phonenums.get(i).phonenum.trim();

                if (serverPhoneNumber.length() > 9) {
                    serverPhoneNumber = serverPhoneNumber.substring(serverPhoneNumber.length() - 9, serverPhoneNumber.length());
                    if (senderPhoneNumber.equals(serverPhoneNumber)) {
                        phonenum = phonenums.get(i);
                    }
                }
            }
        }

        return phonenum;

    }

}
