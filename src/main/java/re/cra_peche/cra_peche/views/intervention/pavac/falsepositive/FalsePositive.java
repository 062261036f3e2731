/*
 * Collects a false-positive report for a PAVAC intervention: a bait condition, a bait proportion
 * and a photo, each gathered by a child screen. Choices are copied from the stored intervention in
 * loadData and written back by saveData after every child result, so leaving and reopening the
 * screen keeps them; the photo path is held only in memory. Once all three are filled, a confirm
 * row appears. The Confirm screen's GPS position then lets confirm() advance the step and send the
 * report by SMS and by mail, with the photo attached to the mail.
 */
package re.cra_peche.cra_peche.views.intervention.pavac.falsepositive;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionREQ;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.common.form.bait.BaitConditionList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitPropList;

public class FalsePositive extends ListActivity {

    /**
     * Request codes only need to be distinct; their numbers do not follow the row order.
     */
    final int REQ_BAIT_COND = 1;
    final int REQ_BAIT_PROP = 2;
    final int REQ_IMAGE_CAPTURE = 4;
    final int REQ_CONFIRM = 3;

    InterventionPavac intervention;

    int baitConditionID;
    /**
     * -1 stands for no proportion chosen and is also the fallback when a result lacks the extra.
     */
    int baitProp        = -1;
    /**
     * Created once in onCreate, and the same file is handed to every capture request.
     */
    File photoFile;
    String photoPath;
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();

        String id = it.getStringExtra(getString(R.string.intent_intervention_id));
        intervention = new InterventionPavacREQ(this).get(id);
        // Stored choices are loaded before super.onCreate so the fields are already set when the
        // inherited setup runs.
        loadData();

        super.onCreate(savedInstanceState);
        setTitle(R.string.false_positive_title);

        try {
            // If the file cannot be created, the error is only printed and photoFile stays null.
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the two persisted choices back into the intervention and stores it; the photo path is
     * not part of it.
     */
    public void saveData() {
        intervention.baitConditionID = baitConditionID;
        intervention.baitProp = baitProp;
        new InterventionPavacREQ(this).update(intervention);
    }

    public void loadData() {
        baitConditionID = intervention.baitConditionID;
        baitProp = intervention.baitProp;
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {

        // Bait condition
        String baitCondition = "";
        // The condition text is looked up by id each time the list is built; when no condition is
        // returned the row stays empty.
        BaitCondition bc = new BaitConditionREQ(this).get(baitConditionID);
        if(bc != null) {
            baitCondition = bc.condition;
        }

        // Bait Prop
        String baitPropText = "";
        // For example, baitProp 25 is shown as "25 " followed by the unit string.
        if(baitProp != -1) baitPropText = baitProp + " " + getString(R.string.bait_prop_unit);

        // Photo
        if(photoPath == null) {
            // Normalised to empty so the equality checks below never meet null.
            photoPath = "";
        }

        // Bait Condition
        list.add(new ListItem(  getString(R.string.false_positive_bait_condition),
                                baitCondition));

        // Bait Prop
        list.add(new ListItem(  getString(R.string.false_positive_prop),
                                baitPropText));

        // Photo
        list.add(new ListItem(  getString(R.string.false_positive_photo),
                                "",
                                photoPath   ));

        // Confirm
        if(
                !baitPropText.equals("") &&
                !baitCondition.equals("") &&
                !photoPath.equals("")
        ) {
            // The confirm row, position 3, appears only when all three values are present.
            list.add(new ListItem(getString(R.string.confirm)));
        }

    }

    @Override
    public void onListItemSelected(int position, ListItem value) {
        super.onListItemSelected(position, value);

        switch(position) {
            case 0: {
                // Positions 0 to 3 follow the row order set in onListValuesLoad.
                startActivityForResult(BaitConditionList.class, REQ_BAIT_COND);
                break;
            }
            case 1: {
                startActivityForResult(BaitPropList.class, REQ_BAIT_PROP);
                break;
            }
            case 2: {
                startPhotoActivity(REQ_IMAGE_CAPTURE, photoFile);
                break;
            }
            case 3: {
                Intent it = new Intent(this, Confirm.class);
                it.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(it, REQ_CONFIRM);
                break;
            }
        }
    }

    private void confirm() {
        // Only the step changes here; the bait values were already saved when their results came
        // back.
        intervention.step++;
        new InterventionPavacREQ(this).update(intervention);

        String gpsPos = confirmLocation;

        Map<String, String> data = new HashMap<>();
        data.put("t", "df");
        data.put("e", intervention.id + "");
        // Numbers become strings by concatenation, so 25 is sent as "25".
        data.put("ze", baitConditionID + "");
        data.put("pr", baitProp + "");
        data.put("c", gpsPos);

        SmsCRA smsCRA = new SmsCRA(data);
        SmsSender.getInstance(this).send(smsCRA);

        MailCRA mailCRA = new MailCRA(getString(R.string.mail_false_positive), smsCRA.getText());
        // The photo goes only with the mail; the SMS carries just the text fields.
        mailCRA.addAttachments(photoPath);
        MailSender.getInstance(this).send(mailCRA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_BAIT_COND : {
                    // Falls back to -1 if the extra is absent.
                    baitConditionID = data.getIntExtra(getString(R.string.extra_result_bait_condition), -1);
                    break;
                }
                case REQ_BAIT_PROP : {
                    baitProp = data.getIntExtra(getString(R.string.extra_result_bait_prop), -1);
                    break;
                }
                case REQ_CONFIRM : {
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    setResult(RESULT_OK);
                    this.finish();
                    break;
                }
                case REQ_IMAGE_CAPTURE : {
                    // The path is taken from the prepared file only when capture reports
                    // RESULT_OK, so a cancelled capture keeps the previous value.
                    this.photoPath = photoFile.getAbsolutePath();
                    break;
                }
            }
        }
        // Runs for every result, cancelled ones included, and also after confirm() has finished
        // the activity, so the stored choices follow the fields.
        saveData();
        refresh();
    }
}
