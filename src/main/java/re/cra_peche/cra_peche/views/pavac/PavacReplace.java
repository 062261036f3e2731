/*
 * Form for replacing the bait on a buoy. It records the old bait's condition, proportion and
 * photo, then the new bait's species, type, weight, depth, reuse, origin and photo. Each of the
 * ten rows opens a sub-form or the camera. onActivityResult stores the returned value and
 * refreshes, and onListValuesLoad rebuilds the rows and adds an eleventh Confirm row only when
 * every displayed value is non-empty. On confirmation it sends an SMS and a mail with both photos,
 * logs a history entry, and saves the depth in Config, so the next replacement starts with it
 * pre-filled.
 */
package re.cra_peche.cra_peche.views.pavac;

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

public class PavacReplace extends ListActivity
{
    /**
     * Requests
     */
    final int REQ_BAIT_SPECIES = 0;
    final int REQ_BAIT_PROP = 1;
    final int REQ_BAIT_WEIGHT = 2;
    /**
     * Request codes are not in row order. onListItemSelected maps each row index to its code, and
     * onActivityResult maps each code back to a field.
     */
    final int REQ_BAIT_DEPTH = 6;
    final int REQ_BAIT_REUSED = 7;
    final int REQ_BAIT_FROM_FISHERMEN = 9;
    final int REQ_BAIT_COND = 3;
    final int REQ_BAIT_TYPE = 10;
    final int REQ_IMAGE_CAPTURE_NEW = 4;
    final int REQ_IMAGE_CAPTURE_OLD = 8;
    final int REQ_CONFIRM = 5;

    String buoyID;
    /**
     * Two separate files, created with the prefixes "old_" and "new_", one for each photo row.
     * Each photo path is set only after its own capture returns OK.
     */
    File photoFileNew, photoFileOld;
    String photoPathNew, photoPathOld;

    String confirmLocation;
    /**
     * Form data
     */
    private int baitWeight = -1;
    private int baitDepth = -1;
    private int baitReUsed = -1;
    /**
     * The origin defaults to "n", so its row shows the "no" text from the start and already counts
     * as filled. Only "y" and "n" are displayed; any other value leaves the row blank and hides
     * Confirm.
     */
    private String baitFromFishermen = "n";
    private int baitProp = -1;
    /**
     * baitID stays null until a species is picked. The condition and type ids default to 0, and a
     * failed lookup leaves their rows blank.
     */
    private String baitID;
    private int baitConditionID;
    private int baitTypeID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ConfigREQ confREQ = new ConfigREQ(this);
        // The depth is pre-filled from the previous replacement's depth, which confirm stores. If
        // the stored value is -1, the depth row starts blank.
        baitDepth = confREQ.get().bait_depth_prev;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        buoyID = intent.getStringExtra(getString(R.string.intent_pavac_id));
        setTitle(getString(R.string.pavac_replace_title) + " : " + buoyID);

        try
        {
            photoFileOld = createImageFileWithPrefix("old_");
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            photoFileNew = createImageFileWithPrefix("new_");
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list)
    {
        BaitREQ baitREQ = new BaitREQ(this);
        Bait b = baitREQ.get(baitID);
        String baitName = "";
        if (b != null) baitName = b.namefr;

        String baitWeightText = "";
        if (baitWeight != -1) baitWeightText = baitWeight + " " + getString(R.string.bait_weight_unit);

        String baitDepthText = "";
        if (baitDepth != -1) baitDepthText = baitDepth + " " + getString(R.string.bait_depth_unit);

        BaitConditionREQ bcReq = new BaitConditionREQ(this);
        BaitCondition bc = bcReq.get(baitConditionID);
        String baitCondition = "";
        if (bc != null)
        {
            baitCondition = bc.condition;

            // The proportion is defaulted from the condition as in the removal form: "intact"
            // gives 100 and "disparu" gives 0, and only while no proportion has been set.
            if (baitProp == -1)
            {
                if (baitCondition.equals("intact")) baitProp = 100;
                else if (baitCondition.equals("disparu")) baitProp = 0;
            }
        }

        BaitTypeREQ btReq = new BaitTypeREQ(this);
        BaitType bt = btReq.get(baitTypeID);
        String baitType = "";
        if (bt != null)
            baitType = bt.type;

        String baitPropString = "";
        if (baitProp != -1) baitPropString = baitProp + " " + getString(R.string.bait_prop_unit);

        String baitReUsedString = "";
        // The reuse code is turned into display text by ToolBox.baitReUsedText.
        if (baitReUsed != -1) baitReUsedString = ToolBox.baitReUsedText(baitReUsed);

        String baitFromFishermenString = "";
        if (!baitFromFishermen.equals(""))
        {
            if (baitFromFishermen.equals("y"))
                baitFromFishermenString = getString(R.string.bait_from_fishermen_yes);
            else if (baitFromFishermen.equals("n"))
                baitFromFishermenString = getString(R.string.bait_from_fishermen_no);
        }

        // Turning null paths into "" keeps the checks below from failing and leaves the photo rows
        // empty.
        if (photoPathNew == null) photoPathNew = "";
        if (photoPathOld == null) photoPathOld = "";

        list.add(new ListItem(getString(R.string.pavac_replace_condition), baitCondition));
        list.add(new ListItem(getString(R.string.pavac_replace_prop), baitPropString));
        list.add(new ListItem(getString(R.string.pavac_replace_shot_old), "", photoPathOld));
        list.add(new ListItem(getString(R.string.pavac_replace_species), baitName));
        list.add(new ListItem(getString(R.string.pavac_replace_type), baitType));
        list.add(new ListItem(getString(R.string.pavac_replace_weight), baitWeightText));
        list.add(new ListItem(getString(R.string.pavac_replace_depth), baitDepthText));
        list.add(new ListItem(getString(R.string.pavac_replace_reused), baitReUsedString));
        list.add(new ListItem(getString(R.string.pavac_bait_from_fichermen), baitFromFishermenString));
        list.add(new ListItem(getString(R.string.pavac_replace_shot_new), "", photoPathNew));

        // All ten rows must be filled before Confirm is added. Since Confirm is the eleventh row,
        // case 10 below can only be reached in that state.
        if (baitName.equals("") || baitType.equals("") || baitPropString.equals("") || baitCondition.equals("") ||
                baitWeightText.equals("") || baitDepthText.equals("") || baitReUsedString.equals("") ||
                baitFromFishermenString.equals("") || photoPathOld.equals("") || photoPathNew.equals(""))
            return;

        list.add(new ListItem(getString(R.string.confirm)));
    }

    @Override
    public void onListItemSelected(int index, ListItem item)
    {
        super.onListItemSelected(index, item);
        // Cases 0 to 10 follow the order of the rows added in onListValuesLoad, so the two methods
        // must change together.
        switch (index)
        {
            case 0:
                startActivityForResult(BaitConditionList.class, REQ_BAIT_COND);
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
                Intent baitIntent = new Intent(this, BaitWeightList.class);
                // The weight list receives the chosen species id, which is still null if no
                // species has been picked yet.
                baitIntent.putExtra(getString(R.string.intent_bait_id), baitID);
                startActivityForResult(baitIntent, REQ_BAIT_WEIGHT);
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
                Intent confirmIntent = new Intent(this, Confirm.class);
                // Asks Confirm to return a GPS position, which comes back under
                // extra_result_confirm_gps.
                confirmIntent.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(confirmIntent, REQ_CONFIRM);
                break;
        }
    }

    /**
     * Sends SMS type "u" with the species, the type, weight, depth, reuse and origin, the old
     * bait's proportion and condition, the short buoy id and the position. Numbers go as decimal
     * text; for example, weight 250 becomes "250".
     */
    private void confirm()
    {
        String gps = confirmLocation;

        // Setup sms
        Map<String,String> smsMap = new HashMap<>();
        smsMap.put("t", "u");
        smsMap.put("zt", baitID);
        smsMap.put("bt", baitTypeID + "");
        smsMap.put("po", baitWeight + "");
        smsMap.put("de", baitDepth + "");
        smsMap.put("ru", baitReUsed + "");
        smsMap.put("fz", baitFromFishermen);
        smsMap.put("pr", baitProp + "");
        smsMap.put("ze", baitConditionID + "");
        smsMap.put("b", ToolBox.shortBuoyID(buoyID));
        smsMap.put("c", gps);
        SmsCRA sms = new SmsCRA(smsMap);
        SmsSender.getInstance(this).send(sms);

        // Setup mail
        MailCRA mail = new MailCRA(getString(R.string.mail_replace_subject) + " : " + buoyID, sms.getText());
        // The new photo is attached before the old one.
        mail.addAttachments(photoPathNew);
        mail.addAttachments(photoPathOld);
        MailSender.getInstance(this).send(mail);

        // Add history
        History newHistory = new History();
        newHistory.text = getTitle().toString();
        new HistoryREQ(this).insert(newHistory);

        // Keep bait depth from one SMS to another
        ConfigREQ confREQ = new ConfigREQ(this);
        Config conf = confREQ.get();
        // The depth is written back only after a confirmed replacement. onCreate of the next
        // replacement reads it as the starting depth.
        conf.bait_depth_prev = baitDepth;
        confREQ.update(conf);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK leave every field as it was; the list is still refreshed below.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQ_BAIT_SPECIES:
                    baitID = data.getStringExtra(getString(R.string.extra_result_bait_species));
                    break;
                case REQ_BAIT_PROP:
                    baitProp = data.getIntExtra(getString(R.string.extra_result_bait_prop), -1);
                    break;
                case REQ_BAIT_WEIGHT:
                    baitWeight = data.getIntExtra(getString(R.string.extra_result_bait_weight), -1);
                    break;
                case REQ_BAIT_DEPTH:
                    // A result missing this extra sets the depth to -1, which blanks the row and
                    // hides Confirm until a depth is chosen again.
                    baitDepth = data.getIntExtra(getString(R.string.extra_result_bait_depth), -1);
                    break;
                case REQ_BAIT_REUSED:
                    baitReUsed = data.getIntExtra(getString(R.string.extra_result_bait_reused), -1);
                    break;
                case REQ_BAIT_FROM_FISHERMEN:
                    baitFromFishermen = data.getStringExtra(getString(R.string.extra_result_bait_from_fishermen));
                    break;
                case REQ_BAIT_COND:
                    baitConditionID = data.getIntExtra(getString(R.string.extra_result_bait_condition), -1);
                    break;
                case REQ_BAIT_TYPE:
                    baitTypeID = data.getIntExtra(getString(R.string.extra_result_bait_type), -1);
                    break;
                case REQ_IMAGE_CAPTURE_NEW:
                    photoPathNew = photoFileNew.getAbsolutePath();
                    break;
                case REQ_IMAGE_CAPTURE_OLD:
                    photoPathOld = photoFileOld.getAbsolutePath();
                    break;
                case REQ_CONFIRM:
                    // The report is sent before RESULT_OK is set and the activity finishes, so the
                    // caller is only told of success after sending.
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
        // Refresh runs after every result so the rows match the current fields.
        refresh();
    }
}
