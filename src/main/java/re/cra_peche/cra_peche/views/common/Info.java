/*
 * Shows a message passed in the launching intent, plays a notification sound and offers a single
 * OK item that closes the screen.
 */
package re.cra_peche.cra_peche.views.common;

import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.utils.sound.NotifSound;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class Info extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.info_title));

        // getStringExtra yields null when the launcher set no extra under this key.
        String textToPrint = getIntent().getStringExtra(getString(R.string.intent_info));

        this.setText(textToPrint);

        new NotifSound(this).play(1);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        items.add(new ListItem(getString(R.string.info_ok)));
    }


    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);


        // Index 0 is the only item, the OK entry added in onListValuesLoad.
        if (pos == 0) {
            finish();
        }
    }
}
