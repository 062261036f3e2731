/*
 * Binds ListItem objects to rows of R.layout.row_layout for a ListView, keeping each row's child
 * views in a holder stored as the row's tag so recycled rows skip the lookups. getView reads every
 * field of the item and shows or hides the main text, subtext, photo, looping video and checkbox
 * icon by value, where an empty string, a photoID of -1 or an unknown checkbox state hides the
 * matching view. Recycled rows keep the visibility left by the item they showed before, so every
 * branch sets visibility explicitly rather than only in the visible case.
 */
package re.cra_peche.cra_peche.views.common.activity_list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.CraVideoView;

/**
 * @brief Generic adapter class to list items
 */
public class ListAdapter extends ArrayAdapter<ListItem> {
    LayoutInflater layoutInflater;
    List<ListItem> items;

    /**
     * The resource id 0 given to ArrayAdapter is never used for inflation because getView inflates
     * row_layout itself; the list is the same one ListActivity.refresh fills.
     */
    public ListAdapter(Context context, List<ListItem> items) {
        super(context, 0, items);
        this.items = items;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches the five child views of one row so findViewById runs only once per inflated row.
     */
    private class ListViewHolder {
        public TextView mainTextView;
        public TextView subTextView;
        public ImageView photoView;
        public CraVideoView videoView;
        public ImageView checkboxView;
    }

    /**
     * Called by the ListView for each visible position, with convertView either null or a
     * scrolled-off row to reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_layout, parent, false);
        }

        // A freshly inflated row has no tag yet, so a null holder means its views still have to be
        // looked up.
        ListViewHolder viewHolder = (ListViewHolder) convertView.getTag();

        if (viewHolder == null) {
            viewHolder = new ListViewHolder();
            viewHolder.mainTextView = (TextView) convertView.findViewById(R.id.mainText);
            viewHolder.subTextView = (TextView) convertView.findViewById(R.id.subtext);
            viewHolder.photoView = (ImageView) convertView.findViewById(R.id.photoView);
            viewHolder.videoView = (CraVideoView) convertView.findViewById(R.id.videoView);
            viewHolder.checkboxView = (ImageView) convertView.findViewById(R.id.checkboxView);
            convertView.setTag(viewHolder);
        }

        ListItem item = getItem(position);
        String mainText = item.getMainText();
        String subText = item.getSubText();
        String photoPath = item.getPhotoPath();
        int photoID = item.getphotoID();
        String videoPath = item.getVideoPath();
        int checkbox = item.getCheckbox();

        viewHolder.mainTextView.setText(mainText);
        viewHolder.subTextView.setText(subText);

        // Empty texts are collapsed with GONE rather than shown blank, so a row with only a main
        // text takes no space for the subtext.
        if (mainText.equals("")) {
            viewHolder.mainTextView.setVisibility(View.GONE);
        } else {
            viewHolder.mainTextView.setVisibility(View.VISIBLE);
        }

        if (subText.equals("")) {
            viewHolder.subTextView.setVisibility(View.GONE);
        } else {
            viewHolder.subTextView.setVisibility(View.VISIBLE);
        }

        // A resource photoID other than -1 wins over photoPath: an item with photoPath "a.jpg" and
        // photoID 5 shows resource 5, and the file is only read when photoID is -1.
        if (photoPath.equals("") && photoID == -1) {
            viewHolder.photoView.setVisibility(View.GONE);
        } else if (photoID == -1) {
            File photoFile = new File(photoPath);
            // A path to a missing file hides the view instead of showing an empty image.
            if (photoFile.exists()) {
                // The file is decoded at full size each time the row is bound.
                Bitmap photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());

                viewHolder.photoView.setVisibility(View.VISIBLE);
                viewHolder.photoView.setImageBitmap(photoBitmap);
            } else {
                viewHolder.photoView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.photoView.setImageResource(photoID);
            // A recycled row may have hidden the view
            viewHolder.photoView.setVisibility(View.VISIBLE);
        }

        if (!videoPath.equals("")) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                viewHolder.videoView.setVisibility(View.VISIBLE);
                viewHolder.videoView.setVideoPath(videoPath);
                viewHolder.videoView.start();
                // Setting looping in onPrepared makes the row's preview restart when it reaches
                // its end.
                viewHolder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });
            } else {
                viewHolder.videoView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.videoView.setVisibility(View.GONE);
        }

        // States outside the four constants fall to default and hide the icon, the same as
        // CHECKBOX_HIDE.
        switch (checkbox) {
            case ListItem.CHECKBOX_CHECKED:
                viewHolder.checkboxView.setImageResource(R.drawable.checkbox_checked);
                viewHolder.checkboxView.setVisibility(View.VISIBLE);
                break;

            case ListItem.CHECKBOX_UNCHECKED:
                viewHolder.checkboxView.setImageResource(R.drawable.checkbox_unchecked);
                viewHolder.checkboxView.setVisibility(View.VISIBLE);
                break;

            case ListItem.CHECKBOX_GRAYED:
                viewHolder.checkboxView.setImageResource(R.drawable.checkbox_grayed);
                viewHolder.checkboxView.setVisibility(View.VISIBLE);
                break;

            case ListItem.CHECKBOX_HIDE:
            default:
                viewHolder.checkboxView.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }
}
