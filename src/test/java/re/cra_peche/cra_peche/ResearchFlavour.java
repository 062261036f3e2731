/*
 * Checks device reporting in the research build. The main menu lists device families from the
 * config, the one configured BRUV opens a menu with bait and removal forms, and each form sends an
 * SMS and a mail and adds a history entry. deviceMenu walks that path and checks each screen's
 * rows. It also sets a GPS fix, so the tests can check the c field of the SMS. These assertions
 * hold only when the tests run under the research flavour.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static re.cra_peche.cra_peche.Forms.mails;
import static re.cra_peche.cra_peche.Forms.pick;
import static re.cra_peche.cra_peche.Forms.sms;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;

/**
 * Jobs 2 and 21, in the research build only (app_name = app_name_research):
 * mvn clean test -Dflavor=research -Dtest=ResearchFlavour
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchFlavour {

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

    /** MainActivity's research menu > the config's device > its menu, with a GPS fix. */
    static ListActivity deviceMenu() {
        MainActivity main = Host.launch(MainActivity.class);
        // The research build's main screen lists only these two rows.
        assertEquals(Arrays.asList("BRUV", "Autre"), Host.rows(main));
        ListActivity devices = (ListActivity) Host.open(main, "BRUV");
        // The device row joins the number and the type with a tab.
        assertEquals(Arrays.asList("N° BRUV07\ttype : BRUV"), Host.rows(devices));
        ListActivity menu = (ListActivity) Host.open(devices, 0);
        assertEquals(Arrays.asList("Appâtage", "Relève"), Host.rows(menu));
        // Set last, so the forms opened from this menu send this fix.
        Host.gps(-21.5, 55.25);
        return menu;
    }

    @Test
    public void baitIsReportedWithItsBruvBaitAndDepth() throws Exception {
        ListActivity menu = deviceMenu();
        ListActivity bait = (ListActivity) Host.open(menu, "Appâtage");
        pick(bait, 0, "Sardine");
        // Valider stays hidden until the depth is picked too.
        assertFalse(Host.rows(bait).contains("Valider"));
        pick(bait, 1, "10 m");
        pick(bait, 2, "Oui");
        Map<String, String> rdp = sms("rdp");
        // Sardine is sent as SAR, "10 m" as 10, and the device number as rdid.
        assertEquals(Arrays.asList("SAR", "10", "BRUV07"), Arrays.asList(rdp.get("zt"), rdp.get("de"), rdp.get("rdid")));
        assertTrue(rdp.get("c").endsWith(",-21.5,55.25"));
        String mail = mails(smtp, 1).get(0);
        assertTrue(mail.startsWith("Appâtage BRUV : BRUV07\n") && mail.contains("t:rdp;"));
        assertEquals("Appâtage BRUV : BRUV07", new HistoryREQ(app).getAll().get(0).text);
        Host.back(bait, menu);
        // Reporting the bait closes the device menu as well.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void removalIsReported() throws Exception {
        ListActivity remove = (ListActivity) Host.open(deviceMenu(), "Relève");
        pick(remove, 0, "Oui");
        Map<String, String> rdr = sms("rdr");
        assertEquals("BRUV07", rdr.get("rdid"));
        assertTrue(rdr.get("c").endsWith(",-21.5,55.25"));
        String mail = mails(smtp, 1).get(0);
        assertTrue(mail.startsWith("Relève BRUV : BRUV07\n") && mail.contains("t:rdr;"));
        // The history text for a removal differs from its mail subject and uses "n°".
        assertEquals("Relève BRUV n° BRUV07", new HistoryREQ(app).getAll().get(0).text);
    }
}
