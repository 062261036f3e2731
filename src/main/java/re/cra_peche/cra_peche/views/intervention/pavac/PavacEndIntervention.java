/*
 * Ends a PAVAC intervention. A single row opens the shared Confirm screen, and a RESULT_OK from it
 * runs confirm(). confirm() advances the step, stops the location tracking that was started when
 * the alert was accepted, writes the track to a file, and sends an end message by SMS plus a mail
 * with the track attached. The screen then returns RESULT_OK to PavacIntervention and finishes.
 * There, the step now above 2 leads to deletion and a history entry.
 */
package re.cra_peche.cra_peche.views.intervention.pavac;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;

public class PavacEndIntervention extends ListActivity {
    final int REQ = 0;

    InterventionPavac intervention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The intervention is loaded before super.onCreate runs, so the field is already set for
        // anything the base setup calls.
        String id = intent.getStringExtra(getString(R.string.intent_intervention_id));

        // faire une fonction commune "getInterventionFromIntent"

        InterventionPavacREQ interventionREQ = new InterventionPavacREQ(this);
        intervention = interventionREQ.get(id);

        super.onCreate(savedInstanceState);
        setTitle(R.string.pavac_end_intervention_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        ListItem item = new ListItem(getString(R.string.pavac_end_intervention_confirm));
        list.add(item);
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);

        switch(position) {
            case 0:
                startActivityForResult(Confirm.class, REQ);
                break;
        }
    }

    private void confirm() {
        // In PavacIntervention, a step past 2 marks the intervention closed; that screen then
        // deletes it and records it in history.
        intervention.step++;
        new InterventionPavacREQ(this).update(intervention);

        // stopper tracking
        LocationController.getInstance(this).stopTracking(intervention.locationTrackingID);

        // envoyer track
        String gpsTrackFile = LocationController.getInstance(this).dumpTrackingToFile(intervention.locationTrackingID);

        Map<String, String> smsText = new HashMap<>();
        smsText.put("t", "de");
        smsText.put("e", intervention.id);

        SmsCRA smsCRA = new SmsCRA(smsText);
        SmsSender.getInstance(this).send(smsCRA);

        // The mail subject adds the prefixed buoy id, while the SMS carries only the type and the
        // event id.
        MailCRA mailCRA = new MailCRA(getString(R.string.mail_intervention_pavac_end_subject) + " : " + intervention.buoyID, smsCRA.getText());
        mailCRA.addAttachments(gpsTrackFile);

        MailSender.getInstance(this).send(mailCRA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            if (requestCode == REQ) {
                confirm();
                // Finishing here returns to PavacIntervention, which reloads and finds the
                // advanced step.
                setResult(RESULT_OK);
                finish();
            }
        }

        // Also reached on a cancel, leaving this screen open with its single row.
        refresh();
    }
}
