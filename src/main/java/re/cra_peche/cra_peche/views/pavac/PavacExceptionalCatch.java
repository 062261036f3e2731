/*
 * Reports an exceptional catch at the buoy named in the launching intent. On first creation it
 * inserts an empty Identification row, derives a short event id from that row's id, and
 * immediately opens the FishIdentification form on it. The list itself shows nothing. When the
 * form returns, the row is read again from the database: a RESULT_OK result sends it as an SMS,
 * mails the same text with the photo and logs a history entry, while any other result deletes the
 * row. In both cases the activity then finishes. The row id is kept in the saved state so that a
 * re-created activity reattaches to the same row instead of inserting another.
 */
package re.cra_peche.cra_peche.views.pavac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.identification.Identification;
import re.cra_peche.cra_peche.db.local.identification.IdentificationREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.identification.FishIdentification;

public class PavacExceptionalCatch extends ListActivity
{
    /**
     * Requests
     */
    final int REQ_IDENTIFICATION = 0;

    String buoyID;
    Identification identification;
    String eventID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The buoy id from the intent is used only when the report is sent: shortened in the SMS,
        // in full in the history text.
        buoyID = getIntent().getStringExtra(getString(R.string.intent_pavac_id));
        super.onCreate(savedInstanceState);

        // Create identification to get an event id
        IdentificationREQ idReq = new IdentificationREQ(this);
        // Re-created while the form is open: the form still answers, for the row it was given.
        if (savedInstanceState != null) {
            // The row id stored by onSaveInstanceState reloads the same Identification. No new
            // form is started here, because the form that is already open still delivers its
            // result to onActivityResult.
            identification = idReq.get(savedInstanceState.getInt(getString(R.string.intent_identification_id)));
            eventID = ToolBox.shortIDFromInt(identification.id);
            return;
        }
        // The id returned by insert is used to reload the fresh row. Its database id then becomes
        // the event id shown in the form and sent in the SMS.
        identification = idReq.get(idReq.insert(new Identification()));
        eventID = ToolBox.shortIDFromInt(identification.id);

        // Force transition to catch id form
        Intent idIntent = new Intent(this, FishIdentification.class);
        idIntent.putExtra(getString(R.string.intent_identification_id), identification.id);
        // The form gets the row to fill and the event id prefixed with "ei_", the same code that
        // confirm sends as the SMS type.
        idIntent.putExtra(getString(R.string.intent_identification_event_id), "ei_" + eventID);
        startActivityForResult(idIntent, REQ_IDENTIFICATION);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Without this, the re-created activity could not find the row and the form's result would
        // apply to nothing.
        outState.putInt(getString(R.string.intent_identification_id), identification.id);
    }

    /**
     * Left empty on purpose: this screen has no rows of its own and only hosts the identification
     * form.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> list)
    {
    }


    @Override
    public void onListItemSelected(int index, ListItem item)
    {
        super.onListItemSelected(index, item);
    }

    private void confirm()
    {
        // Setup sms
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("t", "ei");
        smsMap.put("le", eventID);
        // Species id and sex are joined into one value with no separator between them.
        smsMap.put("g", identification.speciesID + identification.sex);
        smsMap.put("s", identification.size + "");
        smsMap.put("c", identification.gpsPos);
        smsMap.put("dt", identification.dateTime);
        smsMap.put("p", identification.release);
        // An empty infos text is sent as "NA", so this field is never blank in the message.
        smsMap.put("i", identification.infos.equals("") ? "NA" : identification.infos);
        smsMap.put("b", ToolBox.shortBuoyID(buoyID));
        smsMap.put("h", identification.hookPosID);
        smsMap.put("fc", identification.fishConditionID);
        smsMap.put("w", identification.poids + "");
        SmsCRA sms = new SmsCRA(smsMap);

        SmsSender.getInstance(this).send(sms);

        // Setup mail
        MailCRA mail = new MailCRA(getString(R.string.mail_exceptional_catch_subject), sms.getText());
        mail.addAttachments(identification.photoPath);
        MailSender.getInstance(this).send(mail);

        // Add history
        History newHistory = new History();
        newHistory.text = getString(R.string.pavac_exceptional_catch) + " : " + buoyID;
        new HistoryREQ(this).insert(newHistory);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        IdentificationREQ idReq = new IdentificationREQ(this);
        // The form writes its answers to the database, so the in-memory copy is stale until it is
        // reloaded here. confirm reads the reloaded fields.
        identification = idReq.get(identification.id);

        switch (requestCode)
        {
            case REQ_IDENTIFICATION:
                if (resultCode == Activity.RESULT_OK) confirm();
                else
                {
                    // The form was cancelled, so the placeholder row is removed and no empty
                    // identification is left behind.
                    idReq.delete(identification);
                }
                break;
        }

        // Finishes after any result, so the user never sees the empty list.
        finish();
    }
}
