/*
 * Records the removal of a research device. A single row asks for confirmation. When Confirm
 * returns a GPS position, an "rdr" record is sent by SMS and email and logged in local history.
 * The activity then returns RESULT_OK and finishes. The bait condition and proportion fields are
 * never changed here, so they are always sent as "0". The photo file is created on start but not
 * used further.
 */
package re.cra_peche.cra_peche.views.researchdevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;

/**
 * Vue de la relève de déployeurs indépendant
 */
public class ResearchDeviceRemove extends ListActivity {

    File photoFile;
    String photoPath;
    /**
     * Only REQ_CONFIRM is handled in onActivityResult. The other codes are declared but never
     * started here.
     */
    final int REQ_BAIT_COND = 0;
    final int REQ_BAIT_PROP = 1;
    final int REQ_IMAGE_CAPTURE = 3;
    final int REQ_CONFIRM = 2;

    String researchDeviceID;
    /**
     * Sent as the "ze" field. No screen here sets it, so its value is 0.
     */
    int baitConditionID = 0; // Condition de l'appât restant
    int baitProp = 0; // Rapport entre la masse de l'appât consommé et l'appât total
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Récupère l'identifiant du BRUV
        researchDeviceID = getIntent().getStringExtra("intent_researchdevice_id");

        this.setTitle(getString(R.string.researchdevice_remove_title) + " n° " + researchDeviceID);

        // An IOException is only printed, and photoFile then stays null.
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation de l'activité de relève du BRUV.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> listItems) {

        // Re-reads the device ID from the launching intent each time the list is built.
        researchDeviceID = getIntent().getStringExtra("intent_researchdevice_id");
        // The only row, at position 0, so case 0 in onListItemSelected is the confirmation.
        listItems.add( new ListItem("Confirmer la relève du BRUV " + researchDeviceID+ " ?"));
    }

    /**
     * Gestion des clics sur ListView.
     */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        switch ( pos ) {
            case 0: // Validation
                Intent intent = new Intent(this, Confirm.class);
                // Passes true under the GPS key, so the position Confirm returns can fill the "c"
                // field.
                intent.putExtra(getString(R.string.intent_confirm_gps),true);
                startActivityForResult(intent, REQ_CONFIRM);
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation de l'opération.
     */
    private void confirm() {
        // Relies on confirmLocation having just been set from the Confirm result.
        String gpsPos = confirmLocation;
        SmsCRA smsCRA;
        MailCRA mailCRA;
        Map<String, String> sms = new HashMap<>();

        // "rdr" marks a removal record, as opposed to "rdp" for baiting, and the IDs and position
        // are sent as strings.
        sms.put("t", "rdr");
        sms.put("ze", ""+ baitConditionID);
        sms.put("pr", ""+ baitProp);
        sms.put("rdid", researchDeviceID);
        sms.put("c", gpsPos);

        // Envoi SMS
        smsCRA = new SmsCRA(sms);
        SmsSender.getInstance(this).send(smsCRA);

        // Envoi eMail
        mailCRA = new MailCRA(getString(R.string.mail_researchdevice_remove) + " : " + researchDeviceID, smsCRA.getText());
        MailSender.getInstance(this).send(mailCRA);

        // Enregistre l'activité dans la base de données locale local
        History history = new History();
        // The history entry is the title, for example the removal title, " n° " and the device ID.
        history.text = getTitle().toString();
        new HistoryREQ(this).insert(history);
    }

    /**
     * Traitement du retour des activités appelées.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {

        // Canceled returns and any other request code do nothing except refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CONFIRM:
                    confirmLocation =  dataIntent.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    // RESULT_OK tells ResearchDevice to finish too, so the user goes back past the
                    // action menu.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;

            }
        }
        // Called after every return, even after finish() on confirmation.
        refresh();
    }
}
