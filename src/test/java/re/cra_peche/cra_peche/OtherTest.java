/*
 * Checks the comment and history screens reached from MainActivity's Autre row. The comment test
 * sends a photo, an audio and a video comment in turn, reading each SMS and the growing list of
 * mails at the SMTP server. The history test seeds rows of three ages and checks which are shown,
 * in what order, and which remain in the table.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static re.cra_peche.cra_peche.Forms.mails;
import static re.cra_peche.cra_peche.Forms.pick;
import static re.cra_peche.cra_peche.Forms.sms;
import static re.cra_peche.cra_peche.Forms.started;
import static re.cra_peche.cra_peche.Forms.text;

import android.media.MediaPlayer;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import re.cra_peche.cra_peche.db.local.History.History;
import re.cra_peche.cra_peche.db.local.History.HistoryREQ;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;

/**
 * Jobs 22 and 23: comments and history, from MainActivity's Other row.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherTest {

    /**
     * Runs once after all tests, stopping the config server that Host started.
     */
    @AfterClass
    public static void stopServer() throws InterruptedException {
        Host.stopConfigServer();
    }

    @Test
    public void commentsSendTheirPhotoRecordingOrVideoWithTheirSmsAndMail() throws Exception {
        Host.configuredPhone();
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP);
        smtp.start();
        // Every media source gets empty media info, so the shadow player accepts the recording;
        // the create listener collects each player so the audio form's player can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ListActivity other = (ListActivity) Host.open(Host.launch(MainActivity.class), "Autre");
        Host.tap(other, "Commentaire");
        ListActivity comment = started(other);
        Host.gps(-21.5, 55.25);

        String[][] kinds = {{"Photo", "p", "Commentaire photo"}, {"Audio", "a", "Commentaire audio"}, {"Vidéo", "v", "Commentaire vidéo"}};
        for (int i = 0; i < kinds.length; i++) {
            Host.tap(comment, kinds[i][0]);
            ListActivity form = started(comment);
            Host.tap(form, 0);
            // The captured bytes differ per pass, so each mail is matched to its own comment
            // through "comment i".
            Host.capture(form, ("comment " + i).getBytes());
            if (i == 1) {
                assertEquals(R.drawable.sound_icon, form.getItem(0).getphotoID());
                MediaPlayer player = players.get(players.size() - 1);
                assertTrue(player.isPlaying() && player.isLooping());
            }
            pick(form, 1, "Oui");
            Map<String, String> com = sms("com");
            assertEquals(Arrays.asList(kinds[i][1], "na"), Arrays.asList(com.get("tc"), com.get("eid")));
            assertTrue(com.get("c").endsWith(",-21.5,55.25"));
            // Each pass adds one mail, so pass i waits for i + 1 mails and reads the one at index
            // i.
            String mail = mails(smtp, i + 1).get(i);
            assertTrue(mail, mail.startsWith(kinds[i][2] + "\n") && mail.contains("t:com;") && mail.contains("comment " + i));
        }
        smtp.stop();
    }

    @Test
    public void historyShowsTheLastSevenDaysNewestFirstAndDeletesOlderRows() {
        ApplicationCRA app = Host.phone();
        ListActivity other = (ListActivity) Host.open(Host.launch(MainActivity.class), "Autre");
        Host.tap(other, "Historique");
        assertEquals("Aucun historique", text(started(other)));

        HistoryREQ historyREQ = new HistoryREQ(app);
        long day = 86400000L, now = System.currentTimeMillis();
        // Ages of 2, 8 and 0 days give the texts "2 j", "8 j" and "0 j"; the 8-day row lies
        // outside the seven days shown.
        for (long age : new long[] {2 * day, 8 * day, 0}) {
            History history = new History();
            history.text = age / day + " j";
            history.timestamp = now - age;
            historyREQ.insert(history);
        }
        Host.tap(other, "Historique");
        ListActivity list = started(other);
        assertEquals(Arrays.asList("0 j", "2 j"), Host.rows(list));
        // The newest row's sub text is its timestamp as dd/MM/yyyy HH:mm followed by a newline.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(now) + "\n", list.getItem(0).getSubText());
        // Opening the history removed the 8-day row from the table itself, leaving 2 rows.
        assertEquals(2, historyREQ.getAll().size());
    }
}
