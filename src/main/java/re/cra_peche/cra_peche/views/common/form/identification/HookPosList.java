/*
 * Lists every hook position from HookPosREQ and returns the chosen record's id. onListValuesLoad
 * keeps the fetched list in hookPos, and onListItemSelected reads the same list by row position,
 * so the rows and records must stay in the same order.
 */
package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPos;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPosREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class HookPosList extends ListActivity {
    /**
     * Kept from loading so a row position can be turned back into a record id.
     */
    List<HookPos> hookPos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hookpos_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        hookPos = new HookPosREQ(this)
            .getAll();

        for (int i = 0; i < hookPos.size(); i++) {
            // Row i shows the descr of record i, and no other rows are added, so positions line up
            // with the list indexes.
            items.add(new ListItem(hookPos.get(i).descr));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        Intent intent = new Intent();
        // Get the selected hook pos id.
        intent.putExtra(getString(R.string.extra_result_hook_pos), hookPos.get(pos).id);

        // return the data to identification wizard.
        setResult(RESULT_OK, intent);
        finish();
    }
}
