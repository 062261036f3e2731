/*
 * Two-row yes/no picker that reports the user's answer to the caller that started it. Row 0
 * returns true and row 1 returns false under the accept-intervention extra, both with RESULT_OK,
 * and the screen then finishes. AlertIntervention reads that boolean to decide whether a confirm
 * step is offered.
 */
package re.cra_peche.cra_peche.views.intervention.alert;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class AcceptIntervention extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.accept_intervention_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> list) {
        ListItem item;
        // Row order is meaningful: index 0 must stay the accept text and index 1 the refuse text,
        // because onListItemSelected maps positions straight to true and false.
        item = new ListItem(getString(R.string.accept_intervention_true));
        list.add(item);
        item = new ListItem(getString(R.string.accept_intervention_false));
        list.add(item);
    }

    @Override
    public void onListItemSelected(int position, ListItem item) {
        super.onListItemSelected(position, item);

        Intent intent = new Intent();

        // Any other position sets no result and leaves the screen open.
        switch(position) {
            case 0:
                intent.putExtra(getString(R.string.extra_result_accept_intervention), true);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case 1:
                intent.putExtra(getString(R.string.extra_result_accept_intervention), false);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
