/*
 * Lists stored history entries after purging expired ones, and shows an empty-list message when
 * none remain.
 */
package re.cra_peche.cra_peche.views.common;

import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class HistoryList extends ListActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.history_title));
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        HistoryREQ historyREQ = new HistoryREQ(this);

        // Expired rows are deleted before the read, so they are never listed.
        historyREQ.deleteExpired();

        List<History> historyList = historyREQ.getAll();

        if (historyList.size() > 0) {

            for (int i = 0; i < historyList.size(); i++) {
                History history = historyList.get(i);


                // The pattern gives day/month/year with a 24-hour clock, so an entry at 2:07 in
                // the afternoon shows 14:07; the default time zone and locale apply.
                String DateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(history.timestamp);

                // The subtext holds two lines: the formatted time above the entry's own subtext.
                items.add(new ListItem(history.text, DateTime + "\n" + history.subtext));
            }
        } else {
            // No item is added on this path, so the list stays empty under the message.
            setText(getString(R.string.history_empty));
        }
    }
}
