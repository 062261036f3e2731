/*
 * Records the arrival step of a PAVAC intervention: the user first picks a trigger outcome in
 * PavacTrigger, then confirms through the Confirm screen with a GPS position requested. The chosen
 * outcome waits in falsePositive and the returned position in confirmLocation until confirm()
 * writes the outcome and an advanced step to the local store. It then sends the same key/value
 * report by SMS and by mail. The confirm row appears only after a trigger has been picked, and a
 * successful confirmation returns RESULT_OK to the caller and closes the screen.
 */
package re.cra_peche.cra_peche.views.intervention.pavac.arrival;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;

public class PavacArrival extends ListActivity {

    /**
     * Request codes let onActivityResult tell the two child screens apart; they only need to
     * differ from each other.
     */
    final int REQ_TRIGGER   = 0;
    final int REQ_CONFIRM   = 1;

    InterventionPavac intervention;
    /**
     * Boxed so that null can mean no trigger picked yet; while it is null the trigger row shows an
     * empty value and the confirm row is left out.
     */
    Boolean falsePositive = null;
    String confirmLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();

        // The intervention id arrives as a string extra, and the intervention is loaded before
        // super.onCreate so the field is already set when the inherited setup runs.
        String id = it.getStringExtra(getString(R.string.intent_intervention_id));
        intervention = new InterventionPavacREQ(this).get(id);

        super.onCreate(savedInstanceState);
        setTitle(R.string.pavac_arrival_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {

        // Trigger
        String trigger = "";
        if(falsePositive != null) {
            trigger = (falsePositive) ?
                    getString(R.string.pavac_trigger_falsePositive) :
                    getString(R.string.pavac_trigger_catch);

        }
        // Row 0; its position must match case 0 of onListItemSelected.
        list.add(new ListItem(  getString(R.string.pavac_arrival_trigger),
                                trigger                                     ) );

        // Confirm
        if( !trigger.equals("") ) {
            // Row 1 exists only once a trigger text is set, so position 1 can be selected only
            // after a trigger was chosen.
            list.add(new ListItem(getString(R.string.pavac_arrival_confirm)));
        }

    }

    @Override
    public void onListItemSelected(int position, ListItem value) {
        super.onListItemSelected(position, value);
        switch (position) {

            case 0: {
                Intent it = new Intent(this, PavacTrigger.class);
                startActivityForResult(it, REQ_TRIGGER);
                break;
            }
            case 1: {
                Intent it = new Intent(this, Confirm.class);
                // Asks the Confirm screen for a GPS position, which is read back from its result
                // in onActivityResult.
                it.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(it, REQ_CONFIRM);
                break;
            }
        }
    }

    private void confirm() {
        intervention.falsePositive = falsePositive;
        // The step is advanced and saved before the SMS and the mail go out.
        intervention.step++;
        new InterventionPavacREQ(this).update(intervention);

        String gpsPos = confirmLocation;

        Map<String, String> data = new HashMap<>();
        data.put("t", "dz");
        data.put("e", intervention.id);
        // Sends "0" for a false positive and "1" for a catch; falsePositive is set by then because
        // the confirm row only appears after a trigger is chosen.
        data.put("p", (intervention.falsePositive) ? "0" : "1");
        data.put("c", gpsPos);
        SmsCRA smsCRA = new SmsCRA(data);
        SmsSender.getInstance(this).send(smsCRA);

        // The mail body reuses the SMS text, so both channels carry the same report.
        MailCRA mailCRA = new MailCRA(
                getString(R.string.mail_arrival_subject),
                smsCRA.getText());
        MailSender.getInstance(this).send(mailCRA);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results leave the state unchanged; refresh() below still runs for every
        // result.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TRIGGER : {
                    // Falls back to false, the catch outcome, if the extra is absent.
                    falsePositive = data.getBooleanExtra(getString(R.string.extra_result_false_positive), false);
                    break;
                }
                case REQ_CONFIRM : {
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    // Saving and sending happen first, then RESULT_OK tells the caller the arrival
                    // step is done.
                    confirm();
                    setResult(RESULT_OK);
                    this.finish();
                    break;
                }
            }
        }
        refresh();
    }
}
