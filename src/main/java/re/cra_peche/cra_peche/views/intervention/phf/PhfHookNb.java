/*
 * Offers the hook counts allowed by the stored config, largest first, preselects the default, and
 * returns the chosen count to the caller.
 */
package re.cra_peche.cra_peche.views.intervention.phf;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class PhfHookNb extends ListActivity {
    int start = 0;
    int end = 1;
    int step = 1;
    int defaut = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfigREQ configREQ = new ConfigREQ(this);
        final Config conf = configREQ.get();
        // The config values replace the field defaults before super.onCreate().
        start = conf.nb_hamecon_min;
        end = conf.nb_hamecon_max;
        step = conf.nb_hamecon_pas;
        defaut = conf.nb_hamecon_default;

        super.onCreate(savedInstanceState);
        setTitle(R.string.phf_hooknb_title);

		// position de la valeur par défaut dans la liste (valeurs de end à start par pas de step)
		setSelected(step > 0 ? (end - defaut) / step : end - defaut);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> listValues) {
		// Rows run from max down to min. With max 50, min 10 and step 5 they are 50, 45, ..., 10,
		// so a default of 30 sits at row (50-30)/5 = 4.
		for(int i = end; i >= start; i -= step){
            listValues.add(new ListItem(i+""));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);
        Intent result = new Intent();
        // Inverts the row index: with max 50 and step 5, row 4 returns 50 - 5*4 = 30.
        result.putExtra(getString(R.string.extra_result_phf_hooknb), end - step*pos);
        setResult(RESULT_OK, result);
        finish();
    }
}
