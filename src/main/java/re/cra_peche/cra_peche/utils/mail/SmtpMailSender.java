/*
 * Builds one multipart mail, a UTF-8 text part followed by one part per attachment path, and sends
 * it with Transport.send to the SMTP host and port read from the config. No authentication
 * property is set, and user serves only as the sender address. A refusal or an unreadable file
 * surfaces as one of the declared exceptions.
 */
package re.cra_peche.cra_peche.utils.mail;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;

/**
 * Sends one mail over SMTP to the server of the config. Throws when the mail is not accepted, so
 * MailSender keeps it queued and retries.
 */
public class SmtpMailSender {

    public static void sendMessage(String subject, String body, String user, String dest, List<String> attachments) throws MessagingException, IOException {
        // Read through the static application context, so the application must exist before a
        // send.
        Config config = new ConfigREQ(ApplicationCRA.context).get();
        Properties properties = new Properties();
        properties.put("mail.smtp.host", config.serverSmtpHost);
        properties.put("mail.smtp.port", "" + config.serverSmtpPort);
        Session session = Session.getInstance(properties);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(user));
        // parse accepts a comma-separated list, so dest may name several recipients.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(dest));
        message.setSubject(subject, "UTF-8");

        Multipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText(body, "UTF-8");
        multipart.addBodyPart(text);
        // An empty list sends the text part alone.
        for (int i = 0; i < attachments.size(); i++) {
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.attachFile(new File(attachments.get(i)));
            multipart.addBodyPart(attachment);
        }
        message.setContent(multipart);
        Transport.send(message);
    }
}
