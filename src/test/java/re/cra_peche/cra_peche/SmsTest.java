/*
 * Tests how the app handles SMS from server numbers and from strangers, Gmail notifications, and
 * the SMS it sends back, under Robolectric with a SoundPool shadow that loads sounds at once.
 * Incoming SMS go through Host.receiveSms. Outgoing ones are read from the shadow SmsManager's
 * last sent message, which setUp clears, so a null means this test sent nothing. Retries are
 * driven by fireNextAlarm, which advances the clock to the next alarm and fires its PendingIntent.
 * Only some tests need mail, so they start GreenMail through startSmtp, and tearDown stops it when
 * one was started.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jakarta.mail.internet.MimeMessage;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingREQ;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumREQ;
import re.cra_peche.cra_peche.utils.location.LocationControllerService;
import re.cra_peche.cra_peche.utils.mail.GmailReceiver;
import re.cra_peche.cra_peche.utils.sms.SmsCRA;
import re.cra_peche.cra_peche.utils.sms.SmsSender;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.common.Info;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.intervention.PendingInterventionPavac;
import re.cra_peche.cra_peche.views.intervention.alert.AcceptIntervention;
import re.cra_peche.cra_peche.views.intervention.alert.AlertIntervention;

/**
 * The server's SMS (alerts, acceptances, log requests, acks) and Gmail notifications, as the
 * phone delivers them, and the SMS the app sends back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsTest.PhoneSoundPool.class)
public class SmsTest {

    /**
     * The configured phone's second server number: retries alternate between it and the first, and
     * an ack from it makes it the preferred destination.
     */
    static final String SERVER_PHONE_2 = "+262692000002";
    /**
     * A number absent from the config.
     */
    static final String STRANGER = "+33612345678";

    /** A phone's SoundPool: a sound is loaded at once (Robolectric's waits for the test to say so). */
    @Implements(SoundPool.class)
    public static class PhoneSoundPool extends ShadowSoundPool {
        /**
         * Every pool that loaded a sound, in load order, so a test can check which alert played;
         * the copy-on-write list lets played() iterate while a load adds a pool.
         */
        static final List<PhoneSoundPool> pools = new CopyOnWriteArrayList<>();

        @Implementation
        protected int load(Context context, int resId, int priority) {
            int id = super.load(context, resId, priority);
            pools.add(this);
            // Marks the load as done right away, so playing the sound doesn't depend on the test.
            notifyResourceLoaded(resId, true);
            return id;
        }

        static boolean played() {
            // True when any pool has played the notification sound.
            return pools.stream().anyMatch(pool -> pool.wasResourcePlayed(R.raw.notification_sound));
        }
    }

    ApplicationCRA app;
    GreenMail smtp;

    @Before
    public void setUp() throws Exception {
        // The list is static, so it is cleared to keep pools from earlier tests from counting.
        PhoneSoundPool.pools.clear();
        // Cleared so that assertNull(lastSms()) proves this test sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        app = Host.configuredPhone();
    }

    @After
    public void tearDown() {
        if (smtp != null) {
            smtp.stop();
        }
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        Host.stopConfigServer();
    }

    /** GreenMail on the config's SMTP port, once another run on this machine has freed it. */
    void startSmtp() throws InterruptedException {
        // Tries every 2 s, 31 times in all (about a minute), and rethrows the port-busy exception
        // on the last try.
        for (int i = 0; ; i++) {
            try {
                smtp = new GreenMail(ServerSetupTest.SMTP);
                smtp.start();
                return;
            } catch (IllegalStateException busy) {
                if (i == 30) {
                    throw busy;
                }
                Thread.sleep(2000);
            }
        }
    }

    /** The mail with this subject (other runs on this machine may send theirs to the same port). */
    MimeMessage mail(String subject) throws Exception {
        // Polls 100 times at 100 ms (about 10 s) and matches the subject exactly, skipping other
        // mails on the same port.
        for (int i = 0; i < 100; i++) {
            for (MimeMessage message : smtp.getReceivedMessages()) {
                if (subject.equals(message.getSubject())) {
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no mail '" + subject + "'");
    }

    static TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    static String text(Info info) {
        return ((TextView) info.findViewById(R.id.text)).getText().toString();
    }

    /**
     * The shadow of the app's alarm manager, where the retry alarms are scheduled.
     */
    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Time runs until the next alarm, which goes off. */
    void fireNextAlarm() throws Exception {
        // SmsSender keys each retry alarm by the wall clock's millisecond, which on a phone moves
        // on between two retries
        Thread.sleep(2);
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // Advances the looper by exactly the time left before the alarm, measured on the
        // elapsed-realtime clock.
        Host.idle(Duration.ofMillis(alarm.triggerAtTime - SystemClock.elapsedRealtime()));
        // Sending the PendingIntent runs the retry, and the zero idle then runs the work it
        // posted.
        alarm.operation.send();
        Host.idle(Duration.ZERO);
    }

    static AccessibilityEvent gmailNotification(String title, String text) {
        Notification notification = new Notification();
        // Title, text and big text are filled with the same text.
        notification.extras.putString("android.title", title);
        notification.extras.putString("android.text", text);
        notification.extras.putString("android.bigText", text);
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        // The Gmail package name marks the event as a Gmail notification for GmailReceiver.
        event.setPackageName("com.google.android.gm");
        event.setParcelableData(notification);
        return event;
    }

    @Test
    public void alertAcceptedIsStoredTrackedAndAnswered() throws Exception {
        startSmtp();
        Host.receiveSms(Host.SERVER_PHONE, "t:dn;b:001;e:4711;m:123;");
        // The alert SMS makes the app itself start AlertIntervention.
        AlertIntervention alert = (AlertIntervention) Host.nextFromApp();
        assertEquals("Alerte n° 4711\nMLI001", alert.getTitle().toString());
        // The alert sound loads and plays in the background, so the test waits for it.
        Host.waitFor(PhoneSoundPool::played);

        AcceptIntervention accept = (AcceptIntervention) Host.open(alert, "Réponse");
        Host.tap(accept, "J'accepte");
        Host.back(accept, alert);
        Confirm confirm = (Confirm) Host.open(alert, "Confirmer");
        Host.tap(confirm, "Oui");
        Host.back(confirm, alert);

        InterventionPavac intervention = new InterventionPavacREQ(app).get("4711");
        assertEquals("MLI001", intervention.buoyID);
        assertNotNull(new LocationTrackingREQ(app).get(intervention.locationTrackingID));
        assertEquals(LocationControllerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Host.SERVER_PHONE, lastSms().getDestinationAddress());
        String da = lastSms().getText();
        // The regex needs t:da; first and b, e and a in any order through lookaheads, with a
        // echoing the incoming m:123, and ends with a new three-digit m.
        assertTrue(da, da.matches("t:da;(?=.*b:001;)(?=.*e:4711;)(?=.*a:123;).*m:\\d{3};"));
        assertTrue(GreenMailUtil.getBody(mail("Réponse à l'alerte")).contains(da));
        // Accepting finishes the alert and opens PendingInterventionPavac.
        assertEquals(PendingInterventionPavac.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void overlappingAlertsPutTheAlarmVolumeBackAsItWas() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_ALARM);
        Host.receiveSms(Host.SERVER_PHONE, "t:dn;b:001;e:4711;m:123;");
        Host.nextFromApp();
        // The first alert raises the alarm volume to its maximum.
        Host.waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_ALARM) == audio.getStreamMaxVolume(AudioManager.STREAM_ALARM));
        Host.receiveSms(Host.SERVER_PHONE, "t:dn;b:002;e:4712;m:124;");
        Host.nextFromApp();
        // The second alert loads a second pool and plays from it.
        Host.waitFor(() -> PhoneSoundPool.pools.size() == 2 && PhoneSoundPool.pools.get(1).wasResourcePlayed(R.raw.notification_sound));

        Thread.sleep(10500); // both sounds' ten seconds

        // The second alert began while the volume was already at its maximum, yet the end state
        // must be the volume from before the first alert.
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void alertRefusedDismissedOrAlreadyAcceptedSendsNothing() throws Exception {
        Host.receiveSms(Host.SERVER_PHONE, "t:dn;b:001;e:4711;m:123;");
        AlertIntervention alert = (AlertIntervention) Host.nextFromApp();
        AcceptIntervention accept = (AcceptIntervention) Host.open(alert, "Réponse");
        Host.tap(accept, "Je refuse");
        Host.back(accept, alert);
        // The refusal is shown as the answer row's subtext.
        assertEquals("Je refuse", alert.getItem(0).getSubText());
        Confirm confirm = (Confirm) Host.open(alert, "Confirmer");
        Host.tap(confirm, "Oui");
        Host.back(confirm, alert);
        assertTrue(alert.isFinishing());
        // A refused alert stores no intervention.
        assertNull(new InterventionPavacREQ(app).get("4711"));

        Host.receiveSms(Host.SERVER_PHONE, "t:dn;b:002;e:4712;m:124;");
        alert = (AlertIntervention) Host.nextFromApp();
        // A dismiss broadcast for another alert id leaves this alert open; only its own id, 4712,
        // closes it.
        ToolBox.sendDismissAlertBroadcast(app, "4711");
        Host.idle(Duration.ofMillis(10));
        assertFalse(alert.isFinishing());
        ToolBox.sendDismissAlertBroadcast(app, "4712");
        Host.idle(Duration.ofMillis(10));
        assertTrue(alert.isFinishing());

        // A stored 4713 means that alert was already accepted, so a new alert for it opens nothing
        // and sends nothing.
        InterventionPavac accepted = new InterventionPavac();
        accepted.id = "4713";
        new InterventionPavacREQ(app).insert(accepted);
        shadowOf(app).clearNextStartedActivities();
        Host.receiveSms(Host.SERVER_PHONE, "t:dn;b:001;e:4713;m:125;");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(lastSms());
    }

    @Test
    public void fishermanAcceptedHereOrElsewhere() throws Exception {
        Host.receiveSms(Host.SERVER_PHONE, "t:dc;f:12;b:002;e:4800;m:055;");
        // f:12 names this phone's fisherman, so the intervention is stored, tracking starts, and
        // the SMS is acked with its m.
        assertEquals("Vous êtes retenu pour l'intervention n° 4800 sur la bouée 002.", text((Info) Host.nextFromApp()));
        InterventionPavac intervention = new InterventionPavacREQ(app).get("4800");
        assertEquals("MLI002", intervention.buoyID);
        assertNotNull(new LocationTrackingREQ(app).get(intervention.locationTrackingID));
        assertEquals(LocationControllerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("t:a;a:055;", lastSms().getText());

        // A later SMS naming another fisherman deletes the intervention and its tracking, stops
        // the service, and is acked too.
        Host.receiveSms(Host.SERVER_PHONE, "t:dc;f:15;b:002;e:4800;m:056;");
        assertEquals("L'intervention n° 4800 sur la bouée 002 a été prise par Hoarau Marie.", text((Info) Host.nextFromApp()));
        assertNull(new InterventionPavacREQ(app).get("4800"));
        assertNull(new LocationTrackingREQ(app).get(intervention.locationTrackingID));
        assertEquals(LocationControllerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("t:a;a:056;", lastSms().getText());
    }

    @Test
    public void logSmsMailsTheLogAndAcks() throws Exception {
        startSmtp();
        Host.receiveSms(Host.SERVER_PHONE, "t:log;m:077;");
        // The log mail includes the phone's IMEI.
        assertTrue(GreenMailUtil.getBody(mail("Journal de l'application")).contains(Host.IMEI));
        assertEquals(Host.SERVER_PHONE, lastSms().getDestinationAddress());
        assertEquals("t:a;a:077;", lastSms().getText());
    }

    @Test
    public void strangerOnlyGetsAValidLogAndAServerNumberIsPreferred() throws Exception {
        shadowOf(app).clearNextStartedActivities();
        Host.receiveSms(STRANGER, "t:dn;b:001;e:4711;m:123;");
        // From an unknown number, both the alert and a log with an empty m are ignored.
        Host.receiveSms(STRANGER, "t:log;m:;");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(lastSms());
        // A log with a valid m is answered to the stranger itself.
        Host.receiveSms(STRANGER, "t:log;m:078;");
        assertEquals(STRANGER, lastSms().getDestinationAddress());
        assertEquals("t:a;a:078;", lastSms().getText());

        // After this ack from the second server number, the next SMS goes to that number.
        Host.receiveSms(SERVER_PHONE_2, "t:a;a:999;");
        SmsSender.getInstance(app).send(new SmsCRA("t:r;ze:1;pr:50;b:001;c:1;"));
        assertEquals(SERVER_PHONE_2, lastSms().getDestinationAddress());
    }

    @Test
    public void smsWithAckIsRetriedOnTheServerNumbersUntilAcked() throws Exception {
        // This t:de SMS waits for an ack: each alarm resends it, alternating between the two
        // server numbers.
        SmsSender.getInstance(app).send(new SmsCRA("t:de;e:4711;"));
        String de = lastSms().getText();
        assertEquals(Host.SERVER_PHONE, lastSms().getDestinationAddress());
        fireNextAlarm();
        assertEquals(SERVER_PHONE_2, lastSms().getDestinationAddress());
        assertEquals(de, lastSms().getText());
        fireNextAlarm();
        assertEquals(Host.SERVER_PHONE, lastSms().getDestinationAddress());

        // An ack carrying this SMS's message id ends the retries, so the next alarm sends nothing.
        Host.receiveSms(Host.SERVER_PHONE, "t:a;a:" + new SmsCRA(de).getMessageId() + ";");
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        fireNextAlarm();
        assertNull(lastSms());
    }

    @Test
    public void lastTryADayLaterAndAnInvalidSmsIsNotSent() throws Exception {
        // An empty e makes the SMS invalid: nothing is sent and no alarm is scheduled.
        SmsSender.getInstance(app).send(new SmsCRA("t:de;e:;"));
        assertNull(lastSms());
        assertNull(alarms().peekNextScheduledAlarm());

        SmsSender.getInstance(app).send(new SmsCRA("t:de;e:4711;"));
        // smsRetryTTL 3 rounds on the two numbers
        for (int i = 0; i < 6; i++) {
            fireNextAlarm();
        }
        // After the six retries, the last try is scheduled 24 × 3600 × 1000 = 86,400,000 ms later,
        // a day.
        assertEquals(24 * 3600 * 1000, alarms().peekNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime());
    }

    @Test
    public void withNoServerNumberNothingIsSent() throws Exception {
        // With no server number stored, neither SMS is sent and no retry is scheduled.
        new PhonenumREQ(app).deleteAll();

        SmsSender.getInstance(app).send(new SmsCRA("t:de;e:4711;"));
        SmsSender.getInstance(app).send(new SmsCRA("t:r;ze:1;pr:50;b:001;c:1;"));

        assertNull(lastSms());
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void gmailNotificationEndingWithAMessageIsProcessed() throws Exception {
        // The receiver is built as a service, so the test can feed it events directly.
        GmailReceiver gmail = Robolectric.buildService(GmailReceiver.class).create().get();
        gmail.onAccessibilityEvent(gmailNotification("CRA Pêche", "Nouvelle alerte t:dn;b:001;e:4711;m:123;"));
        assertEquals("Alerte n° 4711\nMLI001", Host.nextFromApp().getTitle().toString());

        shadowOf(app).clearNextStartedActivities();
        // The same text without an e field starts nothing.
        gmail.onAccessibilityEvent(gmailNotification("CRA Pêche", "Nouvelle alerte t:dn;b:001;m:124;"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // a notification with its own layout, whose actions are out of the app's reach
        AccessibilityEvent custom = gmailNotification("CRA Pêche", "Nouvelle alerte t:dn;b:002;e:4712;m:125;");
        ((Notification) custom.getParcelableData()).contentView = new RemoteViews(app.getPackageName(), R.layout.activity_list) {};
        // The text in the extras is still enough to start the alert.
        gmail.onAccessibilityEvent(custom);
        assertEquals("Alerte n° 4712\nMLI002", Host.nextFromApp().getTitle().toString());
    }
}
