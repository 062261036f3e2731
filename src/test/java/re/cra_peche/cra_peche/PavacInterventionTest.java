/*
 * Drives a PAVAC intervention through the app's screens under Robolectric and checks the SMS, the
 * mail and the stored state that each step leaves. Each test gets a fresh GreenMail SMTP server
 * and a configured phone. It then walks MainActivity to the pending list and into the intervention
 * through intervention(), and does the steps in order; the toasts confirm that arrival must come
 * before identification and that a done step can't be redone. Sent SMS are read through the shared
 * lastSms helper and mails through GreenMail, and the config server used by every test is stopped
 * once after the class.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static re.cra_peche.cra_peche.PavacBuoyTest.lastSms;
import static re.cra_peche.cra_peche.PavacBuoyTest.pick;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Multipart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavac;
import re.cra_peche.cra_peche.db.local.intervention.pavac.InterventionPavacREQ;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.intervention.pavac.PavacCatch;

/**
 * Job 16: pending PAVAC interventions, from the arrival to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class PavacInterventionTest {

    /**
     * A new server for each test instance, started in setUp and stopped in tearDown, so a test
     * only sees the mails that its own steps sent.
     */
    GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
    ApplicationCRA app;

    @Before
    public void setUp() throws Exception {
        greenMail.start();
        app = Host.configuredPhone();
    }

    @After
    public void tearDown() {
        greenMail.stop();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        // The config server is shared by all tests of the class, so it is stopped only once, after
        // the last one.
        Host.stopConfigServer();
    }

    /** MainActivity > pending interventions > the first one. */
    static ListActivity[] intervention() {
        // The pending list is returned along with the step list because the first test goes back
        // to it at the end to check that it emptied.
        ListActivity pending = (ListActivity) Host.open(Host.launch(MainActivity.class), "Interventions en cours");
        // Index 0 holds the pending list and index 1 the intervention's step list; callers that
        // only need the steps take [1].
        return new ListActivity[]{pending, (ListActivity) Host.open(pending, "Intervention PAVAC")};
    }

    /** The row opens the step's screen, which says yes with a GPS fix when the trigger is picked. */
    static void arrival(ListActivity intervention, int trigger) {
        ListActivity arrival = (ListActivity) Host.open(intervention, "Arrivée");
        // The trigger is an option index: the tests pass 0 for the catch path, whose SMS carries
        // p:1, and 1 for the false positive, whose SMS carries p:0.
        pick(arrival, "Déclenchement", trigger);
        PavacBuoyTest.confirm(arrival);
        // Ends back on the step list, which is the screen the callers tap next.
        Host.back(arrival, intervention);
    }

    @Test
    public void acceptedInterventionGoesFromArrivalThroughTheCatchToTheEnd() throws Exception {
        // The server's SMS names event E42 and buoy 001, which the pending row shows as MLI001.
        Host.receiveSms(Host.SERVER_PHONE, "t:dc;f:12;b:001;e:E42;m:007;");
        // Runs the services this SMS queued, so the intervention is stored before the list is
        // opened.
        Host.runServices();
        ListActivity[] screens = intervention();
        ListActivity pending = screens[0], intervention = screens[1];
        assertEquals("Événement n° E42\nBouée : MLI001", pending.getItem(0).getSubText());
        Host.tap(intervention, "Identification");
        // Identification is refused while arrival is still undone.
        assertEquals("Étape pas encore possible", ShadowToast.getTextOfLatestToast());

        arrival(intervention, 0);
        String sms = lastSms();
        // The arrival SMS carries the event id, p:1 from trigger 0, and the coordinates of the fix
        // that confirm supplies.
        assertTrue(sms, sms.startsWith("t:dz;") && sms.contains("e:E42;") && sms.contains("p:1;") && sms.contains(",-21.0,55.25;"));
        PavacBuoyTest.mail(greenMail, "Arrivée sur la bouée");
        Host.tap(intervention, "Arrivée");
        assertEquals("Étape déjà faite", ShadowToast.getTextOfLatestToast());

        Host.tap(intervention, "Identification");
        // The catch screen is built by hand from the started intent so that it can be recreated
        // below, the way a rotation would recreate it.
        ActivityController<PavacCatch> turned = Robolectric.buildActivity(PavacCatch.class, shadowOf(intervention).getNextStartedActivityForResult().intent).setup();
        // PavacCatch starts the identification form as soon as it is set up; that form is the
        // wizard filled in below.
        ListActivity wizard = (ListActivity) Host.start(shadowOf(turned.get()).getNextStartedActivityForResult().intent);
        // turned while the form is open: the form answers the new screen, and no other opens
        Object lastStarted = shadowOf(turned.get()).peekNextStartedActivityForResult();
        // After recreation, the next started activity must still be the same object, so the
        // recreated screen did not launch a second form.
        ListActivity caught = turned.recreate().get();
        assertSame(lastStarted, shadowOf(caught).peekNextStartedActivityForResult());
        // Option 0 in every row fills the whole form; these picks come out as g:TIGm and s:100 in
        // the catch SMS.
        for (String row : new String[]{"Espèce", "Taille", "Poids", "Sexe", "État", "Hameçon", "Devenir"}) {
            pick(wizard, row, 0);
        }
        PavacBuoyTest.photo(wizard, "Photo");
        ListActivity confirm = (ListActivity) Host.open(wizard, "Valider");
        Host.tap(confirm, "Oui");
        Host.back(confirm, wizard);
        // Backs out through the screens in the order they were stacked: confirm, wizard, the
        // recreated catch screen, then the step list.
        Host.back(wizard, caught);
        Host.back(caught, intervention);
        sms = lastSms();
        assertTrue(sms, sms.startsWith("t:di;") && sms.contains("e:E42;") && sms.contains("g:TIGm;") && sms.contains("s:100;"));
        // The catch mail is checked only by its part count, two, taken from the multipart content.
        assertEquals(2, ((Multipart) PavacBuoyTest.mail(greenMail, "Capture").getContent()).getCount());

        ListActivity end = (ListActivity) Host.open(intervention, "Fin d'intervention");
        confirm = (ListActivity) Host.open(end, "Terminer l'intervention");
        Host.tap(confirm, "Oui");
        Host.back(confirm, end);
        Host.back(end, intervention);
        // Running the services after the end must leave none running, tracking included.
        Host.runServices();
        assertTrue(Host.services.isEmpty());
        assertTrue(lastSms().startsWith("t:de;e:E42;"));
        assertEquals(2, ((Multipart) PavacBuoyTest.mail(greenMail, "Fin d'intervention PAVAC : MLI001").getContent()).getCount());
        // Ending deletes the intervention from the local table and adds it as the first history
        // entry.
        assertNull(new InterventionPavacREQ(app).get("E42"));
        assertEquals("Intervention n° E42", new HistoryREQ(app).getAll().get(0).text);
        assertTrue(intervention.isFinishing());
        Host.back(intervention, pending);
        assertEquals(Arrays.asList(), Host.rows(pending));
    }

    @Test
    public void falsePositiveAsksTheBaitConditionProportionAndPhoto() throws Exception {
        // The intervention is inserted directly, with tracking already started, so the test begins
        // at arrival without any server SMS.
        InterventionPavac stored = new InterventionPavac();
        stored.id = "E43";
        stored.buoyID = "MLI002";
        stored.locationTrackingID = app.locationController.startTracking();
        new InterventionPavacREQ(app).insert(stored);
        ListActivity intervention = intervention()[1];

        // Trigger 1 leads to the false-positive form; its arrival SMS has p:0.
        arrival(intervention, 1);
        assertTrue(lastSms().contains("p:0;"));
        ListActivity falsePositive = (ListActivity) Host.open(intervention, "Identification");
        pick(falsePositive, "État de l'appât", 1);
        pick(falsePositive, "Proportion restante", 3);
        // Valider stays hidden after both picks until the photo is taken.
        assertFalse(Host.rows(falsePositive).contains("Valider"));
        PavacBuoyTest.photo(falsePositive, "Photo");
        PavacBuoyTest.confirm(falsePositive);
        Host.back(falsePositive, intervention);

        String sms = lastSms();
        // Option 1 of the bait condition is sent as ze:2 and option 3 of the remaining proportion
        // as pr:70.
        assertTrue(sms, sms.startsWith("t:df;") && sms.contains("e:E43;") && sms.contains("ze:2;") && sms.contains("pr:70;")
                && sms.contains(",-21.0,55.25;"));
        assertEquals(2, ((Multipart) PavacBuoyTest.mail(greenMail, "Faux positif").getContent()).getCount());
        // The intervention is not ended: it stays stored, now at step 2.
        assertEquals(2, new InterventionPavacREQ(app).get("E43").step);
    }
}
