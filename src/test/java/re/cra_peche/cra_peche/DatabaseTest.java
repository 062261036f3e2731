/*
 * Checks under Robolectric that local tables round-trip the columns needing conversion, that the
 * config has usable defaults before any server answer, and that phone numbers and history come
 * back in the order the app relies on. Each test starts from Host.phone() on empty tables, as the
 * config test needs.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhf;
import re.cra_peche.cra_peche.db.local.intervention.phf.InterventionPhfREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.db.remote.phonenum.Phonenum;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumREQ;
import re.cra_peche.cra_peche.db.remote.smstype.SmsType;
import re.cra_peche.cra_peche.db.remote.smstype.SmsTypeREQ;

/** The database layer through ApplicationCRA's own database (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void convertedColumnsRoundTripAndInsertGivesTheId() {
        ApplicationCRA app = Host.phone();
        SmsTypeREQ smsTypes = new SmsTypeREQ(app);
        // null is tried too, so the Boolean column must keep three states rather than fold null
        // into false; the ids become "ttrue", "tfalse" and "tnull".
        for (Boolean ack : new Boolean[]{true, false, null}) {
            SmsType type = new SmsType();
            type.id = "t" + ack;
            type.fields = Arrays.asList("e", "m");
            type.ack = ack;
            smsTypes.insert(type);
            assertEquals(Arrays.asList("e", "m"), smsTypes.get(type.id).fields);
            assertEquals(ack, smsTypes.get(type.id).ack);
        }

        InterventionPhfREQ phfs = new InterventionPhfREQ(app);
        // A first row is inserted so the checked row is not the first one, showing that insert
        // returns that row's id rather than a fixed value.
        phfs.insert(new InterventionPhf());
        InterventionPhf phf = new InterventionPhf();
        phf.identifications.add("4");
        phf.identifications.add("7");
        phf.buoy1_latitude = -21.0123456;
        phf.buoy2_longitude = 55.2654321;
        int id = phfs.insert(phf);
        InterventionPhf read = phfs.get(id);
        assertEquals(Arrays.asList("4", "7"), read.identifications);
        // A delta of 0 asks for the exact doubles, so no precision may be lost in storage.
        assertEquals(-21.0123456, read.buoy1_latitude, 0);
        assertEquals(55.2654321, read.buoy2_longitude, 0);
        // Passes only when the list read back is growable; a fixed-size list such as Arrays.asList
        // would throw here.
        read.identifications.add("9");

        MailSendboxREQ mails = new MailSendboxREQ(app);
        MailSendbox mail = new MailSendbox();
        mail.attachments = Arrays.asList("/tmp/a.jpg", "/tmp/b.3gp");
        MailSendbox readMail = mails.get(mails.insert(mail));
        assertEquals(mail.attachments, readMail.attachments);
        mail.attachments = new ArrayList<>();
        // An empty list must come back empty, not null, or isEmpty would throw.
        assertTrue(mails.get(mails.insert(mail)).attachments.isEmpty());
    }

    @Test
    public void configOnAnEmptyTableIsTheNotConfiguredDefault() {
        Config config = new ConfigREQ(Host.phone()).get();
        // -1 marks a phone without a config; Host.configuredPhone waits for it to change.
        assertEquals(-1, config.fishermen_id);
        assertTrue(config.bait_poids_pas > 0 && config.species_poids_pas > 0 && config.species_size_pas > 0
                && config.bait_prop_pas > 0 && config.bait_depth_pas > 0 && config.phf_depth_pas > 0
                && config.bait_reused_pas > 0 && config.nb_hamecon_pas > 0);
        assertTrue(config.smsRetryTTL > 0 && config.mailRetryDelay > 0 && config.maxLogFileSize > 0 && config.cacheDelay > 0);
    }

    @Test
    public void phonenumsInSendingOrderWithTheLocalPreferenceFirst() {
        PhonenumREQ phonenums = new PhonenumREQ(Host.phone());
        assertNull(phonenums.getLocalPref());
        for (String id : new String[]{"a", "b", "c"}) {
            Phonenum phonenum = new Phonenum();
            phonenum.id = id;
            phonenum.phonenum = "+2626920000" + id;
            // Only b carries the server's preference.
            phonenum.pref = id.equals("b") ? 1 : 0;
            phonenums.insert(phonenum);
        }
        assertEquals("b", phonenums.getLocalPref().id);
        phonenums.setLocalPref("c");
        // The last setLocalPref wins: after c then a, a alone is the local preference.
        phonenums.setLocalPref("a");
        List<Phonenum> order = phonenums.getAllInSendingOrder();
        // The local preference goes first, the server's preference next.
        assertEquals("a", order.get(0).id);
        assertEquals("b", order.get(1).id);
        assertEquals("a", phonenums.getLocalPref().id);
    }

    @Test
    public void historyKeepsTheLastSevenDaysNewestFirst() {
        HistoryREQ histories = new HistoryREQ(Host.phone());
        long day = 24 * 3600 * 1000L;
        // Ages of 6, 8, 0 and 30 days give texts "-6", "-8", "-0" and "-30"; only those under
        // seven days survive deleteExpired.
        for (long age : new long[]{6 * day, 8 * day, 0, 30 * day}) {
            History history = new History();
            history.timestamp -= age;
            history.text = "-" + age / day;
            histories.insert(history);
        }
        histories.deleteExpired();
        List<History> kept = histories.getAll();
        assertEquals(2, kept.size());
        // Newest first: the entry of age 0 before the one of 6 days.
        assertEquals("-0", kept.get(0).text);
        assertEquals("-6", kept.get(1).text);
    }
}
