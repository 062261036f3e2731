/*
 * A VideoView that passes the directional-pad center key to the list screen the application marks
 * as current, so that list can still be driven while the video has key focus. Each constructor
 * casts its context to Activity, so the view must be created with an Activity context or a
 * ClassCastException is thrown.
 */
package re.cra_peche.cra_peche.views.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.VideoView;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class CraVideoView extends VideoView {
    Activity activity;

    public CraVideoView(Context context) {
        super(context);

        activity = (Activity) context;
    }

    public CraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (Activity) context;
    }

    public CraVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;
    }


    /**
     * super.onKeyDown is never called and false is always returned, so VideoView's own key
     * handling is skipped and every key is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("CraVideoView", "onKeyDown:" + keyCode);

        // DPAD center selects the current item of the active list
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            ListActivity listActivity = ((ApplicationCRA) ApplicationCRA.context).currentActivity;

            // The current list keeps its own selection; this view only triggers the choice of that
            // position.
            int pos = listActivity.getSelectedItemPosition();
            ListItem item = listActivity.getItem(pos);

            listActivity.onListItemSelected(pos, item);
        }


        return false;
    }
}
