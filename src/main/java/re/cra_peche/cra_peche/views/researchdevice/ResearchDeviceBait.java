/*
 * Records the baiting of a research device. Bait species and depth are picked in child list
 * activities, and a Confirm screen then returns a GPS position. With that, the record is sent by
 * SMS and email and logged in local history. The fields hold the form state: each RESULT_OK return
 * stores one value, then refresh() runs, and onListValuesLoad builds the rows from the current
 * fields. Type, weight, reuse and origin keep their defaults because no row starts their requests,
 * yet they are still sent with the SMS.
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
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruv;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruvREQ;
import re.cra_peche.cra_peche.db.remote.baittype.BaitType;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.common.form.bait.BaitBruvDepthList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitBruvList;

/**
 * Vue d'appâtage de déployeurs indépendants
 */
public class ResearchDeviceBait extends ListActivity {

    /**
     * Stays null if createImageFile throws in onCreate.
     */
    File photoFile;
    String photoPath;
    /**
     * onActivityResult tells returns apart by these request codes alone, so every value must stay
     * distinct.
     */
    final int REQ_BAIT_SPECIES = 0;
    final int REQ_BAIT_TYPE = 7;
    final int REQ_BAIT_WEIGHT = 1;
    final int REQ_BAIT_DEPTH = 4;
    final int REQ_BAIT_REUSED = 5;
    final int REQ_BAIT_FROM_FISHERMEN = 6;
    final int REQ_IMAGE_CAPTURE = 2;
    final int REQ_CONFIRM = 3;

    String researchDeviceID;
    /**
     * Until a species is picked, "NA" is looked up in onListValuesLoad and sent as the "zt" field.
     */
    String baitID = "NA";
    int baitWeight = 0;
    /**
     * -1 means no depth chosen yet, which keeps the depth text empty and hides the Confirm row.
     */
    int baitDepth = -1;
    int baitReUsed = 0; // Réutilisé ?
    int baitTypeID = 0; // Type d'appât
    /**
     * Only "y" and "n" map to display text. Any other non-empty value gives an empty text.
     */
    String baitFromFishermen = "n"; // Appât provenant d'une pêcherie ?
    String confirmLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        researchDeviceID = getIntent().getStringExtra("intent_researchdevice_id");
        this.setTitle(getString(R.string.researchdevice_bait_title) + " : " + researchDeviceID);

        // If the file can't be created, the exception is only printed and the activity carries on.
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation de l'activité d'appâtage du BRUV.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> listItems) {

        String baitType;
        String pavacBaitSpecies = "";
        String pavacBaitDepth = "";
        String pavacBaitWeight = "";
        String pavacBaitReUsed = "";
        String pavacBaitFromFishermen = "";

        // Nom vernaculaire de l'appât
        pavacBaitSpecies = "";
        // If no bait matches baitID, the species text stays empty, so Confirm is not offered.
        BaitBruv bait = new BaitBruvREQ(this).get(baitID);
        if (bait != null) {
            pavacBaitSpecies = bait.namefr;
        }

        // Poids de l'appât
        if (baitWeight != -1) {
            pavacBaitWeight = "" + baitWeight + " " + getString(R.string.bait_weight_unit);
        }

        // Profondeur de l'appât
        pavacBaitDepth = "";
        // For example, a depth of 20 shows "20" followed by the depth unit string, while -1 leaves
        // the text empty.
        if (baitDepth != -1) {
            pavacBaitDepth = "" + baitDepth + " " + getString(R.string.bait_depth_unit);
        }

        // Type d'appât
        baitType = "";
        BaitType type = new BaitTypeREQ(this).get(baitTypeID);
        if (type != null) {
            baitType = type.type;
        }

        // Précédemment utilisé
        pavacBaitReUsed = "";
        if (baitReUsed != -1) {
            pavacBaitReUsed = ToolBox.baitReUsedText(baitReUsed);
        }

        // Origine de l'appât
        if (!baitFromFishermen.equals("")) {
            pavacBaitFromFishermen = "";
            if (baitFromFishermen.equals("y")) {
                pavacBaitFromFishermen = getString(R.string.bait_from_fishermen_yes);
            } else if (baitFromFishermen.equals("n")) {
                pavacBaitFromFishermen = getString(R.string.bait_from_fishermen_no);
            }
        }

        if (photoPath == null) {
            photoPath = "";
        }

        // Species is row 0 and depth is row 1, matching cases 0 and 1 in onListItemSelected.
        listItems.add(new ListItem(getString(R.string.pavac_bait_species), pavacBaitSpecies));
        listItems.add(new ListItem(getString(R.string.pavac_bait_depth), pavacBaitDepth));

        // Confirm becomes row 2 only when both texts are non-empty. With a species set but a depth
        // of -1, only two rows exist, so case 2 cannot be reached.
        if (!pavacBaitSpecies.equals("") && !pavacBaitDepth.equals("")) {
            listItems.add(new ListItem(getString(R.string.confirm)));
        }
    }

    /**
     * Gestion des clics sur ListView.
     */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        Intent intent = null;

        switch (pos) {
            case 0: // Appâtage : choix espèce.
                startActivityForResult(BaitBruvList.class, REQ_BAIT_SPECIES);
                break;
            case 1: // Appâtage : choix profondeur.
                startActivityForResult(BaitBruvDepthList.class, REQ_BAIT_DEPTH);
                break;
            case 2:// Validation
                intent = new Intent(this, Confirm.class);
                // Passes true under the GPS key. The position Confirm returns is read back in
                // onActivityResult and sent as the "c" field.
                intent.putExtra(getString(R.string.intent_confirm_gps),true);
                startActivityForResult(intent, REQ_CONFIRM);
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation de l'opération :
     * - envoi du SMS et émail au serveur ;
     * - enregistre l'activité dans la base de données locale.
     */
    private void confirm() {
        // Must only run after confirmLocation has been set from the Confirm result.
        String gpsPos = confirmLocation;
        SmsCRA smsCRA;
        MailCRA mailCRA;
        Map<String, String> sms = new HashMap<>();

        // Each value goes in as a string, so an int depth of 20 becomes "20" and an unset weight
        // or type is sent as "-1" or "0" as it stands.
        sms.put("t", "rdp");
        sms.put("zt", baitID);
        sms.put("bt", ""+ baitTypeID);
        sms.put("po", ""+ baitWeight);
        sms.put("de", ""+ baitDepth);
        sms.put("ru", ""+ baitReUsed);
        sms.put("fz", baitFromFishermen);
        sms.put("rdid", researchDeviceID);
        sms.put("c", gpsPos);

        // Envoi SMS
        smsCRA = new SmsCRA(sms);
        SmsSender.getInstance(this).send(smsCRA);

        // Envoi eMail
        mailCRA = new MailCRA(getString(R.string.mail_researchdevice_bait_subject) + " : " + researchDeviceID, smsCRA.getText());
        MailSender.getInstance(this).send(mailCRA);

        // Enregistre l'activité dans la base de données locale local
        History history = new History();
        // The history entry stores the screen title, which is the bait title followed by " : " and
        // the device ID.
        history.text = getTitle().toString();
        new HistoryREQ(this).insert(history);
    }

    /**
     * Traitement du retour des activités appelées.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {

        // Canceled returns store nothing but still reach the refresh below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_BAIT_SPECIES:
                    // If the extra is missing, baitID becomes null, not "NA".
                    baitID = dataIntent.getStringExtra(getString(R.string.extra_result_bait_species));
                    break;
                case REQ_BAIT_TYPE:
                    // This and the other int results fall back to -1 when their extra is absent,
                    // which onListValuesLoad treats as unset where it checks for it.
                    baitTypeID = dataIntent.getIntExtra(getString(R.string.extra_result_bait_type), -1);
                    break;
                case REQ_BAIT_WEIGHT:
                    baitWeight = dataIntent.getIntExtra(getString(R.string.extra_result_bait_weight), -1);
                    break;
                case REQ_BAIT_DEPTH:
                    baitDepth = dataIntent.getIntExtra(getString(R.string.extra_result_bait_depth), -1);
                    break;
                case REQ_BAIT_REUSED:
                    baitReUsed = dataIntent.getIntExtra(getString(R.string.extra_result_bait_reused), -1);
                    break;
                case REQ_BAIT_FROM_FISHERMEN:
                    baitFromFishermen = dataIntent.getStringExtra(getString(R.string.extra_result_bait_from_fishermen));
                    break;
                case REQ_IMAGE_CAPTURE:
                    photoPath = photoFile.getAbsolutePath();
                    break;
                case REQ_CONFIRM:
                    confirmLocation =  dataIntent.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    // The order matters: the record is sent first, then RESULT_OK lets
                    // ResearchDevice close itself as well, then this screen finishes.
                    confirm();
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }

        // Runs after every return, canceled or not, including right after finish() on
        // confirmation.
        refresh();
    }
}
