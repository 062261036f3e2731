/*
 * Drives Confirm's GPS mode and the tracking of interventions end to end: fixes come from
 * Host.gps, time from the main looper, and the mailed track is read from a local GreenMail SMTP
 * server. The config server process and the mail server are stopped after each test so the next
 * one can bind their ports again.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.views.common.Settings;
import re.cra_peche.cra_peche.views.common.form.Confirm;
import re.cra_peche.cra_peche.views.intervention.pavac.PavacEndIntervention;

/**
 * Issue 5: GPS positions in Confirm and the tracking of interventions.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsTest {

    GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);

    @After
    public void stopServers() throws Exception {
        smtp.stop();
        Host.stopConfigServer();
    }

    static Confirm confirmWithGps(ApplicationCRA app) {
        // The boolean extra makes Confirm ask for a position.
        return Host.launch(Confirm.class, new Intent(app, Confirm.class).putExtra(app.getString(R.string.intent_confirm_gps), true));
    }

    static String text(Confirm confirm) {
        return ((TextView) confirm.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void confirmShowsTheFixInDegreesAndMinutesAndReturnsIt() throws Exception {
        ApplicationCRA app = Host.phone();
        Confirm confirm = confirmWithGps(app);
        assertEquals("Recherche de la position GPS…", text(confirm));
        assertEquals(0, Host.rows(confirm).size());

        Host.gps(-21.5, 55.25);
        // Delivering the fix and refreshing the screen both run on the main looper, so it is idled
        // before reading.
        Host.idle(Duration.ofSeconds(1));

        // 0.5° is 30.00' and 0.25° is 15.00'; the negative latitude prints as S.
        assertEquals("Latitude : 21°30.00'S\nLongitude : 55°15.00'E", text(confirm));
        Host.tap(confirm, "Oui");
        String position = shadowOf(confirm).getResultIntent().getStringExtra(app.getString(R.string.extra_result_confirm_gps));
        // Only the end is compared because the string starts with the fix time.
        assertTrue(position, position.endsWith(",-21.5,55.25"));

        Config config = new ConfigREQ(app).get();
        config.gpsExpirationDelay = 1; // seconds: an older fix counts as none
        new ConfigREQ(app).insert(config);
        // A real sleep, since the fix age is measured with the wall clock: 1100 ms is past the
        // 1000 ms limit, so the new Confirm finds no fix.
        Thread.sleep(1100);
        assertEquals("Recherche de la position GPS…", text(confirmWithGps(app)));
    }

    @Test
    public void withoutAFixConfirmGivesUpAfterGpsRefreshTTLTries() {
        ApplicationCRA app = Host.phone();
        Confirm confirm = confirmWithGps(app);

        // 29 s of looper time is still short of the default limit; one more second reaches it.
        Host.idle(Duration.ofSeconds(29));
        assertEquals("Recherche de la position GPS…", text(confirm));
        Host.idle(Duration.ofSeconds(1));

        assertEquals("Position GPS indisponible", text(confirm));
        assertEquals(Arrays.asList("Oui", "Non"), Host.rows(confirm));
    }

    static String track(ApplicationCRA app, String eventID) {
        // The intervention row holds the tracking id, the tracking row holds the lines.
        int trackingID = new InterventionPavacREQ(app).get(eventID).locationTrackingID;
        return new LocationTrackingREQ(app).get(trackingID).locations;
    }

    @Test
    public void anAcceptedInterventionIsTrackedUntilItsEndWhichMailsTheTrack() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        smtp.start();
        // Two interventions, EV1 and EV2, arrive by SMS, so both are tracked at once.
        Host.receiveSms(Host.SERVER_PHONE, "t:dc;f:12;b:001;e:EV1;m:1");
        Host.receiveSms(Host.SERVER_PHONE, "t:dc;f:12;b:002;e:EV2;m:2");
        // Creates the tracking service the app started, so the next fix reaches both tracks.
        Host.runServices();
        Host.gps(-21.1, 55.2);

        PavacEndIntervention end = Host.launch(PavacEndIntervention.class, new Intent().putExtra(app.getString(R.string.intent_intervention_id), "EV1"));
        Confirm confirm = (Confirm) Host.open(end, 0);
        Host.tap(confirm, "Oui");
        Host.back(confirm, end);
        // Handles what ending EV1 requested; the service stays, as EV2 is still tracked.
        Host.runServices();
        Host.idle(Duration.ofSeconds(1));
        Host.gps(-21.3, 55.4);

        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        String mail = GreenMailUtil.getWholeMessage(smtp.getReceivedMessages()[0]);
        // Mail text ends lines with CRLF while the stored track uses \n; EV1's mail must hold the
        // first fix and not the one taken after its end.
        assertTrue(mail, mail.contains(",-21.1,55.2\r\n") && !mail.contains("-21.3"));
        assertTrue(track(app, "EV1"), !track(app, "EV1").contains("-21.3"));
        assertTrue(track(app, "EV2"), track(app, "EV2").contains(",-21.1,55.2\n") && track(app, "EV2").contains(",-21.3,55.4\n"));

        new InterventionPhfREQ(app).insert(new InterventionPhf());
        // Deleting every intervention also clears the trackings and stops the service, which
        // runServices then destroys.
        Host.tap(Host.launch(Settings.class), "Suppr. interventions");
        Host.runServices();
        assertTrue(Host.services.isEmpty());
        assertTrue(new InterventionPavacREQ(app).getAll().isEmpty() && new InterventionPhfREQ(app).getAll().isEmpty());
        assertTrue(new LocationTrackingREQ(app).getAll().isEmpty());
    }
}
