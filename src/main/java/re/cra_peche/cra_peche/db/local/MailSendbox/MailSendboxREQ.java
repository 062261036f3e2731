package re.cra_peche.cra_peche.db.local.MailSendbox;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class MailSendboxREQ extends BaseREQ<MailSendbox> {
    public MailSendboxREQ(Context context) {
        super(context);
        // The DAO is taken from db only after super(context) has run.
        dao = db.mailSendboxDao();
    }
}
