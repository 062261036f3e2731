/*
 * Collects the data for baiting one buoy: bait species, bait type, weight, depth, reuse, whether
 * it came from fishermen, and a photo. Each row opens a picker for one field, onActivityResult
 * stores the picked value, and the list is then rebuilt with the values filled in. A confirm row
 * is added only once every field has a value. It opens Confirm for a GPS position; on success
 * confirm() sends an SMS and a mail and logs the title to history, and the activity returns
 * RESULT_OK.
 */
package re.cra_peche.cra_peche.views.pavac;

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
import re.cra_peche.cra_peche.db.remote.bait.Bait;
import re.cra_peche.cra_peche.db.remote.bait.BaitREQ;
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
import re.cra_peche.cra_peche.views.common.form.bait.BaitDepthList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitFromFishermen;
import re.cra_peche.cra_peche.views.common.form.bait.BaitList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitReUsedList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitTypeList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitWeightList;

public class PavacBait extends ListActivity {
    /**
     * Request codes only need to be distinct; their values are not in row order (type is 7, photo
     * is 2).
     */
    final int REQ_BAIT_SPECIES = 0;
    final int REQ_BAIT_TYPE = 7;
    final int REQ_BAIT_WEIGHT = 1;
    final int REQ_BAIT_DEPTH = 4;
    final int REQ_BAIT_REUSED = 5;
    final int REQ_BAIT_FROM_FISHERMEN = 6;
    final int REQ_IMAGE_CAPTURE = 2;
    final int REQ_CONFIRM = 3;

    /**
     * Created once in onCreate; each photo request is given this same file.
     */
    File photoFile;

    String baitID;
    int baitTypeID;
    /**
     * A value of -1 marks weight, depth and reuse as not chosen yet, which keeps their rows blank
     * and the confirm row hidden.
     */
    int baitWeight = -1;
    int baitDepth = -1;
    int baitReUsed = -1;
    /**
     * Starts at "n", so the from-fishermen row shows the 'no' text from the first load.
     */
    String baitFromFishermen = "n";
    String photoPath;
    String buoyID;
    /**
     * GPS position returned by Confirm; it is set just before confirm() reads it.
     */
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        buoyID = intent.getStringExtra(getString(R.string.intent_pavac_id));
        setTitle(getString(R.string.pavac_bait_title) + " : " + buoyID);

        // If the file can't be created, the stack trace is printed and photoFile stays null.
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void onListValuesLoad(ArrayList<ListItem> listValues) {
        // Each field is turned into display text, and an empty string means not filled, which
        // drives the confirm check below.
        String nomEsp = "";
        Bait bait = new BaitREQ(this).get(baitID);
        if(bait != null) {
            nomEsp = bait.namefr;
        }

        String poidsText = "";
        if(baitWeight != -1) {
            // A weight of 250 shows as "250", a space and the weight unit string.
            poidsText = baitWeight + " " + getString(R.string.bait_weight_unit);
        }

        String depthText = "";
        if(baitDepth != -1) {
            depthText = baitDepth + " " + getString(R.string.bait_depth_unit);
        }

        String typeText = "";
        BaitType baitType = new BaitTypeREQ(this).get(baitTypeID);
        if(baitType != null) {
            typeText = baitType.type;
        }

        String reUsedText = "";
        if(baitReUsed != -1) {
            reUsedText = ToolBox.baitReUsedText(baitReUsed);
        }

        String fromFishermenText = "";
        // Only "y" and "n" produce text; any other value leaves the row blank and the confirm row
        // hidden.
        if(!baitFromFishermen.equals("")){
            if(baitFromFishermen.equals("y")){
                fromFishermenText = getString(R.string.bait_from_fishermen_yes);
            } else if(baitFromFishermen.equals("n")){
                fromFishermenText = getString(R.string.bait_from_fishermen_no);
            }
        }

        // Set to empty so the equals checks below and the photo row can use it before any photo is
        // taken.
        if(photoPath == null)
            photoPath = "";

        listValues.add(new ListItem(getString(R.string.pavac_bait_species), nomEsp));
        listValues.add(new ListItem(getString(R.string.pavac_bait_type), typeText));
        listValues.add(new ListItem(getString(R.string.pavac_bait_weight), poidsText));
        listValues.add(new ListItem(getString(R.string.pavac_bait_depth), depthText));
        listValues.add(new ListItem(getString(R.string.pavac_bait_reused), reUsedText));
        listValues.add(new ListItem(getString(R.string.pavac_bait_from_fichermen), fromFishermenText));
        listValues.add(new ListItem(getString(R.string.pavac_bait_shot), "", photoPath));
        // The confirm row is the eighth row, position 7, and it exists only when all seven fields
        // have text.
        if(!nomEsp.equals("") && !typeText.equals("") && !poidsText.equals("") && !depthText.equals("")
                && !reUsedText.equals("") && !fromFishermenText.equals("") && !photoPath.equals(""))
            listValues.add(new ListItem(getString(R.string.confirm)));
    }

    public void onListItemSelected(final int pos, final ListItem item) {
        super.onListItemSelected(pos, item);
        switch(pos) {
            case 0:
                startActivityForResult(BaitList.class, REQ_BAIT_SPECIES);
                break;
            case 1:
                startActivityForResult(BaitTypeList.class, REQ_BAIT_TYPE);
                break;
            case 2:
                Intent intent1 = new Intent(this, BaitWeightList.class);
                // Only the weight list is given the chosen bait species.
                intent1.putExtra(getString(R.string.intent_bait_id), baitID);
                startActivityForResult(intent1, REQ_BAIT_WEIGHT);
                break;
            case 3:
                startActivityForResult(BaitDepthList.class, REQ_BAIT_DEPTH);
                break;
            case 4:
                startActivityForResult(BaitReUsedList.class, REQ_BAIT_REUSED);
                break;
            case 5:
                startActivityForResult(BaitFromFishermen.class, REQ_BAIT_FROM_FISHERMEN);
                break;
            case 6:
                startPhotoActivity(REQ_IMAGE_CAPTURE, photoFile);
                break;
            case 7:
                Intent intentConfirm = new Intent(this, Confirm.class);
                // Asks Confirm to return a GPS position with its result.
                intentConfirm.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(intentConfirm, REQ_CONFIRM);
                break;
        }
    }

    private void confirm() {
        String gpsPos = confirmLocation;

        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("t", "p");
        smsMap.put("zt", baitID);
        smsMap.put("bt", "" + baitTypeID);
        smsMap.put("po", "" + baitWeight);
        smsMap.put("de", "" + baitDepth);
        smsMap.put("ru", "" + baitReUsed);
        smsMap.put("fz", baitFromFishermen);
        // The buoy id is sent in short form, while the mail subject below uses it in full.
        smsMap.put("b", ToolBox.shortBuoyID(buoyID));
        smsMap.put("c", gpsPos);

        SmsCRA smsCRA = new SmsCRA(smsMap);
        SmsSender.getInstance(this).send(smsCRA);

        // The mail body is the SMS text, with the bait photo attached.
        MailCRA mailCRA = new MailCRA(getString(R.string.mail_bait_subject) + " : " + buoyID, smsCRA.getText());
        mailCRA.addAttachments(photoPath);
        MailSender.getInstance(this).send(mailCRA);

        // sao dans l'historique
        History s = new History();
        s.text = getTitle().toString();
        new HistoryREQ(this).insert(s);
    }

    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case REQ_BAIT_SPECIES:
                    baitID = data.getStringExtra(getString(R.string.extra_result_bait_species));
                    break;
                case REQ_BAIT_TYPE:
                    baitTypeID = data.getIntExtra(getString(R.string.extra_result_bait_type), -1);
                    break;
                case REQ_BAIT_WEIGHT:
                    baitWeight = data.getIntExtra(getString(R.string.extra_result_bait_weight), -1);
                    break;
                case REQ_BAIT_DEPTH:
                    baitDepth = data.getIntExtra(getString(R.string.extra_result_bait_depth), -1);
                    break;
                case REQ_BAIT_REUSED:
                    baitReUsed = data.getIntExtra(getString(R.string.extra_result_bait_reused), -1);
                    break;
                case REQ_BAIT_FROM_FISHERMEN:
                    baitFromFishermen = data.getStringExtra(getString(R.string.extra_result_bait_from_fishermen));
                    break;
                case REQ_IMAGE_CAPTURE:
                    // A successful capture is recorded as the path of the file made in onCreate.
                    photoPath = photoFile.getAbsolutePath();
                    break;
                case REQ_CONFIRM:
                    // Stored before confirm(), which reads it; the result is then set and the
                    // screen closed.
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

        // Runs after every result, cancelled ones included.
        refresh();
    }
}
