/*
 * Records an audio comment for an event, plays it back, and after a confirm step sends it by SMS
 * and by mail with the recording attached. onCreate reserves audioFile, and row 0 starts the
 * recorder. A RESULT_OK from the recorder moves the recording and sets audioPath. Once audioPath
 * is set, the list shows a sound icon and a confirm row, and looping playback starts. The confirm
 * screen returns a position string, after which confirm() sends both messages and the activity
 * finishes.
 */
package re.cra_peche.cra_peche.views.comment;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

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

public class CommentAudio extends ListActivity {

    /**
     * These request codes are how onActivityResult tells the recorder's result from the confirm
     * screen's, so they must differ from each other.
     */
    final int REQ_AUDIO_CAPTURE   = 2;
    final int REQ_CONFIRM         = 3;

    /**
     * Created once in onCreate. If createAudioFile throws, the stack trace is printed and this
     * field stays null.
     */
    File audioFile;
    MediaPlayer mediaPlayer;

    int soundIconID;

    String eventID;
    /**
     * Null until a recording comes back with RESULT_OK. Whether it is null decides the playback,
     * the icon and the confirm row.
     */
    String audioPath;
    String confirmLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.comment_audio_title);

        Intent intent = getIntent();
        eventID = intent.getStringExtra(getString(R.string.intent_identification_event_id));
        if (eventID == null) eventID = "na";

        try {
            audioFile = createAudioFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        if (audioPath != null) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Any earlier player is released first, so rebuilding the list never leaves an older
            // player still holding the media.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(audioPath));
            mediaPlayer.setLooping(true);
            mediaPlayer.start();

            soundIconID = R.drawable.sound_icon;
        }
        else
            soundIconID = -1;
        // The record row carries the sound icon only once a recording exists; otherwise -1 is
        // passed as the icon id.
        values.add(new ListItem(
                getString(R.string.comment_audio_record),
                "",
                soundIconID
        ));
        if (audioPath != null) {
            values.add(new ListItem(getString(R.string.confirm)));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        switch (pos) {
            // Audio capture
            case 0:
                startAudioActivity(REQ_AUDIO_CAPTURE, audioFile);
                break;
            // Confirm
            case 1:
                Intent confirmIntent = new Intent(this, Confirm.class);
                confirmIntent.putExtra(getString(R.string.intent_confirm_gps), true);
                startActivityForResult(confirmIntent, REQ_CONFIRM);
                break;
        }
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onPause() {
        // Stops the looping playback before the screen leaves the foreground. onDestroy stops it
        // the same way and also releases the player.
        stopMediaPlayer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void confirm() {

        String position = confirmLocation;

        Map<String, String> data = new HashMap<>();
        data.put("t", "com");
        data.put("tc", "a"); // a for audio
        data.put("dt", new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date()));
        data.put("c", position);
        data.put("eid", eventID);

        // SMS
        SmsCRA sms = new SmsCRA(data);
        // The SMS is built first because the mail body reuses its text, so both messages carry the
        // same fields.
        SmsSender.getInstance(this).send(sms);

        // Mail
        MailCRA mail = new MailCRA(getString(R.string.mail_comment_audio), sms.getText());
        mail.addAttachments(audioPath);
        MailSender.getInstance(this).send(mail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQ_AUDIO_CAPTURE:
                // Audio recorded
                if(resultCode == RESULT_OK) {
                    // The content uri returned by the recorder is resolved to a file path, so the
                    // file can be moved onto audioFile.
                    File recordedAudioFile = new File(getRealPathFromURI(data.getData()));
                    // Moves the recorder's file onto audioFile, so audioPath names the file made in
                    // onCreate; a recording that can't be moved (another volume) stays where the
                    // recorder left it and is used from there.
                    if (recordedAudioFile.renameTo(audioFile)) {
                        recordedAudioFile.delete();
                        audioPath = audioFile.getAbsolutePath();
                    } else {
                        audioPath = recordedAudioFile.getAbsolutePath();
                    }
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

        // Runs after every result, including cancelled ones, so the list is rebuilt each time a
        // launched screen returns.
        refresh();
    }

    /**
     * This method resolve an URI into a "real" path
     * @param contentUri The URI to resolve
     * @return The URI's path
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Looks up the DATA column for the uri and returns its value from the first row. The
        // cursor's lifecycle is left to the activity through managedQuery.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
}
