package re.cra_peche.cra_peche.views.common.activity_list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.log.Log;

/**
 * @brief Generic activity class to list items as to schedule, schools, students, ...
 */
public abstract class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, ListActivityInterface {
    /**
     * Replaced by a new list on every refresh(); the adapter and getItem() read the same list.
     */
    protected ArrayList<ListItem> items;
    /**
     * Position restored in onResume(). Updated by setSelected() and by onListItemSelected().
     */
    protected int selected = 0;
    protected TextView textView;
    protected EditText editText;
    protected ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        this.textView = findViewById(R.id.text);
        this.editText = findViewById(R.id.editText);
        this.listView = findViewById(R.id.listView);
        // Clicks go through onItemClick(), which hands the item to onListItemSelected().
        this.listView.setOnItemClickListener(this);
        // Starts with the header text and edit field hidden; subclasses show them when needed.
        this.setText("");
        this.showEditText(false);

        // Load items and update listView
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the last selected row when the activity returns to the foreground.
        listView.setSelection(selected);
        ((ApplicationCRA) ApplicationCRA.context).setCurrentActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Taken from the ListView's adapter, which holds the same list as items.
        ListItem selectedItem = (ListItem) this.listView.getItemAtPosition(position);
        onListItemSelected(position, selectedItem);
    }

    /***************** START METHODS *****************/

    /***
     * Start directly next activity
     * @param activityClass     Next activity
     */
    protected void startActivity(Class activityClass) {
        // Explicit intent for a class in this application; no result comes back.
        Intent intent = new Intent(this, activityClass);

        startActivity(intent);
    }

    /***
     * Start directly next activity and expect a result
     * @param activityClass     Next activity
     */
    protected void startActivityForResult(Class activityClass, int id) {
        // The id comes back as requestCode in onActivityResult().
        Intent intent = new Intent(this, activityClass);

        startActivityForResult(intent, id);
    }

    /***
     * Start directly photo tool and expect a result
     * @param photoFile     Target photo
     */
    protected void startPhotoActivity(int id, File photoFile) {
        // No file could be made for it (storage full or missing): no capture starts.
        if (photoFile == null) {
            return;
        }
        // The capture tool writes into photoFile, so create the file beforehand with
        // createImageFile().
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            // If no activity can handle the intent, nothing starts and no result ever arrives for
            // this id.
            startActivityForResult(intent, id);
        }
    }

    /***
     * Start directly video tool and expect a result
     * @param videoFile     Target video
     */
    protected void startVideoActivity(int id, File videoFile) {
        // No file could be made for it (storage full or missing): no capture starts.
        if (videoFile == null) {
            return;
        }
        // Quality and duration limit come from the stored configuration, read on each call.
        Config config = new ConfigREQ(this).get();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.videoQuality);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.videoDurationLimit);

        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            // If no activity resolves, nothing is recorded and onActivityResult() is not called.
            startActivityForResult(intent, id);
        }
    }

    /***
     * Start directly audio tool and expect a result
     * @param audioFile     Target audio
     */
    protected void startAudioActivity(int id, File audioFile) {
        // No file could be made for it (storage full or missing): no capture starts.
        if (audioFile == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(audioFile));

        // Ensure that there's an audio activity to handle the intent
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            // If no recorder is installed, the call does nothing and no result arrives.
            startActivityForResult(intent, id);
        }
    }

    /***************** TOOL METHODS *****************/

    /***
     * Refresh ListView
     */
    protected void refresh() {
        // A fresh empty list each time, so subclasses only add items and never clear old ones.
        this.items = new ArrayList<>();
        this.onListValuesLoad(this.items);

        // A new adapter for every refresh; the ListView redraws all rows.
        ListAdapter arrayAdapter = new ListAdapter(this, items);
        listView.setAdapter(arrayAdapter);
    }

    /***
     * Create a temporary file for image
     * @param prefixName    file name prefix, followed by a timestamp
     * @return File         tmp jpg in the application tmp folder
     * @throws IOException
     */
    protected File createImageFileWithPrefix(String prefixName) throws IOException {
        // The timestamp is 15 characters (yyyyMMdd_HHmmss), so an empty prefix still meets
        // createTempFile's 3-character minimum.
        String timeStamp = prefixName + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random digits before the suffix, so two files in the same second get
        // different names.
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",     /* suffix */
                ((ApplicationCRA) getApplicationContext()).tmpFolder        /* directory */
        );
        return image;
    }

    /***
     * Create a temporary file for video
     * @param prefixName    file name prefix, followed by a timestamp
     * @return File         tmp mp4 in the application tmp folder
     * @throws IOException
     */
    protected File createVideoFileWithPrefix(String prefixName) throws IOException {
        // Same naming rule as createImageFileWithPrefix(), with the .mp4 suffix.
        String timeStamp = prefixName + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File video = File.createTempFile(
                timeStamp,  /* prefix */
                ".mp4",     /* suffix */
                ((ApplicationCRA) getApplicationContext()).tmpFolder        /* directory */
        );
        return video;
    }

    /***
     * Create a temporary file for audio record
     * @param prefixName    file name prefix, followed by a timestamp
     * @return File         tmp 3gp in the application tmp folder
     * @throws IOException
     */
    protected File createAudioFileWithPrefix(String prefixName) throws IOException {
        // Same naming rule as createImageFileWithPrefix(), with the .3gp suffix.
        String timeStamp = prefixName + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File audio = File.createTempFile(
                timeStamp,  /* prefix */
                ".3gp",     /* suffix */
                ((ApplicationCRA) getApplicationContext()).tmpFolder        /* directory */
        );
        return audio;
    }

    /***
     * Create a file for image
     * @return File     Image file
     */
    protected File createImageFile() throws IOException {
        return createImageFileWithPrefix("");
    }

    /***
     * Create a file for video
     * @return File     Video file
     */
    protected File createVideoFile() throws IOException {
        return createVideoFileWithPrefix("");
    }

    /***
     * Create a file for audio record
     * @return File     Audio file
     */
    protected File createAudioFile() throws IOException {
        return createAudioFileWithPrefix("");
    }

    /***
     * Display/Hide edit text
     * @param show     true:display, false:hide
     */
    protected void showEditText(boolean show) {
        // GONE rather than INVISIBLE, so a hidden field takes no space above the list.
        if (show) {
            this.editText.setVisibility(View.VISIBLE);
        } else {
            this.editText.setVisibility(View.GONE);
        }
    }

    /***
     * Set text in listView
     * @param text      text to display
     */
    protected void setText(String text) {
        // text must not be null, since equals() is called on it below.
        textView.setText(text);

        // An empty string hides the header and frees its space.
        if (text.equals("")) {
            this.textView.setVisibility(View.GONE);
        } else {
            this.textView.setVisibility(View.VISIBLE);
        }
    }

    /***
     * Set selected item
     * @param pos      item position
     */
    protected void setSelected(int pos) {
        // Stored so onResume() can restore it as well.
        this.selected = pos;
        this.listView.setSelection(pos);
    }

    /***************** OVERRIDE METHODS *****************/

    /***
     * Action when an item is selected
     * @param pos   Selected item position
     * @param item  Selected item
     */
    @Override
    public void onListItemSelected(int pos, ListItem item) {
        // Subclasses that override this should call super so the position is kept for onResume().
        this.selected = pos;
        Log.i("ListActivity", "onListItemSelected : (" + item.getMainText() + "," + Integer.toString(pos) + ")");
    }

    /***************** GETTERS ******************/

    /***
     * Get selected item in ListView
     * @return int  position
     */
    public int getSelectedItemPosition() {
        // Reads the ListView's own selection, not the selected field.
        return this.listView.getSelectedItemPosition();
    }

    /***
     * Get item at a position
     * @return ListItem  item
     */
    public ListItem getItem(int pos) {
        // Throws IndexOutOfBoundsException if pos is outside the list from the last refresh.
        return this.items.get(pos);
    }
}
