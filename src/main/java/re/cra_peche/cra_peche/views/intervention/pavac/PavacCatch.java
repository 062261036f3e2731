/*
 * Records a catch for a PAVAC intervention and has no list of its own. onCreate loads the
 * intervention by the id in the intent, makes sure it has an Identification record, and opens the
 * FishIdentification form for that record. When the form returns RESULT_OK, confirm() advances the
 * intervention step, reads the identification back, and sends it as an SMS and as a mail with the
 * photo attached. On any result the screen then finishes, which returns the user to
 * PavacIntervention, where the advanced step is picked up.
 */
package re.cra_peche.cra_peche.views.intervention.pavac;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.identification.Identification;
import re.cra_peche.cra_peche.db.local.identification.IdentificationREQ;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.identification.FishIdentification;

public class PavacCatch extends ListActivity {
    /**
     * Request code for the identification form, checked in onActivityResult.
     */
    final int REQ_IDENTIFICATION = 0;

    String eventID;
    /**
     * The intervention whose step confirm() advances; loaded once in onCreate.
     */
    InterventionPavac intervention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        eventID = intent.getStringExtra(getString(R.string.intent_intervention_id));

        InterventionPavacREQ interventionPavacREQ = new InterventionPavacREQ(this);
        intervention = interventionPavacREQ.get(eventID);

        // An identificationID of -1 means no record exists yet. An empty Identification is
        // inserted and its new id saved on the intervention, so opening the catch screen again
        // reuses that same record.
        if(intervention.identificationID == -1) {
            IdentificationREQ identificationREQ = new IdentificationREQ(this);
            intervention.identificationID = identificationREQ.insert(new Identification());
            interventionPavacREQ.update(intervention);

            // Re-read after the update so the field holds what the database now stores.
            intervention = interventionPavacREQ.get(intervention.id);
        }

        Intent i;
        i = new Intent(this, FishIdentification.class);
        // The form gets only the identification id; confirm() later reads the record back by that
        // same id.
        i.putExtra(getString(R.string.intent_identification_id), intervention.identificationID);
        // prefix di_ for detachment identification
        i.putExtra(getString(R.string.intent_identification_event_id), "di_" + eventID);
        // Re-created while the form is open: that form still answers, so no second one opens.
        if (savedInstanceState == null) {
            startActivityForResult(i, REQ_IDENTIFICATION);
        }
    }

    /**
     * No rows: the screen exists only to launch the form and handle its result.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
    }

    private void confirm() {
        // modifie étape pas besoin de dumper les données (deja en base)
        intervention.step++;
        new InterventionPavacREQ(this).update(intervention);

        // envoyer sous format CRA fiche de saisie
        Identification identification = new IdentificationREQ(this).get(intervention.identificationID);

        Map<String, String> smsText = new HashMap<>();
        smsText.put("t", "di");
        smsText.put("e", eventID);
        smsText.put("g", identification.speciesID + identification.sex);
        // The empty-string prefix turns size into text for the map; the same is done for poids
        // below.
        smsText.put("s", "" + identification.size);
        smsText.put("c", identification.gpsPos);
        smsText.put("dt", identification.dateTime);
        smsText.put("p", identification.release);
        // An empty infos field is sent as "NA", so that key never carries an empty value.
        smsText.put("i", identification.infos.equals("") ? "NA" : identification.infos);
        smsText.put("h", identification.hookPosID);
        smsText.put("fc", identification.fishConditionID);
        smsText.put("w", "" + identification.poids);
        SmsCRA smsCRA = new SmsCRA(smsText);
        SmsSender.getInstance(this).send(smsCRA);

        MailCRA mailCRA = new MailCRA(getString(R.string.mail_catch_subject), smsCRA.getText());
        // The photo goes only with the mail; the SMS carries text alone.
        mailCRA.addAttachments(identification.photoPath);

        MailSender.getInstance(this).send(mailCRA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Identification identification = new IdentificationREQ(this).get(intervention.identificationID);

        if(resultCode == RESULT_OK) {
            // The step advances and the messages are sent only when the form was confirmed.
            if (requestCode == REQ_IDENTIFICATION) {
                confirm();
            }
        }

        // Finishes on every result, so cancelling the form also leaves this screen with the step
        // unchanged.
        finish();
    }
}
