/*
 * Offers three fixed sex choices and returns the matching code "m", "f" or "n" to the caller.
 * FishIdentification maps these codes back to the same male, female and unknown strings, so the
 * row order here and the codes it checks must stay aligned.
 */
package re.cra_peche.cra_peche.views.common.form.identification;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class FishSex extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.fish_sex_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // Rows 0, 1 and 2 correspond in order to the codes "m", "f" and "n" returned below.
        items.add(new ListItem(getString(R.string.fish_sex_male)));
        items.add(new ListItem(getString(R.string.fish_sex_female)));
        items.add(new ListItem(getString(R.string.fish_sex_unknown)));
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        Intent intent = new Intent();

        // Any other position matches no case, so no result is set and the activity does not
        // finish.
        switch (pos) {
            case 0:
                // The code is what gets stored in the record's sex field; the label shown is
                // looked up again from the code.
                intent.putExtra(getString(R.string.extra_result_fish_sex), "m");

                // return the data to identification wizard.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 1:
                intent.putExtra(getString(R.string.extra_result_fish_sex), "f");

                // return the data to identification wizard.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                intent.putExtra(getString(R.string.extra_result_fish_sex), "n");

                // return the data to identification wizard.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
