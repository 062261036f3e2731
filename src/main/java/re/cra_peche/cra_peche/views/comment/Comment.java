/*
 * Shows a three-row menu of comment kinds (photo, audio, video) and opens the matching capture
 * screen for the row picked. The event id read in onCreate is kept in eventID and copied into each
 * launched intent under the same extra key, so the child screen receives the value this screen was
 * started with.
 */
package re.cra_peche.cra_peche.views.comment;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class Comment extends ListActivity {

    /**
     * Null when the launching intent carried no id; each child screen replaces null with "na".
     */
    String eventID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.comment_title);
        // Retrieving extra
        Intent intent = getIntent();
        eventID = intent.getStringExtra(getString(R.string.intent_identification_event_id));
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        values.add(new ListItem(getString(R.string.comment_photo)));
        values.add(new ListItem(getString(R.string.comment_audio)));
        values.add(new ListItem(getString(R.string.comment_video)));
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        // The cases follow the order in which onListValuesLoad adds the rows (photo, audio,
        // video), so reordering one means reordering the other; any other position does nothing.
        switch (pos) {
            case 0:
                Intent comment_photo = new Intent(this, CommentPhoto.class);
                comment_photo.putExtra(getString(R.string.intent_identification_event_id), eventID);
                startActivity(comment_photo);
                break;
            case 1:
                Intent comment_audio = new Intent(this, CommentAudio.class);
                comment_audio.putExtra(getString(R.string.intent_identification_event_id), eventID);
                startActivity(comment_audio);
                break;
            case 2:
                Intent comment_video = new Intent(this, CommentVideo.class);
                comment_video.putExtra(getString(R.string.intent_identification_event_id), eventID);
                startActivity(comment_video);
                break;
        }
    }
}
