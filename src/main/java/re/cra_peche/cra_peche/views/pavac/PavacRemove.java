/*
 * Form for removing the bait from the buoy named in the intent. Three rows, for bait condition,
 * proportion and photo, each open a sub-form or the camera. onActivityResult stores the returned
 * value and calls refresh, and onListValuesLoad rebuilds the rows from the fields. A fourth
 * Confirm row appears only once all three values are filled. Confirm asks for a GPS position; on
 * OK the report is sent by SMS and by mail with the photo, a history entry is added, and the
 * activity returns RESULT_OK and finishes.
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
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.common.form.bait.BaitConditionList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitPropList;

public class PavacRemove extends ListActivity
{
    /**
     * Requests
     */
    final int REQ_BAIT_COND = 0;
    final int REQ_BAIT_PROP = 1;
    /**
     * Request codes only need to differ from one another; their numbers do not follow row order.
     */
    final int REQ_IMAGE_CAPTURE = 3;
    final int REQ_CONFIRM = 2;
    String buoyID;
    /**
     * The photo file is created once in onCreate. photoPath stays unset until the camera returns
     * OK, so an empty path means no photo has been taken yet.
     */
    File photoFile;
    String photoPath;
    /**
     * The condition id is 0 until one is chosen. If the lookup finds no row for it, the condition
     * row stays blank.
     */
    int baitConditionID;
    String confirmLocation;
    /**
     * Form data
     */
    private int baitProp = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        buoyID = intent.getStringExtra(getString(R.string.intent_pavac_id));
        setTitle(getString(R.string.pavac_remove_title) + " : " + buoyID);

        try
        {
            photoFile = createImageFile();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list)
    {
        BaitConditionREQ bcReq = new BaitConditionREQ(this);
        BaitCondition bc = bcReq.get(baitConditionID);
        String baitCondition = "";
        if (bc != null)
        {
            baitCondition = bc.condition;
            // The proportion is defaulted from the condition only while it is still unset:
            // "intact" gives 100 and "disparu" gives 0. Other conditions leave it at -1, so the
            // user must pick one. Once set, a later change of condition does not reset it.
            if (baitProp == -1)
            {
                if (baitCondition.equals("intact")) baitProp = 100;
                else if (baitCondition.equals("disparu")) baitProp = 0;
            }
        }

        String baitPropString = "";
        // A proportion of 0 shows as "0 " plus the unit, so it still counts as filled.
        if (baitProp != -1) baitPropString = baitProp + " " + getString(R.string.bait_prop_unit);

        // Turning null into "" keeps the equals check below from failing and gives the photo row
        // an empty path.
        if (photoPath == null) photoPath = "";

        list.add(new ListItem(getString(R.string.pavac_remove_condition), baitCondition));
        list.add(new ListItem(getString(R.string.pavac_remove_prop), baitPropString));
        list.add(new ListItem(getString(R.string.pavac_remove_shot), "", photoPath));

        // The Confirm row is added only when all three values are present. Because it is the
        // fourth row, index 3 in onListItemSelected can only be reached then.
        if (baitCondition.equals("") || baitPropString.equals("") || photoPath.equals(""))
            return;

        list.add(new ListItem(getString(R.string.confirm)));
    }

    @Override
    public void onListItemSelected(int index, ListItem item)
    {
        super.onListItemSelected(index, item);

        // These indices follow the order in which onListValuesLoad adds its rows, so reordering
        // the rows means changing both methods.
        switch (index)
        {
            case 0:
                startActivityForResult(BaitConditionList.class, REQ_BAIT_COND);
                break;
            case 1:
                startActivityForResult(BaitPropList.class, REQ_BAIT_PROP);
                break;
            case 2:
                startPhotoActivity(REQ_IMAGE_CAPTURE, photoFile);
                break;
            case 3:
                Intent confirmIntent = new Intent(this, Confirm.class);
                // Asks Confirm to return a GPS position, which comes back under
                // extra_result_confirm_gps.
                confirmIntent.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(confirmIntent, REQ_CONFIRM);
                break;
        }
    }

    /**
     * Sends SMS type "r" with the condition id, the proportion, the short buoy id and the position
     * from Confirm. The mail carries the same text plus the photo, and the history entry reuses
     * the window title, "title : buoyID".
     */
    private void confirm()
    {
        String gps = confirmLocation;

        // Setup sms
        Map<String,String> smsMap = new HashMap<>();
        smsMap.put("t", "r");
        smsMap.put("ze", baitConditionID + "");
        smsMap.put("pr", baitProp + "");
        smsMap.put("b", ToolBox.shortBuoyID(buoyID));
        smsMap.put("c", gps);
        SmsCRA sms = new SmsCRA(smsMap);
        SmsSender.getInstance(this).send(sms);

        // Setup mail
        MailCRA mail = new MailCRA(getString(R.string.mail_pavac_remove) + " : " + buoyID, sms.getText());
        mail.addAttachments(photoPath);
        MailSender.getInstance(this).send(mail);

        // Add history
        History newHistory = new History();
        newHistory.text = getTitle().toString();
        new HistoryREQ(this).insert(newHistory);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A result that is not OK, such as backing out of a sub-form, leaves every field
        // unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQ_BAIT_COND:
                    baitConditionID = data.getIntExtra(getString(R.string.extra_result_bait_condition), -1);
                    break;
                case REQ_BAIT_PROP:
                    baitProp = data.getIntExtra(getString(R.string.extra_result_bait_prop), -1);
                    break;
                case REQ_IMAGE_CAPTURE:
                    // The path is recorded only when the camera reports success, so a cancelled
                    // capture leaves the photo row empty.
                    photoPath = photoFile.getAbsolutePath();
                    break;
                case REQ_CONFIRM:
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    // The report is sent before the result is set and the activity finishes, so
                    // the caller sees RESULT_OK only after sending.
                    confirm();
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }

        // Refresh runs after every result, including cancelled ones.
        refresh();
    }
}
