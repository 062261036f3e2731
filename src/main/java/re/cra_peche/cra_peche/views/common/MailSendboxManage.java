/*
 * Offers delete or resend for one send-box mail whose id comes from the launching intent. Each
 * action first opens Confirm with its own request code, and only a RESULT_OK answer acts. After
 * acting, the screen reports RESULT_OK and finishes, and MailSendboxList then reloads.
 */
package re.cra_peche.cra_peche.views.common;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListItem;
import re.cra_peche.cra_peche.views.common.form.Confirm;

public class MailSendboxManage extends ListActivity {


    final int REQ_CONFIRM_DELETE = 0;


    final int REQ_CONFIRM_SEND = 1;


    MailSendbox mailSendbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.mailsendbox_title));

        // A missing extra yields -1, which is passed to get unchanged.
        int id = getIntent().getIntExtra(getString(R.string.intent_mailsendbox_id), -1);

        MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(this);

        mailSendbox = mailSendboxREQ.get(id);
    }

    @Override
    public void onListValuesLoad(ArrayList<ListItem> items) {
        items.add(new ListItem(getString(R.string.mailsendbox_delete)));
        items.add(new ListItem(getString(R.string.mailsendbox_send)));
    }

    @Override
    public void onListItemSelected(int pos, ListItem item) {
        super.onListItemSelected(pos, item);

        // Positions follow the order of items in onListValuesLoad: 0 is delete and 1 is send.
        if (pos == 0) {
            startActivityForResult(Confirm.class, REQ_CONFIRM_DELETE);
        } else if (pos == 1) {
            startActivityForResult(Confirm.class, REQ_CONFIRM_SEND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or refused confirmation leaves the record untouched and only reloads the
        // list.
        if (resultCode == RESULT_OK) {

            MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(this);

            if (requestCode == REQ_CONFIRM_DELETE) {

                mailSendboxREQ.delete(mailSendbox);

                setResult(RESULT_OK);

                finish();

            } else if (requestCode == REQ_CONFIRM_SEND) {
                // Resetting retry to 0 restores the full retry budget, so with a mailRetryTTL of 5
                // the list would show 5 retries left. The reset is stored before the mail is
                // handed to MailSender.
                mailSendbox.retry = 0;

                mailSendboxREQ.update(mailSendbox);

                MailSender.getInstance(this).send(mailSendbox);

                setResult(RESULT_OK);

                finish();
            }
        }

        refresh();
    }

}
