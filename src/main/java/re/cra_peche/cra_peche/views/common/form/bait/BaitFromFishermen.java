/*
 * Asks a yes/no question with two fixed rows and returns "y" or "n" to the caller, encoding the
 * answer from the row position.
 */
package re.cra_peche.cra_peche.views.common.form.bait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class BaitFromFishermen extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bait_from_fishermen_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> values) {
        // Row order matters: the yes label must stay at position 0 because onListItemSelected maps
        // only position 0 to "y".
        values.add(new ListItem(getString(R.string.bait_from_fishermen_yes)));
        values.add(new ListItem(getString(R.string.bait_from_fishermen_no)));
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);
        Intent returnIntent = new Intent();
        // Every position other than 0, which here is only the no row, yields "n".
        String yesOrNo = "n";
        if (position == 0)
            yesOrNo = "y";
        // This is a String extra, unlike the integer results of the stepped pickers.
        returnIntent.putExtra(getString(R.string.extra_result_bait_from_fishermen), yesOrNo);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
