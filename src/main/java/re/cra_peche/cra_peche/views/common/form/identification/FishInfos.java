/*
 * Shows a text box with one OK row and returns the typed text as fish infos. Text containing ";"
 * or ":" is refused with a long toast, and the screen stays open so the user can edit it.
 */
package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class FishInfos extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.fish_infos_title));

        // Show the editText.
        showEditText(true);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // The single row at position 0 acts as the submit button.
        items.add(new ListItem(getString(R.string.fish_infos_ok)));
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        switch (pos) {
            case 0:
                // Get the entered infos.
                String infos = editText.getText().toString();

                // Check unauthorized characters.
                if (infos.contains(";") || infos.contains(":")) {
                    Toast.makeText(this,
                            getString(R.string.fish_infos_character_not_allowed).replace("$characters$", ";:"),
                            Toast.LENGTH_LONG).show();
                    // Leaving the switch here sets no result and does not call finish, so the user
                    // can correct the text.
                    break;
                }

                Intent intent = new Intent();
                // Set the fish infos.
                intent.putExtra(getString(R.string.extra_result_fish_infos), infos);

                // return the data to identification wizard.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
