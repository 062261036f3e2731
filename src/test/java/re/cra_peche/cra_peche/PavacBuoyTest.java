/*
 * Walks the PAVAC screens from MainActivity to a buoy's menu and through its bait, remove, replace
 * and exceptional-catch forms. Each test checks the SMS, the mail and the history row the form
 * produces. The static helpers do the steps the forms share: answer a picker row, capture a photo,
 * set a GPS fix and confirm. After a send, the test reads the last SMS, finds the mail by subject,
 * counts its parts (body plus one per photo) and checks which activities finish.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Arrays;
import java.util.List;

import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.identification.IdentificationREQ;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;
import re.cra_peche.cra_peche.views.pavac.PavacExceptionalCatch;

/**
 * Jobs 8 to 11: PAVAC > buoy list > buoy menu, and the bait, remove and replace forms.
 */
@RunWith(RobolectricTestRunner.class)
public class PavacBuoyTest {

    /**
     * A fresh server per test instance; setUp starts it before the app is configured, and tearDown
     * stops it.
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
        Host.stopConfigServer();
    }

    /** MainActivity > PAVAC > the buoy: its menu. */
    static ListActivity buoyMenu(MainActivity main, String buoy) {
        ListActivity buoys = (ListActivity) Host.open(main, "PAVAC");
        // Both buoys of the configured phone must be listed before one is opened.
        assertEquals(Arrays.asList("MLI001", "MLI002"), Host.rows(buoys));
        return (ListActivity) Host.open(buoys, buoy);
    }

    /** Taps the form's row, picks the picker's row and hands the answer back. */
    static ListActivity pick(ListActivity form, String row, int choice) {
        ListActivity picker = (ListActivity) Host.open(form, row);
        Host.tap(picker, choice);
        Host.back(picker, form);
        // The picker is returned so callers can check its rows after the choice.
        return picker;
    }

    static void photo(ListActivity form, String row) throws Exception {
        Host.tap(form, row);
        // The bytes are fixed; each captured photo adds one part to the mail.
        Host.capture(form, new byte[]{1, 2, 3});
    }

    /** Confirm (with its GPS fix) says yes. */
    static void confirm(ListActivity form) {
        // The fix is set before Valider opens, which is why the SMS carries ,-21.0,55.25.
        Host.gps(-21.0, 55.25);
        ListActivity confirm = (ListActivity) Host.open(form, "Valider");
        Host.tap(confirm, "Oui");
        Host.back(confirm, form);
    }

    static String lastSms() {
        // Reads the last text the shadow SmsManager recorded and fails unless it went to the
        // server's number.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(Host.SERVER_PHONE, sms.getDestinationAddress());
        return sms.getText();
    }

    MimeMessage mail(String subject) throws Exception {
        return mail(greenMail, subject);
    }

    /** The mail with this subject that the server received. */
    static MimeMessage mail(GreenMail greenMail, String subject) throws Exception {
        // Waits up to 20 seconds for the n-th mail at each step and scans in arrival order; when
        // no further mail comes the loop ends and the test fails.
        for (int n = 1; greenMail.waitForIncomingEmail(20000, n); n++) {
            MimeMessage mail = greenMail.getReceivedMessages()[n - 1];
            if (subject.equals(mail.getSubject())) {
                assertEquals("serveur@cra-peche.test", mail.getAllRecipients()[0].toString());
                return mail;
            }
        }
        throw new AssertionError("no mail " + subject);
    }

    List<History> history() {
        return new HistoryREQ(app).getAll();
    }

    @Test
    public void baitFormSendsTheSmsTheMailWithThePhotoAndClosesTheBuoyMenu() throws Exception {
        MainActivity main = Host.launch(MainActivity.class);
        ListActivity menu = buoyMenu(main, "MLI002");
        assertEquals(Arrays.asList("Appâtage", "Relève", "Remplacement d'appât", "Capture exceptionnelle"), Host.rows(menu));
        ListActivity bait = (ListActivity) Host.open(menu, "Appâtage");

        pick(bait, "Espèce", 0);
        ListActivity weights = pick(bait, "Poids", 1);
        // Row 1 of this list is "1000 g", which the SMS below carries as po:1000.
        assertEquals(Arrays.asList("500 g", "1000 g", "1500 g", "2000 g", "2500 g", "3000 g"), Host.rows(weights));
        pick(bait, "Type", 1);
        pick(bait, "Profondeur", 2);
        pick(bait, "Réutilisation", 1);
        pick(bait, "Appât du pêcheur", 0);
        // Valider stays hidden until the photo is taken, even with every picker answered.
        assertFalse(Host.rows(bait).contains("Valider"));
        photo(bait, "Photo");
        confirm(bait);
        Host.back(bait, menu);

        String sms = lastSms();
        assertTrue(sms, sms.startsWith("t:p;"));
        // b:002 matches the buoy MLI002, just as b:001 matches MLI001 in the other tests.
        for (String field : new String[]{"zt:BON;", "bt:2;", "po:1000;", "de:15;", "ru:1;", "fz:y;", "b:002;", "c:"}) {
            assertTrue(sms, sms.contains(field));
        }
        MimeMessage mail = mail("Appâtage PAVAC : MLI002");
        // Two parts: the text body and the one photo.
        assertEquals(2, ((Multipart) mail.getContent()).getCount());
        assertTrue(GreenMailUtil.getBody(mail).contains(sms));
        assertEquals("Appâtage : MLI002", history().get(0).text);
        // Sending closes both the form and the buoy menu beneath it.
        assertTrue(bait.isFinishing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void removeFormTakesAllTheBaitLeftWhenIntactAndSendsTheSmsTheMailAndHistory() throws Exception {
        ListActivity remove = (ListActivity) Host.open(buoyMenu(Host.launch(MainActivity.class), "MLI001"), "Relève");
        ListActivity conditions = pick(remove, "État de l'appât", 0);
        assertEquals(Arrays.asList("intact", "entamé", "disparu"), Host.rows(conditions));
        // Choosing intact (row 0) fills row 1 with 100 %, sent as pr:100 with ze:1.
        assertEquals("100 %", remove.getItem(1).getSubText());
        assertFalse(Host.rows(remove).contains("Valider"));
        photo(remove, "Photo");
        confirm(remove);

        String sms = lastSms();
        assertTrue(sms, sms.startsWith("t:r;") && sms.contains("ze:1;") && sms.contains("pr:100;") && sms.contains("b:001;")
                && sms.contains(",-21.0,55.25;"));
        assertEquals(2, ((Multipart) mail("Relève PAVAC : MLI001").getContent()).getCount());
        assertEquals("Relève : MLI001", history().get(0).text);
        assertTrue(remove.isFinishing());
    }

    @Test
    public void replaceFormSendsTheSmsTheMailWithBothPhotosAndRemembersTheDepth() throws Exception {
        ListActivity menu = buoyMenu(Host.launch(MainActivity.class), "MLI001");
        ListActivity replace = (ListActivity) Host.open(menu, "Remplacement d'appât");
        // Row 6 holds the depth and starts empty on the first replace.
        assertEquals("", replace.getItem(6).getSubText());
        pick(replace, "État de l'ancien appât", 2);
        // Choosing disparu (row 2) gives 0 %, sent as pr:0 with ze:3.
        assertEquals("0 %", replace.getItem(1).getSubText());
        ListActivity weights = pick(replace, "Poids du nouvel appât", 0);
        // The new-bait weights run from 100 g at row 0 to 1000 g at row 9, unlike the bait form's
        // list, which starts at 500 g.
        assertEquals("100 g", Host.rows(weights).get(0));
        assertEquals("1000 g", Host.rows(weights).get(9));
        photo(replace, "Photo de l'ancien appât");
        pick(replace, "Espèce du nouvel appât", 1);
        pick(replace, "Type du nouvel appât", 0);
        pick(replace, "Profondeur", 1);
        pick(replace, "Réutilisation", 0);
        pick(replace, "Appât du pêcheur", 1);
        assertFalse(Host.rows(replace).contains("Valider"));
        photo(replace, "Photo du nouvel appât");
        confirm(replace);

        String sms = lastSms();
        assertTrue(sms, sms.startsWith("t:u;"));
        for (String field : new String[]{"ze:3;", "pr:0;", "zt:CAL;", "bt:1;", "po:100;", "de:10;", "ru:0;", "fz:n;", "b:001;", ",-21.0,55.25;"}) {
            assertTrue(sms, sms.contains(field));
        }
        // Three parts: the body plus the old and new bait photos.
        assertEquals(3, ((Multipart) mail("Remplacement d'appât PAVAC : MLI001").getContent()).getCount());
        assertEquals("Remplacement d'appât : MLI001", history().get(0).text);
        Host.back(replace, menu);
        assertTrue(menu.isFinishing());
        // a config update keeps the stored depth
        long updates = Host.configUpdatesLogged();
        app.configUpdate.forceUpdate();
        // Waiting for the logged count to rise makes sure the update finished before the next buoy
        // is opened.
        Host.waitFor(() -> Host.configUpdatesLogged() > updates);
        ListActivity next = (ListActivity) Host.open(buoyMenu(Host.launch(MainActivity.class), "MLI002"), "Remplacement d'appât");
        // Another buoy's replace form now shows the depth chosen above (Profondeur row 1, sent as
        // de:10).
        assertEquals("10 m", next.getItem(6).getSubText());
    }

    @Test
    public void exceptionalCatchRunsTheIdentificationWizardThenSendsTheSmsAndTheMailWithThePhoto() throws Exception {
        ListActivity menu = buoyMenu(Host.launch(MainActivity.class), "MLI001");
        ListActivity exceptional = (ListActivity) Host.open(menu, "Capture exceptionnelle");
        // Opening the exceptional catch starts the identification wizard on top of it.
        ListActivity wizard = (ListActivity) Host.next(exceptional);
        ListActivity species = pick(wizard, "Espèce", 0);
        assertEquals(Arrays.asList("Requin tigre", "Requin bouledogue", "Thon jaune"), Host.rows(species));
        Host.gps(-21.0, 55.25);
        photo(wizard, "Photo");
        // The photo takes the fix set just before: -21.0 gives 21°0.00'S, and 55.25 gives
        // 55°15.00'E, since 0.25 degree is 15 minutes.
        assertEquals("Latitude : 21°0.00'S\nLongitude : 55°15.00'E", wizard.getItem(1).getSubText());
        List<String> sizes = Host.rows(pick(wizard, "Taille", 2));
        assertEquals(Arrays.asList("100 cm", "500 cm"), Arrays.asList(sizes.get(0), sizes.get(sizes.size() - 1)));
        List<String> weights = Host.rows(pick(wizard, "Poids", 3));
        // Size row 2 is sent as s:120; weight rows start with an unknown entry, then 10 kg, and
        // row 3 is sent as w:30.
        assertEquals(Arrays.asList("Poids inconnu", "10 kg", "600 kg"), Arrays.asList(weights.get(0), weights.get(1), weights.get(weights.size() - 1)));
        pick(wizard, "Sexe", 1);
        pick(wizard, "État", 0);
        pick(wizard, "Hameçon", 1);
        // Valider appears only once Devenir is answered.
        assertFalse(Host.rows(wizard).contains("Valider"));
        pick(wizard, "Devenir", 1);
        Host.tap(wizard, "Commentaire");
        // The comment screen gets the identification's event id in its start intent.
        assertEquals("ei_001", shadowOf(wizard).getNextStartedActivity().getStringExtra("intent_identification_event_id"));
        ListActivity confirm = (ListActivity) Host.open(wizard, "Valider");
        Host.tap(confirm, "Oui");
        Host.back(confirm, wizard);
        Host.back(wizard, exceptional);

        String sms = lastSms();
        // dt: must be an eight-digit date, an underscore and four digits.
        assertTrue(sms, sms.startsWith("t:ei;") && sms.matches(".*;dt:\\d{8}_\\d{4};.*"));
        for (String field : new String[]{"le:001;", "g:TIGf;", "s:120;", ",-21.0,55.25;", "p:r;", "i:NA;", "b:001;", "h:GO;", "fc:V;", "w:30;"}) {
            assertTrue(sms, sms.contains(field));
        }
        assertEquals(2, ((Multipart) mail("Capture exceptionnelle").getContent()).getCount());
        assertEquals("Capture exceptionnelle : MLI001", history().get(0).text);
        assertTrue(exceptional.isFinishing());
    }

    @Test
    public void backingOutOfTheExceptionalCatchDeletesTheEmptyIdentification() {
        ListActivity exceptional = (ListActivity) Host.open(buoyMenu(Host.launch(MainActivity.class), "MLI001"), "Capture exceptionnelle");
        ListActivity wizard = (ListActivity) Host.next(exceptional);
        // The wizard's intent carries the id of an identification row that already exists when it
        // opens.
        int id = wizard.getIntent().getIntExtra("intent_identification_id", -1);
        assertNotNull(new IdentificationREQ(app).get(id));
        wizard.onBackPressed();
        Host.back(wizard, exceptional);

        // Backing out of the unfinished wizard deletes that row and finishes the exceptional catch
        // too.
        assertNull(new IdentificationREQ(app).get(id));
        assertTrue(exceptional.isFinishing());
    }

    @Test
    public void theExceptionalCatchTurnedWhileItsFormIsOpenKeepsThatFormAndItsRow() {
        ListActivity menu = buoyMenu(Host.launch(MainActivity.class), "MLI001");
        Host.tap(menu, "Capture exceptionnelle");
        // The exceptional catch is built by hand from the menu's start intent, so its controller
        // can recreate it.
        ActivityController<PavacExceptionalCatch> exceptional = Robolectric.buildActivity(PavacExceptionalCatch.class, shadowOf(menu).getNextStartedActivity()).setup();
        ListActivity wizard = (ListActivity) Host.start(shadowOf(exceptional.get()).getNextStartedActivityForResult().intent);

        Object lastStarted = shadowOf(exceptional.get()).peekNextStartedActivityForResult();
        exceptional.recreate();
        // The same pending start-for-result before and after recreate() means recreating did not
        // start a second wizard.
        assertSame(lastStarted, shadowOf(exceptional.get()).peekNextStartedActivityForResult());
        wizard.onBackPressed();
        Host.back(wizard, exceptional.get());

        // No identification rows remain after backing out of the wizard kept across recreation.
        assertTrue(new IdentificationREQ(app).getAll().isEmpty());
        assertTrue(exceptional.get().isFinishing());
    }
}
