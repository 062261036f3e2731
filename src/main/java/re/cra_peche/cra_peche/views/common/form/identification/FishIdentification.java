/*
 * Edits one stored identification record as a form of rows, each row opening a picker activity.
 * onCreate loads the record by the id in the intent and reads whether a depth row is needed.
 * onListValuesLoad builds the rows from the record's current values. onListItemSelected opens the
 * picker that matches the row position. onActivityResult writes the returned value into the
 * record, saves it with IdentificationREQ.update and refreshes the list. The confirm row only
 * appears once every required value is set, and row positions after 7 shift by one when
 * depthRequired is true.
 */
package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.identification.Identification;
import re.cra_peche.cra_peche.db.local.identification.IdentificationREQ;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishCondition;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishConditionREQ;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPos;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPosREQ;
import re.cra_peche.cra_peche.db.remote.species.Species;
import re.cra_peche.cra_peche.db.remote.species.SpeciesREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.comment.Comment;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.common.form.bait.BaitPhfDepthList;

public class FishIdentification extends ListActivity {
    /**
     * Request codes only need to be distinct so onActivityResult can tell which picker answered;
     * their numbers do not follow the row order.
     */
    final int REQ_SPECIES = 0;
    final int REQ_SIZE = 1;
    final int REQ_POIDS = 9;
    final int REQ_HOOK_POS = 2;
    final int REQ_FISH_COND = 8;
    final int REQ_IMAGE_CAPTURE = 3;
    final int REQ_RELEASE = 4;
    final int REQ_INFOS = 7;
    final int REQ_SEX = 5;
    final int REQ_DEPTH = 10;
    final int REQ_CONFIRM = 6;

    Identification identification;
    File photoFile;
    String eventID;
    Location photoGpsPos;

    /**
     * When true, a depth row is inserted at position 8, which moves the comment and confirm rows
     * down by one in both onListValuesLoad and onListItemSelected.
     */
    boolean depthRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The id defaults to -1 when the extra is missing, and that value is passed straight to
        // the database lookup.
        int id = intent.getIntExtra(getString(R.string.intent_identification_id), -1);
        eventID = intent.getStringExtra(getString(R.string.intent_identification_event_id));

        // Get the identification by id from database.
        IdentificationREQ identificationREQ = new IdentificationREQ(this);
        // The record and depthRequired are read by onListValuesLoad, so they are assigned before
        // the base onCreate runs.
        identification = identificationREQ.get(id);
        depthRequired = intent.getBooleanExtra(getString(R.string.intent_require_depth), false);

        super.onCreate(savedInstanceState);
        setTitle(R.string.pavac_identification_title);

        try {
            // One file is created per activity instance and reused for every capture made while
            // this screen is open; on IOException the trace is only printed.
            photoFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // Every text starts empty, and an empty text later means "not filled" in the check that
        // decides whether the confirm row is shown.
        String speciesText = "";
        String sizeText = "";
        String poidsText = "";
        String hookPosText = "";
        String fishConditionText = "";
        String releaseText = "";
        String photoPath = "";
        String photoGpsPosText = "";
        String sexText = "";
        String infos = "";

        // Each lookup uses the id stored in the record; a null result, such as an id that is not
        // set yet, leaves the text empty.
        Species species = new SpeciesREQ(this).get(identification.speciesID);
        if (species != null) speciesText = species.namefr;
        HookPos hookPos = new HookPosREQ(this).get(identification.hookPosID);
        if (hookPos != null) hookPosText = hookPos.descr;
        FishCondition fishCondition = new FishConditionREQ(this).get(identification.fishConditionID);
        if (fishCondition != null) fishConditionText = fishCondition.descr;

        // A size of -1 marks an unset value, which is also the fallback FishSize's result gets in
        // onActivityResult.
        if (identification.size != -1) sizeText = identification.size + " " + getString(R.string.fish_size_unit);

        // A weight of -1 means unset and gives an empty text; 0 means unknown and shows the
        // unknown label, which still counts as filled; 12 shows "12" followed by the unit.
        // FishWeight returns 0 for its first, unknown row.
        if (identification.poids != -1) {
            poidsText = getString(R.string.fish_poids_unknown);

            if (identification.poids > 0)
                poidsText = identification.poids + " " + getString(R.string.fish_poids_unit);
        }

        // The codes "p", "r" and "c" are the ones FishRelease returns; any other value leaves the
        // text empty, so the confirm row stays hidden.
        if (identification.release != null) {
            if (identification.release.equals("p")) {
                releaseText = getString(R.string.pavac_identification_release_p);
            } else if (identification.release.equals("r")) {
                releaseText = getString(R.string.pavac_identification_release_r);
            } else if (identification.release.equals("c")) {
                releaseText = getString(R.string.pavac_identification_release_c);
            }
        }

        // The codes "m", "f" and "n" are the ones FishSex returns; any other code leaves the text
        // empty.
        if (identification.sex != null) {
            switch (identification.sex) {
                case "m":
                    sexText = getString(R.string.fish_sex_male);
                    break;
                case "f":
                    sexText = getString(R.string.fish_sex_female);
                    break;
                case "n":
                    sexText = getString(R.string.fish_sex_unknown);
                    break;
            }
        }

        if (identification.photoPath != null) {
            photoPath = identification.photoPath;
            // photoGpsPos is only set by a capture result in this activity instance, so a photo
            // path already stored when the screen opens shows the failed-GPS text.
            if (photoGpsPos != null) {
                photoGpsPosText = getString(R.string.confirm_gps_latitude) + " : " +
                    ToolBox.latitudeToDecimalMinutes(photoGpsPos.getLatitude()) + "\n" +
                    getString(R.string.confirm_gps_longitude) + " : " +
                    ToolBox.longitudeToDecimalMinutes(photoGpsPos.getLongitude());
            } else {
                photoGpsPosText = getString(R.string.confirm_gps_failed);
            }
        }

        // Get identification infos comment.
        infos = identification.infos;

        // The order of these rows fixes the positions used in onListItemSelected: 0 species, 1
        // photo, 2 size, 3 weight, 4 sex, 5 condition, 6 hook, 7 release.
        items.add(new ListItem(getString(R.string.pavac_identification_species), speciesText));
        items.add(new ListItem(getString(R.string.pavac_identification_shot), photoGpsPosText, photoPath));
        items.add(new ListItem(getString(R.string.pavac_identification_size), sizeText));
        items.add(new ListItem(getString(R.string.pavac_identification_poids), poidsText));
        items.add(new ListItem(getString(R.string.pavac_identification_sex), sexText));
        items.add(new ListItem(getString(R.string.pavac_identification_fish_condition), fishConditionText));
        items.add(new ListItem(getString(R.string.pavac_identification_hook), hookPosText));
        items.add(new ListItem(getString(R.string.pavac_identification_release), releaseText));
        String depthText = "";
        // With depthRequired, a depth of -1 leaves the text empty and blocks confirm. Without it,
        // depthText is set to "0" only so that the completeness check below passes.
        if (depthRequired) {
            if (identification.depth != -1) depthText = identification.depth + " " + getString(R.string.bait_depth_unit);
            items.add(new ListItem(getString(R.string.pavac_identification_depth), depthText));
        } else {
            depthText = "0";
        }
        // The comment row sits at position 9 with the depth row and at position 8 without it.
        items.add(new ListItem(getString(R.string.pavac_remove_commentaire), ""));

        // All nine texts must be non-empty, so the confirm row ends up at position 10 with the
        // depth row or 9 without it.
        if (!speciesText.equals("") && !sexText.equals("") && !hookPosText.equals("") && !fishConditionText.equals("") && !sizeText.equals("") &&
            !poidsText.equals("") && !releaseText.equals("") && !photoPath.equals("") && !depthText.equals(""))
        {
            items.add(new ListItem(getString(R.string.confirm)));
        }
    }

    /**
     * On list item selection, detect the position and the item clicked
     * and open the selected activity.
    */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        Intent intent;

        // Positions 0 to 7 are the same whichever way depthRequired is set.
        switch (pos) {
            case 0:
                startActivityForResult(SpeciesList.class, REQ_SPECIES);
                break;
            case 1:
                startPhotoActivity(REQ_IMAGE_CAPTURE, photoFile);
                break;
            case 2:
                // The species id lets FishSize and FishWeight build their ranges; when it matches
                // no species, they fall back to the Config defaults.
                intent = new Intent(this, FishSize.class);
                intent.putExtra(getString(R.string.intent_species_id), identification.speciesID);
                startActivityForResult(intent, REQ_SIZE);
                break;
            case 3:
                intent = new Intent(this, FishWeight.class);
                intent.putExtra(getString(R.string.intent_species_id), identification.speciesID);
                startActivityForResult(intent, REQ_POIDS);
                break;
            case 4:
                startActivityForResult(FishSex.class, REQ_SEX);
                break;
            case 5:
                startActivityForResult(FishConditionList.class, REQ_FISH_COND);
                break;
            case 6:
                startActivityForResult(HookPosList.class, REQ_HOOK_POS);
                break;
            case 7:
                startActivityForResult(FishRelease.class, REQ_RELEASE);
                break;
        }

        // Positions from 8 on depend on depthRequired and must match the row order built in
        // onListValuesLoad.
        if (depthRequired) {
            switch (pos) {
                case 8:
                    startActivityForResult(BaitPhfDepthList.class, REQ_DEPTH);
                    break;
                case 9:
                    // The comment screen is started without a request code and receives only the
                    // event id, so no value comes back into this record.
                    intent = new Intent(this, Comment.class);
                    intent.putExtra(getString(R.string.intent_identification_event_id), eventID);
                    startActivity(intent);
                    break;
                case 10:
                    intent = new Intent(this, Confirm.class);
                    startActivityForResult(intent, REQ_CONFIRM);
                    break;
            }
        } else {
            switch (pos) {
                case 8:
                    intent = new Intent(this, Comment.class);
                    intent.putExtra(getString(R.string.intent_identification_event_id), eventID);
                    startActivity(intent);
                    break;
                case 9:
                    intent = new Intent(this, Confirm.class);
                    startActivityForResult(intent, REQ_CONFIRM);
                    break;
            }
        }
    }

    /**
     * Get and set the droped result to the current object.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK applies a value; a cancelled picker leaves the record's fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // Get result data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_IMAGE_CAPTURE:
                    // camera result.
                    photoGpsPos = LocationController.getInstance(this).getLastLocation();
                    String gpsPos = LocationController.getInstance(this).getLastLocationAsString();

                    identification.photoPath = photoFile.getAbsolutePath();
                    identification.gpsPos = gpsPos;
                    // The timestamp is formatted as year, month and day, then an underscore, then
                    // hour and minute, in the device's default time zone.
                    identification.dateTime = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
                    break;
                case REQ_SPECIES:
                    identification.speciesID = data.getStringExtra(getString(R.string.extra_result_species));
                    break;
                case REQ_SIZE:
                    // A missing extra yields -1, the same value onListValuesLoad treats as unset.
                    identification.size = data.getIntExtra(getString(R.string.extra_result_fish_size), -1);
                    break;
                case REQ_POIDS:
                    identification.poids = data.getIntExtra(getString(R.string.extra_result_fish_poids), -1);
                    break;
                case REQ_FISH_COND:
                    identification.fishConditionID = data.getStringExtra(getString(R.string.extra_result_fish_condition));
                    break;
                case REQ_DEPTH:
                    identification.depth = data.getIntExtra(getString(R.string.extra_result_bait_phf_depth), -1);
                    break;
                case REQ_HOOK_POS:
                    identification.hookPosID = data.getStringExtra(getString(R.string.extra_result_hook_pos));
                    break;
                case REQ_RELEASE:
                    identification.release = data.getStringExtra(getString(R.string.extra_result_fish_release));
                    break;
                case REQ_SEX:
                    identification.sex = data.getStringExtra(getString(R.string.extra_result_fish_sex));
                    break;
                case REQ_INFOS:
                    identification.infos = data.getStringExtra(getString(R.string.extra_result_fish_infos));
                    break;
                case REQ_CONFIRM:
                    // The calling screen gets RESULT_OK; the update and refresh below still run in
                    // this call, because finish does not stop the method.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

        // Update the database with the new identification data.
        IdentificationREQ identificationREQ = new IdentificationREQ(this);
        identificationREQ.update(identification);

        // refresh the list.
        refresh();
    }
}
