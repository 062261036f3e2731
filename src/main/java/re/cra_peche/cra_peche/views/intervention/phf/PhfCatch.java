/*
 * Lists the catches of one PHF intervention and records new ones. The first row starts a catch: an
 * empty Identification is inserted, kept in a field and opened in FishIdentification.
 * onActivityResult re-reads that row and then either confirms it or deletes it if the form was
 * cancelled. Confirming appends the row's id to the intervention and sends an SMS and a mail. The
 * pending row's id is kept in the instance state so it survives re-creation.
 */
package re.cra_peche.cra_peche.views.intervention.phf;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.identification.Identification;
import re.cra_peche.cra_peche.db.local.identification.IdentificationREQ;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.db.remote.species.Species;
import re.cra_peche.cra_peche.db.remote.species.SpeciesREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.identification.FishIdentification;

public class PhfCatch extends ListActivity {
    final int REQ_IDENTIFICATION = 0;

    InterventionPhf intervention;
    /**
     * The catch being filled in; it is set when a new catch starts and read back when the form
     * returns.
     */
    Identification identification;

    /**
     * Short form of the intervention id, passed to the form with a "hi_" prefix and put in the
     * SMS.
     */
    String eventID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        int interventionID = intent.getIntExtra(getString(R.string.intent_intervention_id), -1);
        intervention = new InterventionPhfREQ(this).get(interventionID);
        eventID = ToolBox.shortIDFromInt(intervention.id);
        // Re-created while the form is open: the form's result goes to the row it was given.
        if (savedInstanceState != null) {
            identification = new IdentificationREQ(this).get(savedInstanceState.getInt(getString(R.string.intent_identification_id), -1));
        }
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.phf_catch_title));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when no catch is in progress, and onCreate then leaves identification
        // null.
        if (identification != null) {
            outState.putInt(getString(R.string.intent_identification_id), identification.id);
        }
    }

    public void onListValuesLoad(ArrayList<ListItem> listValues) {
        // Row 0 is always the new-catch action, so stored catches start at row 1, in the order of
        // intervention.identifications.
        listValues.add(new ListItem(getString(R.string.phf_catch_new)));

        IdentificationREQ identificationREQ = new IdentificationREQ(this);
        SpeciesREQ speciesREQ = new SpeciesREQ(this);

        for(int i = 0; i < intervention.identifications.size(); i++) {
            int id = Integer.parseInt(intervention.identifications.get(i));
            final Identification identification = identificationREQ.get(id);
            final Species specie = speciesREQ.get(identification.speciesID);

            // The label is the species' namefr, a space, then the size followed by the unit
            // string; a size of 42 gives the name, a space, "42" and the unit.
            ListItem fish = new ListItem(specie.namefr + " " + identification.size + getString(R.string.fish_size_unit));
            listValues.add(fish);
        }
    }

    public void onListItemSelected(final int pos, final ListItem item) {
        super.onListItemSelected(pos, item);
        // Only the first row acts; picking an existing catch does nothing beyond the base class
        // call.
        if(pos == 0) {
            final IdentificationREQ identificationREQ = new IdentificationREQ(this);
            // An empty row is inserted first so the form edits a record with a real id; get()
            // re-reads it by the id that insert() returns.
            identification = identificationREQ.get(identificationREQ.insert(new Identification()));
            final Intent intent = new Intent(this, FishIdentification.class);
            intent.putExtra(getString(R.string.intent_identification_id), identification.id);
            intent.putExtra(getString(R.string.intent_require_depth), true);
            intent.putExtra(getString(R.string.intent_identification_event_id), "hi_" + eventID);
            startActivityForResult(intent, REQ_IDENTIFICATION);
        }
    }

    private void confirm() {
        // The id is stored as a decimal string, which is what onListValuesLoad parses back, and
        // the intervention is saved before the messages are sent.
        intervention.identifications.add("" + identification.id);
        new InterventionPhfREQ(this).update(intervention);

        // envoi du sms + mail
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("t", "hi");
        smsMap.put("le", eventID); // l'id de l'évènement - calculé à l'initialisation de l'activity
        smsMap.put("g", identification.speciesID + identification.sex);
        smsMap.put("s", identification.size + "");
        smsMap.put("c", identification.gpsPos);
        smsMap.put("dt", identification.dateTime);
        smsMap.put("p", identification.release);
        smsMap.put("i", identification.infos.equals("") ? "NA" : identification.infos);
        smsMap.put("h", identification.hookPosID);
        smsMap.put("fc", identification.fishConditionID);
        smsMap.put("w", identification.poids + "");
        smsMap.put("de", identification.depth + "");

        SmsCRA smsCRA = new SmsCRA(smsMap);
        SmsSender.getInstance(this).send(smsCRA);

        // The mail body is the same text as the SMS, with the catch photo attached.
        MailCRA mailCRA = new MailCRA(getString(R.string.mail_phf_catch_subject), smsCRA.getText());
        mailCRA.addAttachments(identification.photoPath);
        MailSender.getInstance(this).send(mailCRA);
    }

    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IdentificationREQ identificationREQ = new IdentificationREQ(this);
        // The form wrote to the row in the database, so the field's copy is stale and is read
        // again by id before use.
        identification = identificationREQ.get(identification.id);
        switch(requestCode) {
            case REQ_IDENTIFICATION:
                if(resultCode == RESULT_OK) {
                    confirm();
                } else {
                    // A cancelled form would leave the empty row made in onListItemSelected, so it
                    // is removed and no catch without data stays stored.
                    identificationREQ.delete(identification);
                }
                break;
        }

        refresh();
    }
}
