/*
 * A form screen for recording a bait replacement on one research device. Each list row opens a
 * picker activity or the camera. Results come back through onActivityResult, are kept in the
 * fields below, and refresh() is called so the rows can be rebuilt from them in onListValuesLoad.
 * The Confirm row appears only once all ten rows hold a value. Choosing it asks Confirm for a GPS
 * position, then confirm() sends the data by SMS and mail, writes a history entry, saves the depth
 * as the next default, and the screen finishes with RESULT_OK.
 */
package re.cra_peche.cra_peche.views.researchdevice;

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
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionREQ;
import re.cra_peche.cra_peche.db.remote.baittype.BaitType;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.common.form.bait.BaitConditionList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitDepthList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitFromFishermen;
import re.cra_peche.cra_peche.views.common.form.bait.BaitList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitPropList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitReUsedList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitTypeList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitWeightList;

public class ResearchDeviceReplace extends ListActivity {

    /**
     * Device number taken from the launching intent; it is used in the title, in the SMS as "rdid"
     * and in the mail subject.
     */
    String researchDeviceID;

    /**
     * Request codes for the picker, camera and Confirm activities; onActivityResult switches on
     * them, so each must be distinct.
     */
    final int REQ_BAIT_SPECIES = 0;
    final int REQ_BAIT_PROP = 1;
    final int REQ_BAIT_WEIGHT = 2;
    final int REQ_BAIT_DEPTH = 6;
    final int REQ_BAIT_REUSED = 7;
    final int REQ_BAIT_FROM_FISHERMEN = 9;
    final int REQ_BAIT_COND = 3;
    final int REQ_BAIT_TYPE = 10;
    final int REQ_IMAGE_CAPTURE_NEW = 4;
    final int REQ_IMAGE_CAPTURE_OLD = 8;
    final int REQ_CONFIRM = 5;
    
    /**
     * Left at 0 until a picker returns; the condition and type rows show text only when the lookup
     * of this id returns a record.
     */
    int baitConditionID;
    int baitTypeID;
    /**
     * -1 means not chosen yet; onListValuesLoad shows an empty row for it and withholds the
     * Confirm row.
     */
    int baitWeight = -1;
    int baitDepth = -1;
    int baitReUsed = -1;
    /**
     * Preset to "n", so the from-fishermen row starts filled with the "no" text.
     */
    String baitFromFishermen = "n";
    int baitProp = -1;

    String baitID;

    /**
     * Paths stay null (shown as "") until the camera returns RESULT_OK for the matching request;
     * the files are created in onCreate.
     */
    String photoPathNew;
    String photoPathOld;
    File photoFileNew;
    File photoFileOld;

    /**
     * GPS text returned by Confirm, sent in the SMS under "c".
     */
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Prefills the depth with the value saved by the last confirm(), so the depth row starts
        // filled; it is set before super.onCreate runs.
        baitDepth = new ConfigREQ(this).get().bait_depth_prev;
        super.onCreate(savedInstanceState);

        // The key must match the extra name used by the launching list screen.
        researchDeviceID = getIntent().getStringExtra("intent_researchdevice_id");
        setTitle(getString(R.string.researchdevice_replace_title) + " n° " +researchDeviceID);

        // Each file is created in its own try, so a failure for the old photo does not stop the
        // new one from being created.
        try {
            photoFileOld = createImageFileWithPrefix("old_");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            photoFileNew = createImageFileWithPrefix("new_");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the rows in a fixed order whose positions 0 to 10 must match the switch in
     * onListItemSelected; every unset value becomes an empty string.
     */
    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        
        String baitSpecies = "";
        Bait bait = new BaitREQ(this).get(baitID);
        if(bait != null){
            baitSpecies = bait.namefr;
        }

        String baitWeightText = "";
        if(baitWeight != -1)
            baitWeightText = baitWeight + " " + getString(R.string.bait_weight_unit);

        String baitDepthText = "";
        if(baitDepth != -1)
            baitDepthText = baitDepth + " " + getString(R.string.bait_depth_unit);

        String baitConditionText = "";
        BaitCondition baitCondition = new BaitConditionREQ(this).get(baitConditionID);
        if(baitCondition != null) {
            baitConditionText = baitCondition.condition;
            // Intact or vanished baits give the proportion when none was chosen yet
            if(baitProp == -1) {
                // Example: condition "intact" with no proportion picked gives baitProp 100, shown
                // as "100 " plus the unit; a proportion picked later replaces it, and once set it
                // is not recomputed if the condition changes.
                if (baitConditionText.equals("intact"))
                    baitProp = 100;
                else if (baitConditionText.equals("disparu"))
                    baitProp = 0;
            }
        }

        String baitTypeText = "";
        BaitType baitType = new BaitTypeREQ(this).get(baitTypeID);
        if(baitType != null) {
            baitTypeText = baitType.type;
        }

        String baitPropText = "";
        if(baitProp != -1)
            baitPropText = baitProp + " " +getString(R.string.bait_prop_unit);

        String baitReUsedText = "";
        if(baitReUsed != -1)
            baitReUsedText = ToolBox.baitReUsedText(baitReUsed);

        String baitFromFishermenText = "";
        // Only "y" and "n" produce text; any other value leaves the row empty and so withholds the
        // Confirm row.
        if(!baitFromFishermen.equals(""))
            if(baitFromFishermen.equals("y"))
                baitFromFishermenText = getString(R.string.bait_from_fishermen_yes);
            else if(baitFromFishermen.equals("n"))
                baitFromFishermenText = getString(R.string.bait_from_fishermen_no);

        // Turns a missing path into "" so the equals checks below and the photo rows get a string.
        if(photoPathNew == null)
            photoPathNew = "";

        if(photoPathOld == null)
            photoPathOld = "";

        // Position 2 is the old-bait photo and position 9 the new one; both pass the path as the
        // third argument.
        items.add(new ListItem(getString(R.string.pavac_replace_condition), baitConditionText));
        items.add(new ListItem(getString(R.string.pavac_replace_prop), baitPropText));
        items.add(new ListItem(getString(R.string.pavac_replace_shot_old), "", photoPathOld));
        items.add(new ListItem(getString(R.string.pavac_replace_species), baitSpecies));
        items.add(new ListItem(getString(R.string.pavac_replace_type), baitTypeText));
        items.add(new ListItem(getString(R.string.pavac_replace_weight), baitWeightText));
        items.add(new ListItem(getString(R.string.pavac_replace_depth), baitDepthText));
        items.add(new ListItem(getString(R.string.pavac_replace_reused), baitReUsedText));
        items.add(new ListItem(getString(R.string.pavac_bait_from_fichermen), baitFromFishermenText));
        items.add(new ListItem(getString(R.string.pavac_replace_shot_new), "", photoPathNew));
        

        // The Confirm row, at position 10, is added only when all ten displayed values are
        // non-empty.
        if(  !baitSpecies.equals("")
            && !baitTypeText.equals("")
            && !baitPropText.equals("")
            && !baitConditionText.equals("")
            && !baitWeightText.equals("")
            && !baitDepthText.equals("")
            && !baitReUsedText.equals("")
            && !baitFromFishermenText.equals("")
            && !photoPathOld.equals("")
            && !photoPathNew.equals("")
        )
            items.add(new ListItem(getString(R.string.confirm)));

    }

    /**
     * Maps the tapped row position to the activity that supplies its value; positions outside 0 to
     * 10 do nothing here.
     */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        
        switch (pos) {

            case 0:
                startActivityForResult(BaitConditionList.class,REQ_BAIT_COND);
                break;
            case 1:
                startActivityForResult(BaitPropList.class, REQ_BAIT_PROP);
                break;
            case 2:
                startPhotoActivity(REQ_IMAGE_CAPTURE_OLD, photoFileOld);
                break;
            case 3:
                startActivityForResult(BaitList.class, REQ_BAIT_SPECIES);
                break;
            case 4:
                startActivityForResult(BaitTypeList.class, REQ_BAIT_TYPE);
                break;
            case 5:
                // The weight picker gets the currently chosen baitID under the intent_bait_id key.
                Intent intent = new Intent(this, BaitWeightList.class);
                intent.putExtra(getString(R.string.intent_bait_id), baitID);
                startActivityForResult(intent, REQ_BAIT_WEIGHT);
                break;
            case 6:
                startActivityForResult(BaitDepthList.class, REQ_BAIT_DEPTH);
                break;
            case 7:
                startActivityForResult(BaitReUsedList.class, REQ_BAIT_REUSED);
                break;
            case 8:
                startActivityForResult(BaitFromFishermen.class, REQ_BAIT_FROM_FISHERMEN);
                break;
            case 9:
                startPhotoActivity(REQ_IMAGE_CAPTURE_NEW, photoFileNew);
                break;
            case 10:
                // Asks Confirm to capture a GPS position; its result is handled under REQ_CONFIRM.
                Intent intentConfirm = new Intent(this, Confirm.class);
                intentConfirm.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(intentConfirm, REQ_CONFIRM);
                break;
        }
    }

    /**
     * Packs every chosen value into short keys, with ints turned into strings, and sends them as
     * one SMS. The same text becomes the body of a mail that carries both photos. It then logs the
     * screen title to history and stores the depth in the config.
     */
    private void confirm() {

        String gpsPos = confirmLocation;
        
        Map<String, String> smsMap = new HashMap<>();
        smsMap.put("t", "rdu");
        smsMap.put("zt", baitID);
        smsMap.put("bt", ""+ baitTypeID);
        smsMap.put("po", ""+ baitWeight);
        smsMap.put("de", ""+ baitDepth);
        smsMap.put("ru", ""+ baitReUsed);
        smsMap.put("fz", baitFromFishermen);
        smsMap.put("pr", ""+ baitProp);
        smsMap.put("ze", ""+ baitConditionID);
        smsMap.put("rdid", researchDeviceID);
        smsMap.put("c", gpsPos);

        SmsCRA smsCRA = new SmsCRA(smsMap);
        SmsSender.getInstance(this).send(smsCRA);

        // The subject is the replace-subject string, " : " and the device number; the body reuses
        // the SMS text.
        MailCRA mailCRA = new MailCRA(getString(R.string.mail_researchdevice_replace_subject) + " : " +researchDeviceID, smsCRA.getText());
        mailCRA.addAttachments(photoPathNew);
        mailCRA.addAttachments(photoPathOld);

        MailSender.getInstance(this).send(mailCRA);

        // The history text is the screen title, the replace title plus " n° " and the device
        // number.
        History history = new History();
        history.text = getTitle().toString();
        new HistoryREQ(this).insert(history);

        // Saving the depth lets the next onCreate prefill it.
        ConfigREQ configREQ = new ConfigREQ(this);
        Config config = configREQ.get();
        config.bait_depth_prev = baitDepth;
        configREQ.update(config);
        
    }

    /**
     * Only RESULT_OK updates a field, so a cancelled picker keeps the earlier value. A missing int
     * extra falls back to -1, which empties that row again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_BAIT_SPECIES:
                    baitID = data.getStringExtra(getString(R.string.extra_result_bait_species));
                    break;
                case REQ_IMAGE_CAPTURE_NEW:
                    // The camera result takes the path of the file made in onCreate, not anything
                    // read from data.
                    photoPathNew = photoFileNew.getAbsolutePath();
                    break;
                case REQ_IMAGE_CAPTURE_OLD:
                    photoPathOld = photoFileOld.getAbsolutePath();
                    break;
                case REQ_BAIT_PROP:
                    baitProp = data.getIntExtra(getString(R.string.extra_result_bait_prop), -1);
                    break;
                // Sends everything, then returns RESULT_OK, which makes SelectResearchDevice
                // finish as well.
                case REQ_CONFIRM:
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQ_BAIT_WEIGHT:
                    baitWeight = data.getIntExtra(getString(R.string.extra_result_bait_weight), -1);
                    break;
                case REQ_BAIT_COND:
                    baitConditionID = data.getIntExtra(getString(R.string.extra_result_bait_condition), -1);
                    break;
                case REQ_BAIT_TYPE:
                    baitTypeID = data.getIntExtra(getString(R.string.extra_result_bait_type), -1);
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
            }
        }
        // Called after every result, including cancelled ones, so the rows always match the
        // fields.
        refresh();
    }
}
