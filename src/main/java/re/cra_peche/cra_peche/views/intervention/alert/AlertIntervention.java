/*
 * Shows an incoming PAVAC alert for the buoy and event named in the launching intent, plays a
 * sound, and lets the user accept or refuse it. Row 0 opens AcceptIntervention, and its boolean is
 * stored in accept. Once an answer exists, a confirm row appears that opens Confirm, and a
 * RESULT_OK from Confirm runs confirm(). On acceptance, confirm() starts location tracking, stores
 * a new InterventionPavac, sends an acknowledgement by SMS and by mail, and opens the pending
 * list; on refusal it only closes. While the screen exists, a broadcast receiver closes it when a
 * dismiss message names the same event id.
 */
package re.cra_peche.cra_peche.views.intervention.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.sound.NotifSound;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.intervention.PendingInterventionPavac;

public class AlertIntervention extends ListActivity {
    final int REQ_ACCEPT = 0;
    final int REQ_CONFIRM = 1;

    /**
     * Stays null until the user answers in AcceptIntervention; the Boolean wrapper lets "not
     * answered yet" be told apart from a refusal.
     */
    Boolean accept;

    String buoyID;
    /**
     * The buoy id with the MLI prefix is used for the title and the stored intervention, while the
     * SMS carries the bare buoyID.
     */
    String buoyIDFull;
    String eventID;
    /**
     * Echoed back under key "a" in the acknowledgement SMS.
     */
    String messageIdToAck;

    BroadcastReceiver dismissBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        buoyID = intent.getStringExtra(getString(R.string.intent_buoy_id));
        eventID = intent.getStringExtra(getString(R.string.intent_event_id));
        messageIdToAck = intent.getStringExtra(getString(R.string.intent_message_id));
        buoyIDFull = "MLI" + buoyID;

        setTitle(getString(R.string.alert_intervention_title) + eventID + "\n" + buoyIDFull);

        new NotifSound(this).play(1.0f);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerDismissReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDismissReceiver();
    }

    public void registerDismissReceiver(){
        dismissBroadcastReceiver = new DismissBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(getString(R.string.intent_dismiss_alert));
        registerReceiver(dismissBroadcastReceiver, intentFilter);
    }

    public void unregisterDismissReceiver(){
        // unregisterReceiver throws when the receiver is not registered; such a failure is only
        // logged, so destruction still completes.
        try {
            unregisterReceiver(dismissBroadcastReceiver);
        } catch (Exception e) {
            Log.w("AlertIntervention", "Exception while unregister dismiss receiver");
        }
    }


    public class DismissBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String extraDismissEventID = intent.getStringExtra(getString(R.string.extra_result_dismiss_alert_id));
            Log.i("DismissBroadcastReceiver", extraDismissEventID);
            // eventID is the receiver of the equals call, so a broadcast without the extra (null)
            // simply does not match. Only an alert for the same event closes.
            if(eventID.equals(extraDismissEventID)){
                Log.i("DismissBroadcastReceiver", "event " + eventID + " matched, dismiss");
                finish();
            }
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        // afficher action A faire

        ListItem item;

        String value = "";

        // With no answer yet, value stays empty, the accept row shows no value, and no confirm row
        // is added.
        if(accept != null) {
            if(accept) {
                value = getString(R.string.accept_intervention_true);
            } else {
                value = getString(R.string.accept_intervention_false);
            }
        }

        item = new ListItem(getString(R.string.alert_intervention_accept), value);
        list.add(item);

        // The confirm row exists only after an answer, so position 1 can only be chosen once
        // accept is non-null, which confirm() relies on.
        if(!value.equals("")) {
            item = new ListItem(getString(R.string.alert_intervention_confirm));
            list.add(item);
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        switch(position) {
            case 0:
                startActivityForResult(AcceptIntervention.class, REQ_ACCEPT);
                break;

            case 1:
                startActivityForResult(Confirm.class, REQ_CONFIRM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQ_ACCEPT:
                    // The default of true applies only if the extra is missing; AcceptIntervention
                    // always sets it.
                    accept = data.getBooleanExtra(getString(R.string.extra_result_accept_intervention), true);
                    break;

                case REQ_CONFIRM:
                    confirm();
                    break;
            }
        }

        // Refreshes after every result, even a cancel, so the accept value and the confirm row
        // match the latest answer.
        refresh();
    }

    public void confirm() {
        if(accept) {
            // try tracking location
            LocationController locationController = LocationController.getInstance(this);
            // The tracking id is stored with the intervention so PavacEndIntervention can later
            // stop this same track and dump it to a file.
            int locationTrackingID = locationController.startTracking();

            InterventionPavac interventionPavac = new InterventionPavac();
            interventionPavac.id = eventID;
            interventionPavac.buoyID = buoyIDFull;
            interventionPavac.locationTrackingID = locationTrackingID;
            InterventionPavacREQ interventionPavacREQ = new InterventionPavacREQ(this);
            interventionPavacREQ.insert(interventionPavac);

            // envoyer msg accepte
            Map<String, String> smsText = new HashMap<>();
            smsText.put("t", "da");
            smsText.put("b", buoyID);
            smsText.put("e", eventID);
            smsText.put("a", messageIdToAck);
            // The SMS text built from these keys is reused as the mail body below.
            SmsCRA smsCRA = new SmsCRA(smsText);
            SmsSender.getInstance(this).send(smsCRA);
            MailCRA mailCRA = new MailCRA(getString(R.string.mail_alert), smsCRA.getText());
            MailSender.getInstance(this).send(mailCRA);

            // Opening the pending list and finishing takes the alert off the back stack once the
            // intervention is stored.
            startActivity(PendingInterventionPavac.class);
            finish();
        }
        // accept == false : fermer la liste
        else {
            finish();
        }
    }

}
