/*
 * A menu of three entries that opens the comment screen, the history list or the send-box list.
 */
package re.cra_peche.cra_peche.views.common;

import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.views.comment.Comment;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class Other extends ListActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setTitle(R.string.other_title);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        // The add order fixes the positions the switch in onListItemSelected relies on: 0 is
        // comment, 1 is history and 2 is send box.
        items.add(new ListItem(getString(R.string.other_comment)));
        items.add(new ListItem(getString(R.string.other_history)));
        items.add(new ListItem(getString(R.string.other_mailsendbox)));
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);


        // Any other position matches no case and does nothing; each screen is started without
        // waiting for a result.
        switch (pos) {
            case 0:
                startActivity(Comment.class);
                break;

            case 1:
                startActivity(HistoryList.class);
                break;

            case 2:
                startActivity(MailSendboxList.class);
                break;
        }
    }
}
