/*
 * Drives mails end to end against a GreenMail SMTP server. A mail is handed to MailSender or
 * started from a screen, waits as a row in the sendbox table, and leaves through SMTP, after which
 * its row goes away. Each test builds a configured app through Host, then starts or withholds the
 * server to force success or failure. It reads what arrived with received() and waits for the
 * sendbox to empty. Other tests cover the retry counter, the sendbox list and manage screens,
 * network loss, the crash handler and log rotation.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import jakarta.mail.BodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.utils.mail.MailCRA;
import re.cra_peche.cra_peche.utils.mail.MailSender;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.MailSendboxList;
import re.cra_peche.cra_peche.views.common.MailSendboxManage;
import re.cra_peche.cra_peche.views.common.Other;
import re.cra_peche.cra_peche.views.common.Settings;
import re.cra_peche.cra_peche.views.common.form.Confirm;

/**
 * Issue 6 (PLAN jobs 6, 24, 25, 26): the log mail, the mail queue, the sendbox screens and the
 * log file, with GreenMail as the SMTP server of the config (localhost:3025).
 */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own server object, and it
     * stays unstarted until a test calls start().
     */
    GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);

    /**
     * Runs after every test, so the SMTP port and the config server are free for the next one.
     */
    @After
    public void stopServers() throws Exception {
        smtp.stop();
        Host.stopConfigServer();
    }

    /** The one mail received: its body part under "", then each attachment under its file name. */
    Map<String, String> received() throws Exception {
        // Fails unless at least one mail arrives within 10 seconds; only the first received
        // message is read.
        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        MimeMessage mail = smtp.getReceivedMessages()[0];
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        Map<String, String> contents = new TreeMap<>();
        for (int i = 0; i < parts.getCount(); i++) {
            BodyPart part = parts.getBodyPart(i);
            // Each part's bytes are read in full and decoded as UTF-8; the TreeMap sorts keys, so
            // the body's empty key comes first.
            contents.put(part.getFileName() == null ? "" : part.getFileName(), new String(part.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        // The subject shares the map with the parts, under the key "subject".
        contents.put("subject", mail.getSubject());
        return contents;
    }

    static void waitForEmptySendbox(ApplicationCRA app) {
        // Needed after a mail is seen at the server, because the row is removed after the transfer
        // and may still exist when received() returns.
        Host.waitFor(() -> new MailSendboxREQ(app).getAll().isEmpty());
    }

    @Test
    public void sendLogMailsTheConfigTextAndTheLogFilesAndKeepsThem() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        smtp.start();
        // The old log is written before launch, so it exists to be attached as cra_peche.log.old.
        Files.write(Log.getOldLogFile().toPath(), "ancien journal\n".getBytes());
        MainActivity main = Host.launch(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.settings);
        Settings settings = (Settings) Host.next(main);

        Host.tap(settings, "Envoyer le journal");

        Map<String, String> mail = received();
        assertEquals("Journal de l'application", mail.get("subject"));
        assertTrue(mail.get(""), mail.get("").contains("Payet Jean") && mail.get("").contains("MLI001, MLI002"));
        // The menu tap was logged before the mail was built, so the attached current log contains
        // it.
        assertTrue(mail.get("cra_peche.log"), mail.get("cra_peche.log").contains("onListItemSelected : (Envoyer le journal,0)"));
        assertTrue(mail.get("cra_peche.log.old").startsWith("ancien journal"));
        waitForEmptySendbox(app);
        // Both log files still exist after the sendbox empties, whereas the queued photo below is
        // deleted.
        assertTrue(Log.getLogFile().exists() && Log.getOldLogFile().exists());
    }

    @Test
    public void aCrashIsLoggedAndTheLogMailed() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        smtp.start();
        // The exception is left uncaught, so it reaches the uncaught-exception handler; join()
        // waits for the thread to end before the mail is awaited.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("panne");
        });

        crashing.start();
        crashing.join();

        Map<String, String> mail = received();
        assertEquals(app.getString(R.string.mail_log_crash_subject), mail.get("subject"));
        assertTrue(mail.get("cra_peche.log"), mail.get("cra_peche.log").contains("App crash : panne"));
        assertEquals("panne", TestApplicationCRA.crashEndingTheProcess.getMessage());
    }

    @Test
    public void aQueuedMailLeavesWithItsAttachmentThenDeletedWithItsRow() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        smtp.start();
        File photo = new File(app.tmpFolder, "photo.jpg");
        Files.write(photo.toPath(), "JPEG".getBytes());
        MailCRA mailCRA = new MailCRA("Photo", "t:com;tc:p;");
        mailCRA.addAttachments(photo.getAbsolutePath());

        MailSender.getInstance(app).send(mailCRA);

        Map<String, String> mail = received();
        assertEquals("t:com;tc:p;", mail.get(""));
        assertEquals("JPEG", mail.get("photo.jpg"));
        waitForEmptySendbox(app);
        // The attachment file is gone together with its row.
        assertFalse(photo.exists());
    }

    @Test
    public void withTheServerDownTheSendboxShowsTheMailThenDeletesOrResendsIt() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        Config config = new ConfigREQ(app).get();
        config.mailRetryDelay = 10000; // the failed sends' retries come long after this test
        new ConfigREQ(app).update(config);
        // With no server listening each send fails; the wait lasts until both rows record exactly
        // one failed try.
        MailSender.getInstance(app).send(new MailCRA("Premier", "1"));
        MailSender.getInstance(app).send(new MailCRA("Second", "2"));
        Host.waitFor(() -> new MailSendboxREQ(app).getAll().stream().allMatch(mail -> mail.retry == 1));

        Other other = (Other) Host.open(Host.launch(MainActivity.class), "Autre");
        MailSendboxList list = (MailSendboxList) Host.open(other, "Mails en attente");
        // The newest mail is listed first: Second was queued after Premier.
        assertEquals(Arrays.asList("Second", "Premier"), Host.rows(list));
        assertTrue(list.getItem(0).getSubText(), list.getItem(0).getSubText().contains("Essais restants: 4"));

        confirmOnManage(list, "Premier", "Supprimer");
        assertEquals(Arrays.asList("Second"), Host.rows(list));
        // The server starts only now, so the resent Second is the only mail that can arrive;
        // Premier was deleted first.
        smtp.start();
        confirmOnManage(list, "Second", "Renvoyer");

        assertEquals("Second", received().get("subject"));
        waitForEmptySendbox(app);
    }

    @Test
    public void aMailPastItsRetriesLeavesOnItsLastChance() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        smtp.start();
        MailSendbox mail = new MailCRA("Dernière chance", "1").getMailSendbox(app);
        mail.retry = new ConfigREQ(app).get().mailRetryTTL + 1; // its day-long wait is over

        // The row is handed straight to send(), so MailSender sees the preset retry count.
        MailSender.getInstance(app).send(mail);

        assertEquals("Dernière chance", received().get("subject"));
        waitForEmptySendbox(app);
    }

    /**
     * Opens the mail's manage screen, picks the action, answers Oui, then backs out twice so the
     * list is on screen again for the next row check.
     */
    static void confirmOnManage(MailSendboxList list, String mail, String action) {
        MailSendboxManage manage = (MailSendboxManage) Host.open(list, mail);
        Confirm confirm = (Confirm) Host.open(manage, action);
        Host.tap(confirm, "Oui");
        Host.back(confirm, manage);
        Host.back(manage, list);
    }

    @Test
    public void offlineTheMailWaitsAndLeavesWhenTheNetworkComesBack() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        smtp.start();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the phone look offline; the original info is kept to restore
        // it.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MailSender.getInstance(app).send(new MailCRA("Hors ligne", "1"));
        // Nothing reaches the server within a second, and the row's retry count stays 0, so an
        // offline send is not counted as a failed try.
        assertFalse(smtp.waitForIncomingEmail(1000, 1));
        assertEquals(0, new MailSendboxREQ(app).getAll().get(0).retry);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The connectivity broadcast is sent by hand, and the looper is idled briefly so receivers
        // run before the mail is awaited.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle(Duration.ofMillis(10));

        assertEquals("Hors ligne", received().get("subject"));
        waitForEmptySendbox(app);
    }

    @Test
    public void theLogFileRotatesToOldPastMaxLogFileSize() throws Exception {
        Host.phone();
        // the update that the app makes at start has logged its line, and logs nothing more now
        Host.waitFor(() -> Host.configUpdatesLogged() == 1);
        // One byte past 512 KiB (524289 bytes), written straight into the current log file.
        byte[] full = new byte[512 * 1024 + 1];
        Files.write(Log.getLogFile().toPath(), full);

        // This single line is the write that finds the file past the size limit, moving it to the
        // old log and starting a new file.
        Log.i("MailTest", "après rotation");

        // The old file holds at least the 524289 bytes; the new log holds only the fresh line,
        // well under 1024 characters.
        assertTrue(Log.getOldLogFile().length() >= full.length);
        String log = new String(Files.readAllBytes(Log.getLogFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains(" - INFO - MailTest : après rotation\n") && log.length() < 1024);
    }
}
