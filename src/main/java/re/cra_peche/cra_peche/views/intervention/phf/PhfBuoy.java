/*
 * Runs one screen per step of a PHF intervention, with intervention.step from 0 to 3 choosing the
 * title, the rows and the report: setting buoy 1 with bait type and depth, setting buoy 2 with
 * hooks before and depth, removing buoy 1, and removing buoy 2 with hooks after. Child screens
 * fill the fields, and the confirm row appears only once that step's fields are set. confirm()
 * reads the GPS position from the Confirm screen, sends a step-specific SMS and a matching mail,
 * stores buoy coordinates or attaches the tracking file, then advances the step, saves and closes.
 * Step 0 also creates the stored intervention and starts location tracking, which step 3 stops.
 */
package re.cra_peche.cra_peche.views.intervention.phf;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhfREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.location.LocationControllerService;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.common.form.bait.BaitPhfDepthList;
import re.cra_peche.cra_peche.views.common.form.bait.BaitPhfList;

public class PhfBuoy extends ListActivity {

    /**
     * Codes only need to be distinct; the two hook counts share one child screen and are told
     * apart by their code.
     */
    final int REQ_CONFIRM = 0;
    final int REQ_BAIT_PHF = 1;
    final int REQ_BAIT_PHF_DEPTH = 4;
    final int REQ_NB_HOOK_BEFORE = 2;
    final int REQ_NB_HOOK_AFTER = 3;

    InterventionPhf intervention;
    /**
     * Bait type id as a string, null until chosen; the int fields below use -1 for not chosen.
     */
    String baitPhf;
    int baitPhfDepth        = -1;
    int nbHookBefore        = -1;
    int nbHookAfter         = -1;
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        // Defaults to -1 when no id was passed.
        int intID = it.getIntExtra(getString(R.string.intent_intervention_id), -1);
        intervention = new InterventionPhfREQ(this).get(intID);

        if(intervention == null) {
            // A fresh object starts the flow; it gets a database id only when confirm() inserts it
            // at step 0.
            intervention = new InterventionPhf();
        }

        super.onCreate(savedInstanceState);

        // A step outside 0 to 3 leaves the default title.
        switch(intervention.step) {
            case 0: {
                setTitle(getString(R.string.phf_buoy_set_buoy1));
                break;
            }
            case 1 :{
                setTitle(getString(R.string.phf_buoy_set_buoy2));
                break;
            }
            case 2 : {
                setTitle(getString(R.string.phf_buoy_remove_buoy1));
                break;
            }
            case 3 : {
                setTitle(getString(R.string.phf_buoy_remove_buoy2));
                break;
            }
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        // Bait PHF
        String baitPhfText = "";
        // The bait name is looked up each time the list is built, using its namefr field.
        if(baitPhf != null) baitPhfText = new BaitPhfREQ(this).get(baitPhf).namefr;

        // Bait Depth
        String baitPhfDepthText = "";
        if(baitPhfDepth != -1) baitPhfDepthText = baitPhfDepth + " " + getString(R.string.bait_phf_depth_unit);

        // Nb Hook Before
        String nbHookBeforeText = "";
        // Appending the int to an empty string turns 12 into "12".
        if(nbHookBefore != -1) nbHookBeforeText += nbHookBefore;

        // Nb Hook After
        String nbHookAfterText = "";
        if(nbHookAfter != -1) nbHookAfterText += nbHookAfter;

        // Each step shows only its own rows, so the confirm row sits at position 2 in steps 0 and
        // 1, at 0 in step 2 and at 1 in step 3, and onListItemSelected must match these positions.
        switch (intervention.step) {
            case 0: {
                list.add(new ListItem(  getString(R.string.phf_buoy_bait_type),
                                        baitPhfText                                 ));

                list.add(new ListItem(  getString(R.string.phf_buoy_bait_depth),
                                        baitPhfDepthText                            ));

                if(     !baitPhfText.equals("") &&
                        !baitPhfDepthText.equals("")    ) {
                    list.add(new ListItem(getString(R.string.phf_buoy_confirm)));
                }

                break;
            }
            case 1 : {
                list.add(new ListItem(  getString(R.string.phf_buoy_hook_nb_before),
                        nbHookBeforeText                                                ));

                // Depth is asked again here and sent with the second buoy's report.
                list.add(new ListItem(  getString(R.string.phf_buoy_bait_depth),
                        baitPhfDepthText                                                ));

                if(     !nbHookBeforeText.equals("") &&
                        !baitPhfDepthText.equals("")    ) {
                    list.add(new ListItem(getString(R.string.phf_buoy_confirm)));
                }

                break;
            }
            case 2 : {
                // Removing the first buoy needs no input, so the confirm row is the only row.
                list.add(new ListItem(getString(R.string.phf_buoy_confirm)));
                break;
            }
            case 3 : {
                list.add(new ListItem(  getString(R.string.phf_buoy_hook_nb_after),
                                        nbHookAfterText                                 ));

                if(     !nbHookAfterText.equals("")     ) {
                    list.add(new ListItem(getString(R.string.phf_buoy_confirm)));
                }

                break;
            }
        }
    }

    @Override
    public void onListItemSelected(int position, ListItem value) {
        super.onListItemSelected(position, value);

        switch (intervention.step) {
            case 0 : {
                switch (position) {
                    case 0 : {
                        startActivityForResult(BaitPhfList.class, REQ_BAIT_PHF);
                        break;
                    }
                    case 1 : {
                        startActivityForResult(BaitPhfDepthList.class, REQ_BAIT_PHF_DEPTH);
                        break;
                    }
                    case 2 : {
                        Intent it = new Intent(this, Confirm.class);
                        it.putExtra(getString(R.string.intent_confirm_gps), true);
                        startActivityForResult(it, REQ_CONFIRM);
                        break;
                    }
                }
                break;
            }
            case 1 : {
                switch (position) {
                    case 0 : {
                        // Same child screen as in step 3; the REQ_NB_HOOK_BEFORE code routes its
                        // result into nbHookBefore.
                        startActivityForResult(PhfHookNb.class, REQ_NB_HOOK_BEFORE);
                        break;
                    }
                    case 1 : {
                        startActivityForResult(BaitPhfDepthList.class, REQ_BAIT_PHF_DEPTH);
                        break;
                    }
                    case 2 : {
                        Intent it = new Intent(this, Confirm.class);
                        it.putExtra(getString(R.string.intent_confirm_gps), true);
                        startActivityForResult(it, REQ_CONFIRM);
                        break;
                    }
                }
                break;
            }
            case 2 : {
                switch (position) {
                    case 0 : {
                        Intent it = new Intent(this, Confirm.class);
                        it.putExtra(getString(R.string.intent_confirm_gps), true);
                        startActivityForResult(it, REQ_CONFIRM);
                        break;
                    }
                }
                break;
            }
            case 3 : {
                switch (position) {
                    case 0 : {
                        startActivityForResult(PhfHookNb.class, REQ_NB_HOOK_AFTER);
                        break;
                    }
                    case 1 : {
                        Intent it = new Intent(this, Confirm.class);
                        it.putExtra(getString(R.string.intent_confirm_gps), true);
                        startActivityForResult(it, REQ_CONFIRM);
                        break;
                    }
                }
                break;
            }
        }

    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results change nothing; refresh() still runs afterwards.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_BAIT_PHF: {
                    baitPhf = data.getStringExtra(getString(R.string.extra_result_bait_type));
                    break;
                }
                case REQ_BAIT_PHF_DEPTH : {
                    baitPhfDepth = data.getIntExtra(getString(R.string.extra_result_bait_phf_depth), -1);
                    break;
                }
                case REQ_NB_HOOK_BEFORE : {
                    nbHookBefore = data.getIntExtra(getString(R.string.extra_result_phf_hooknb), -1);
                    break;
                }
                case REQ_NB_HOOK_AFTER : {
                    nbHookAfter = data.getIntExtra(getString(R.string.extra_result_phf_hooknb), -1);
                    break;
                }
                case REQ_CONFIRM : {
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    break;
                }
            }
        }
        refresh();
    }

    protected void confirm() {
        String gpsPos = confirmLocation;
        // The position string is split on the service's separator. Fields 1 and 2 are used as
        // latitude and longitude and field 0 is skipped; with fewer than three fields both stay 0.
        String[] gpsPosSplited = confirmLocation.split(LocationControllerService.separator);
        double latitude = 0, longitude = 0;
        if(gpsPosSplited.length > 2) {
            latitude = Double.parseDouble(gpsPosSplited[1]);
            longitude = Double.parseDouble(gpsPosSplited[2]);
        }

        Intent data = new Intent();

        InterventionPhfREQ interventionREQ = new InterventionPhfREQ(this);
        // The insert must come before the SMS is built so the report carries the database-assigned
        // id, which is also returned to the caller; in the other steps the result intent stays
        // empty.
        if(intervention.step == 0) {
            int interventionID = interventionREQ.insert(intervention);
            intervention = interventionREQ.get(interventionID);
            data.putExtra(getString(R.string.extra_result_intervention_id), intervention.id);

            // Tracking starts once, at the first buoy, and its id is kept on the intervention so
            // step 3 can stop it and dump the track.
            intervention.locationTrackingID = LocationController.getInstance(this).startTracking();
        }

        Map<String, String> smsData = new HashMap<>();
        switch (intervention.step) {
            case 0 : {
                smsData.put("t", "hp1");
                smsData.put("zt", baitPhf);
                smsData.put("de", baitPhfDepth + "");
                break;
            }
            case 1 : {
                smsData.put("t", "hp2");
                smsData.put("hf", nbHookBefore + "");
                smsData.put("de", baitPhfDepth + "");
                break;
            }
            case 2 : {
                smsData.put("t", "hr1");
                break;
            }
            case 3 : {
                smsData.put("t", "hr2");
                smsData.put("hv", nbHookAfter + "");
                break;
            }
        }
        // Every report ends with the shortened intervention id and the GPS string, whatever the
        // step.
        smsData.put("le", ToolBox.shortIDFromInt(intervention.id));
        smsData.put("c", gpsPos);

        SmsCRA smsCRA = new SmsCRA(smsData);
        SmsSender.getInstance(this).send(smsCRA);

        // The mail body copies the SMS text, and the mail is built before the step switch so step
        // 3 can attach the track file.
        MailCRA mailCRA = new MailCRA(getString(R.string.mail_phf_buoy_subject), smsCRA.getText());

        // This switch sees the step before the increment below; step 2 stores nothing here.
        switch (intervention.step) {
            case 0 : {
                intervention.buoy1_latitude = latitude;
                intervention.buoy1_longitude = longitude;
                break;
            }
            case 1 : {
                intervention.buoy2_latitude = latitude;
                intervention.buoy2_longitude = longitude;
                break;
            }
            case 3 : {
                // Tracking is stopped first, then its recorded points are written to a file whose
                // path is attached.
                LocationController.getInstance(this).stopTracking(intervention.locationTrackingID);
                String trackFile = LocationController.getInstance(this).dumpTrackingToFile(intervention.locationTrackingID);
                mailCRA.addAttachments(trackFile);
                break;
            }
        }
        MailSender.getInstance(this).send(mailCRA);

        // The step advances only after sending, so this intervention opens at its next step the
        // next time; the update also saves the buoy coordinates and the tracking id.
        intervention.step++;
        interventionREQ.update(intervention);
        setResult(RESULT_OK, data);
        this.finish();
    }
}
