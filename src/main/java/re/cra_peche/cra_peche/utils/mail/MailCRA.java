package re.cra_peche.cra_peche.utils.mail;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;

public class MailCRA {

    public String subject;
    public String body;
    public List<String> attachments;
    /**
     * When false, attachment files are deleted after a successful send.
     */
    public boolean attachmentsPersistency;

    public MailCRA(String subject,String body) {
        this.subject = subject;
        this.body = body;
        this.attachments = new ArrayList<>();
        this.attachmentsPersistency = false;
    }

    public void setAttachmentsPersistency(boolean persistency) {
        attachmentsPersistency = persistency;
    }

    public void addAttachments(String attachment) {
        attachments.add(attachment);
    }

    public MailSendbox getMailSendbox(Context context) {
        MailSendboxREQ mailSendboxREQ = new MailSendboxREQ(context);
        MailSendbox mailSendbox = new MailSendbox();
        mailSendbox.subject = subject;
        mailSendbox.body = body;
        mailSendbox.attachments = attachments;
        mailSendbox.attachmentsPersistency = attachmentsPersistency;
        // The mail is stored in the sendbox first and read back from what insert returns, so it
        // can be retried later if sending fails.
        mailSendbox = mailSendboxREQ.get(
                mailSendboxREQ.insert(mailSendbox)
        );
        return mailSendbox;
    }
}
