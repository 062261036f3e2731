/*
 * Takes a photo comment for an event and, after a confirm step, sends it by SMS and by mail with
 * the photo attached. onCreate reserves photoFile, and row 0 starts the photo capture screen with
 * that file. A RESULT_OK from capture sets photoPath to the file. A non-empty photoPath shows the
 * picture in the first row and adds a confirm row. That row's result triggers the sending and
 * finishes the activity.
 */
package re.cra_peche.cra_peche.views.comment;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;

public class CommentPhoto extends ListActivity {

    final int REQ_IMAGE_CAPTURE = 2;
    final int REQ_CONFIRM = 3;

    File photoFile;

    String eventID;
    String photoPath;
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.comment_photo_title);

        Intent intent = getIntent();
        eventID = intent.getStringExtra(getString(R.string.intent_identification_event_id));
        if (eventID == null) eventID = "na";

        try {
            // If createImageFile throws, the stack trace is printed and photoFile stays null.
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // Null becomes the empty string, which both the first row and the confirm check treat as
        // "no photo yet".
        if (photoPath == null) photoPath = "";
        values.add(new ListItem(
                getString(R.string.comment_photo_take),
                "",
                photoPath
        ));
        // The confirm row, position 1, exists only after a capture has succeeded.
        if (!photoPath.equals("")) {
            values.add(new ListItem(getString(R.string.confirm)));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        switch (pos) {
            // Photo capture
            case 0:
                startPhotoActivity(REQ_IMAGE_CAPTURE, photoFile);
                break;
            // Confirm
            case 1:
                Intent confirmIntent = new Intent(this, Confirm.class);
                confirmIntent.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(confirmIntent, REQ_CONFIRM);
                break;
        }
    }

    private void confirm() {

        String position = confirmLocation;

        Map<String, String> data = new HashMap<>();
        data.put("t", "com");
        data.put("tc", "p"); // p for photo
        data.put("dt", new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date()));
        data.put("c", position);
        data.put("eid", eventID);

        // SMS
        SmsCRA sms = new SmsCRA(data);
        SmsSender.getInstance(this).send(sms);

        // Mail
        MailCRA mail = new MailCRA(getString(R.string.mail_comment_photo), sms.getText());
        // The mail body is the SMS text, so both messages carry the same fields, and the captured
        // file is the attachment.
        mail.addAttachments(photoPath);
        MailSender.getInstance(this).send(mail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQ_IMAGE_CAPTURE:
                // Photo captured
                if(resultCode == RESULT_OK) {
                    // The path comes from the file reserved in onCreate; the result intent itself
                    // is not read here.
                    photoPath = photoFile.getAbsolutePath();
                }
                break;
            case REQ_CONFIRM:
                // Confirmation event
                if(resultCode == RESULT_OK) {
                    // This must be set before confirm() runs, because confirm() copies it into the
                    // "c" field.
                    confirmLocation = data.getStringExtra(getString(R.string.extra_result_confirm_gps));
                    confirm();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }

        // Runs after every result, cancelled or not, so the list reflects the current photoPath.
        refresh();
    }
}
