/*
 * Lists the mails waiting in the local send box, each with its attachment count and the retries it
 * has left, and opens MailSendboxManage for the chosen one. The records read in onListValuesLoad
 * are kept in mailSendboxList so that a selected position maps back to a record id. Positions line
 * up because one item is added per record, in the list's order. Returning from the manage screen
 * triggers a refresh whatever its result.
 */
package re.cra_peche.cra_peche.views.common;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;

public class MailSendboxList extends ListActivity {

    final int REQ_MANAGE = 0;

    /**
     * Filled by onListValuesLoad, which must have run before any selection is handled.
     */
    List<MailSendbox> mailSendboxList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.mailsendbox_title));
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        Config config = new ConfigREQ(this).get();
        int retryTTL = config.mailRetryTTL;

        MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(this);

        mailSendboxList = mailSendboxREQ.getAll();

        if (mailSendboxList.size() > 0) {
            for (int i = 0; i < mailSendboxList.size(); i++) {
                MailSendbox mailSendbox = mailSendboxList.get(i);

                String subtext = "";
                subtext += getString(R.string.mailsendbox_attachements) + ": " + mailSendbox.attachments.size() + "\n";
                // Retries left are the configured mailRetryTTL minus the retries already made, so
                // a TTL of 5 and a retry count of 2 shows 3.
                subtext += getString(R.string.mailsendbox_retry_left) + ": " + (retryTTL - mailSendbox.retry) + "\n";

                items.add(new ListItem(mailSendbox.subject, subtext));
            }
        } else {

            setText(getString(R.string.mailsendbox_empty));
        }
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        int id = mailSendboxList.get(pos).id;

        Intent intent = new Intent(this, MailSendboxManage.class);
        intent.putExtra(getString(R.string.intent_mailsendbox_id), id);
        this.startActivityForResult(intent, REQ_MANAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result is checked, so any return from the manage screen
        // reloads the list.
        refresh();
    }
}
