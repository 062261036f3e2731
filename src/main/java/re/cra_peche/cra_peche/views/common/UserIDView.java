/*
 * Collects a user id in a text field and, when the single OK item is chosen, returns it to the
 * caller with RESULT_OK under the extra key extra_result_userid.
 */
package re.cra_peche.cra_peche.views.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class UserIDView  extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setTitle(getString(R.string.set_userid_title));

        showEditText(true);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        items.add(new ListItem(getString(R.string.userid_ok)));
    }


    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);


        if (pos == 0) {

            String infos = editText.getText().toString();

            // Text containing ';' or ':' is refused with a toast and the screen stays open; the
            // $characters$ placeholder in the message is replaced by ";:". Empty text passes this
            // check.
            if(infos.contains(";")||infos.contains(":")) {
                Toast.makeText(this, getString(R.string.fish_infos_character_not_allowed).replace("$characters$", ";:"), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("extra_result_userid", infos);
                setResult(RESULT_OK, intent);

                finish();
            }
        }
    }
}
