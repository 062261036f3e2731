/*
 * Exercises PHF interventions: starting one and laying its two buoys, recording catches with their
 * depth, lifting both buoys to end it, and reopening those still pending. Each test gets a
 * configured phone and a fresh GreenMail server; sent SMS are read as key-value maps through
 * Forms.sms, and mails through Forms.mails, which also waits for the expected count. Tests that
 * don't start from scratch insert an InterventionPhf at a chosen step and reach it through
 * openStored. The checklist's checkbox values then show which steps are done, open or locked.
 * Location tracking starts with the first buoy and stops after the last one is lifted.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static re.cra_peche.cra_peche.Forms.mails;
import static re.cra_peche.cra_peche.Forms.pick;
import static re.cra_peche.cra_peche.Forms.sms;
import static re.cra_peche.cra_peche.Forms.started;
import static re.cra_peche.cra_peche.Forms.text;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.identification.IdentificationREQ;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.utils.location.LocationController;
import re.cra_peche.cra_peche.utils.location.LocationControllerService;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.common.form.identification.FishIdentification;
import re.cra_peche.cra_peche.views.intervention.phf.PhfCatch;
import re.cra_peche.cra_peche.views.intervention.phf.PhfIntervention;

/**
 * Jobs 19 and 20: PHF interventions from MainActivity's PHF row.
 */
@RunWith(RobolectricTestRunner.class)
public class PhfTest {

    final GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
    ApplicationCRA app;

    @Before
    public void start() throws Exception {
        app = Host.configuredPhone();
        smtp.start();
    }

    @After
    public void stop() {
        smtp.stop();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        Host.stopConfigServer();
    }

    /**
     * Reads one checkbox value per row, in row order. In these tests 1 marks a done step, 2 an
     * open one and 3 a locked one: a new intervention gives [2, 3, 3, 3, 3].
     */
    static List<Integer> checkboxes(ListActivity checklist) {
        List<Integer> checkboxes = new ArrayList<>();
        // The bound comes from Host.rows, so every row shown is read.
        for (int i = 0; i < Host.rows(checklist).size(); i++) {
            checkboxes.add(checklist.getItem(i).getCheckbox());
        }
        return checkboxes;
    }

    /** Stores the intervention, then opens it from MainActivity > PHF > the pending list. */
    PhfIntervention openStored(InterventionPhf intervention) {
        // The intervention is inserted before MainActivity is launched, so the pending list opened
        // next includes it.
        new InterventionPhfREQ(app).insert(intervention);
        ListActivity phf = (ListActivity) Host.open(Host.launch(MainActivity.class), "PHF");
        // Opens row 0, which is the only pending intervention in the tests that use this.
        return (PhfIntervention) Host.open((ListActivity) Host.open(phf, "Interventions en cours"), 0);
    }

    @Test
    public void newInterventionSetsBothBuoysAndShowsTheirCoordinates() throws Exception {
        ListActivity phf = (ListActivity) Host.open(Host.launch(MainActivity.class), "PHF");
        PhfIntervention checklist = (PhfIntervention) Host.open(phf, "Nouvelle intervention");
        // Only the first buoy can be laid at this point.
        assertEquals(Arrays.asList(2, 3, 3, 3, 3), checkboxes(checklist));
        Host.tap(checklist, "Relève bouée 1");
        // Tapping a locked row only shows a toast and opens nothing.
        assertEquals("Étape pas encore possible", ShadowToast.getTextOfLatestToast());

        ListActivity buoy = (ListActivity) Host.open(checklist, "Pose bouée 1");
        pick(buoy, 0, "Maquereau");
        pick(buoy, 1, "25 m");
        // The fix is set before confirming, so the c field of the SMS ends with these coordinates.
        Host.gps(-21.5, 55.25);
        pick(buoy, 2, "Oui");
        // Confirming with "Oui" finishes the form at once.
        assertTrue(buoy.isFinishing());
        InterventionPhf stored = new InterventionPhfREQ(app).getAll().get(0);
        java.util.Map<String, String> hp1 = sms("hp1");
        // Maquereau is sent as MAQ, "25 m" as 25, and le is the short form of the stored
        // intervention's numeric id.
        assertEquals(Arrays.asList("MAQ", "25", ToolBox.shortIDFromInt(stored.id)), Arrays.asList(hp1.get("zt"), hp1.get("de"), hp1.get("le")));
        assertTrue(hp1.get("c").endsWith(",-21.5,55.25"));
        // The first buoy starts location tracking, so after running the services the tracking
        // service is among them.
        Host.runServices();
        assertTrue(Host.services.containsKey(LocationControllerService.class.getName()));
        String mail = mails(smtp, 1).get(0);
        assertTrue(mail.startsWith("Bouée PHF\n") && mail.contains("t:hp1;"));

        Host.back(buoy, checklist);
        // Once stored, the checklist title carries the intervention's short id.
        assertEquals("Intervention PHF n° " + ToolBox.shortIDFromInt(stored.id), checklist.getTitle().toString());
        // Laying buoy 1 marks it done and opens the second buoy.
        assertEquals(Arrays.asList(1, 2, 3, 3, 3), checkboxes(checklist));
        buoy = (ListActivity) Host.open(checklist, "Pose bouée 2");
        // The second buoy's first row takes a number, sent as hf, where the first buoy's row took
        // a species.
        pick(buoy, 0, "12");
        pick(buoy, 1, "30 m");
        Host.gps(-21.25, 55.5);
        pick(buoy, 2, "Oui");
        java.util.Map<String, String> hp2 = sms("hp2");
        assertEquals(Arrays.asList("12", "30"), Arrays.asList(hp2.get("hf"), hp2.get("de")));
        // Only waits for the second mail; its content isn't checked.
        mails(smtp, 2);

        Host.back(buoy, checklist);
        assertEquals(Arrays.asList(1, 1, 2, 3, 3), checkboxes(checklist));
        Host.tap(checklist, "Pose bouée 1");
        // Tapping a laid buoy shows its position in degrees and minutes: -21.5 gives 21°30.00'S
        // because 0.5° is 30 minutes, and 55.25 gives 55°15.00'E.
        assertEquals("Latitude : 21°30.00'S\nLongitude : 55°15.00'E\n", text(started(checklist)));
        Host.tap(checklist, "Pose bouée 2");
        assertEquals("Latitude : 21°15.00'S\nLongitude : 55°30.00'E\n", text(started(checklist)));
    }

    @Test
    public void catchesAreIdentifiedWithTheirDepthAndListed() throws Exception {
        InterventionPhf intervention = new InterventionPhf();
        // Step 3 makes Captures reachable right away.
        intervention.step = 3;
        PhfIntervention checklist = openStored(intervention);
        Host.tap(checklist, "Captures");
        ListActivity catches = started(checklist);
        Host.gps(-21.5, 55.25);

        Host.tap(catches, "Nouvelle capture");
        // Host.next returns the activity that the tap on catches started.
        FishIdentification wizard = (FishIdentification) Host.next(catches);
        pick(wizard, 0, "Requin tigre");
        Host.tap(wizard, 1);
        // Row 1 is the photo; the bytes stand for the captured image.
        Host.capture(wizard, new byte[] {1, 2, 3});
        pick(wizard, 2, "200 cm");
        pick(wizard, 3, "100 kg");
        pick(wizard, 4, "Mâle");
        pick(wizard, 5, "Vivant");
        pick(wizard, 6, "Mâchoire");
        pick(wizard, 7, "Relâché");
        // The depth row comes at index 8, right after the eight rows filled above.
        assertEquals("Profondeur", Host.rows(wizard).get(8));
        pick(wizard, 8, "15 m");
        Host.tap(wizard, "Commentaire");
        // The comment is a sub-form with its own photo; confirming it sends a com SMS whose eid is
        // hi_ followed by the intervention's short id.
        ListActivity comment = started(wizard);
        Host.tap(comment, "Photo");
        ListActivity photo = started(comment);
        Host.tap(photo, 0);
        Host.capture(photo, new byte[] {4});
        pick(photo, 1, "Oui");
        String le = ToolBox.shortIDFromInt(new InterventionPhfREQ(app).getAll().get(0).id);
        assertEquals("hi_" + le, sms("com").get("eid"));
        mails(smtp, 1);
        // Row 10 confirms the catch, after depth at 8 and the comment at 9.
        pick(wizard, 10, "Oui");
        Host.back(wizard, catches);

        java.util.Map<String, String> hi = sms("hi");
        // Each picked label is checked under its SMS key in the same order, for example "200 cm"
        // as s 200, "100 kg" as w 100 and "15 m" as de 15.
        assertEquals(Arrays.asList(le, "TIGm", "200", "100", "15", "V", "MA", "r", "NA"),
                Arrays.asList(hi.get("le"), hi.get("g"), hi.get("s"), hi.get("w"), hi.get("de"), hi.get("fc"), hi.get("h"), hi.get("p"), hi.get("i")));
        // The second mail, after the comment's, is the catch's and names a .jpg.
        String mail = mails(smtp, 2).get(1);
        assertTrue(mail.startsWith("Capture PHF\n") && mail.contains("t:hi;") && mail.contains(".jpg"));
        // The list shows each catch as species and size after the "Nouvelle capture" row.
        assertEquals(Arrays.asList("Nouvelle capture", "Requin tigre 200cm"), Host.rows(catches));

        Host.tap(catches, "Nouvelle capture");
        // Opening a new catch and backing out without confirming stores nothing, so one
        // identification remains.
        Host.back(Host.next(catches), catches);
        assertEquals(1, new IdentificationREQ(app).getAll().size());
        assertEquals(Arrays.asList("Nouvelle capture", "Requin tigre 200cm"), Host.rows(catches));

        // turned while a new catch's form is open, then the form is cancelled
        ActivityController<PhfCatch> turned = Robolectric.buildActivity(PhfCatch.class, catches.getIntent()).setup();
        Host.tap(turned.get(), "Nouvelle capture");
        ListActivity form = (ListActivity) Host.next(turned.get());
        Host.back(form, turned.recreate().get());
        assertEquals(1, new IdentificationREQ(app).getAll().size());
    }

    @Test
    public void removingBothBuoysEndsTheInterventionAndMailsItsTrack() throws Exception {
        InterventionPhf intervention = new InterventionPhf();
        // Step 2 puts the intervention at the buoy lifts, with tracking started and its service
        // running before the checklist opens.
        intervention.step = 2;
        intervention.locationTrackingID = LocationController.getInstance(app).startTracking();
        Host.runServices();
        PhfIntervention checklist = openStored(intervention);
        // This fix shows up both in the lift SMS and in the track mailed at the end.
        Host.gps(-21.125, 55.75);

        ListActivity buoy = (ListActivity) Host.open(checklist, "Relève bouée 1");
        pick(buoy, 0, "Oui");
        String le = ToolBox.shortIDFromInt(new InterventionPhfREQ(app).getAll().get(0).id);
        assertEquals(le, sms("hr1").get("le"));
        mails(smtp, 1);
        Host.back(buoy, checklist);
        // Lifting buoy 1 leaves the first three rows done and both remaining rows open.
        assertEquals(Arrays.asList(1, 1, 1, 2, 2), checkboxes(checklist));
        Host.tap(checklist, "Relève bouée 1");
        assertEquals("Étape déjà faite", ShadowToast.getTextOfLatestToast());

        buoy = (ListActivity) Host.open(checklist, "Relève bouée 2");
        // The "3" picked here is sent as hv.
        pick(buoy, 0, "3");
        pick(buoy, 1, "Oui");
        java.util.Map<String, String> hr2 = sms("hr2");
        assertEquals(Arrays.asList("3", le), Arrays.asList(hr2.get("hv"), hr2.get("le")));
        Host.runServices();
        // Lifting the last buoy stops the tracking service.
        assertFalse(Host.services.containsKey(LocationControllerService.class.getName()));
        String mail = mails(smtp, 2).get(1);
        // The final mail refers to a tracking_ file and contains the fix set above.
        assertTrue(mail.contains("t:hr2;") && mail.contains("tracking_") && mail.contains(",-21.125,55.75"));

        Host.back(buoy, checklist);
        // Going back finishes the checklist; the intervention is deleted and history records it
        // under its short id.
        assertTrue(checklist.isFinishing());
        assertEquals(0, new InterventionPhfREQ(app).getAll().size());
        assertEquals("Intervention PHF n° " + le, new HistoryREQ(app).getAll().get(0).text);
    }

    @Test
    public void pendingListOpensEachInterventionWhereItWasLeft() throws Exception {
        ListActivity phf = (ListActivity) Host.open(Host.launch(MainActivity.class), "PHF");
        // With nothing stored, the pending list shows only the empty-list text.
        assertEquals("Aucune intervention PHF en cours", text((ListActivity) Host.open(phf, "Interventions en cours")));

        InterventionPhf first = new InterventionPhf();
        first.step = 1;
        new InterventionPhfREQ(app).insert(first);
        InterventionPhf second = new InterventionPhf();
        second.step = 3;
        // insert returns the new row's id, which gives the short id expected in the row and the
        // title.
        int id = new InterventionPhfREQ(app).insert(second);
        ListActivity pending = (ListActivity) Host.open(phf, "Interventions en cours");
        assertEquals(Arrays.asList("Intervention PHF", "Intervention PHF"), Host.rows(pending));
        // The second row is the intervention inserted second.
        assertEquals("Intervention n° " + ToolBox.shortIDFromInt(id) + "\n", pending.getItem(1).getSubText());

        PhfIntervention checklist = (PhfIntervention) Host.open(pending, 1);
        assertEquals("Intervention PHF n° " + ToolBox.shortIDFromInt(id), checklist.getTitle().toString());
        // The checklist reopens at the stored step 3, with the first three rows done and both
        // lifts open.
        assertEquals(Arrays.asList(1, 1, 1, 2, 2), checkboxes(checklist));
    }
}
