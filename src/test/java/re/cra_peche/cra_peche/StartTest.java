package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendbox;
import re.cra_peche.cra_peche.db.local.MailSendbox.MailSendboxREQ;
import re.cra_peche.cra_peche.views.MainActivity;

/**
 * Job 1: the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheFishingMenuAndAsksForWhatIsMissing() {
        ApplicationCRA app = (ApplicationCRA) RuntimeEnvironment.getApplication();
        ProcessLifecycleSupport.install();
        assertNotNull(app.db);
        assertNotNull(app.smsSender);
        assertNotNull(app.mailSender);
        assertNotNull(app.locationController);
        assertNotNull(app.configUpdate);
        assertTrue(app.tmpFolder.isDirectory());

        MainActivity main = Host.launch(MainActivity.class);

        assertEquals(Arrays.asList("Interventions en cours", "PAVAC", "PHF", "Autre"), Host.rows(main));
        List<String> asked = Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)));
        List<String> opened = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(intent.getAction());
        }
        assertTrue(opened.contains(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        assertTrue(opened.contains(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN));

        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aTabletWithoutMobileNetworkShowsTheMenu() {
        ApplicationCRA app = Host.phone();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        MainActivity main = Host.launch(MainActivity.class);

        assertEquals(Arrays.asList("Interventions en cours", "PAVAC", "PHF", "Autre"), Host.rows(main));
    }

    @Test
    public void resumePurgesTheTmpFilesThatNoQueuedMailLinks() throws Exception {
        ApplicationCRA app = Host.phone();
        File linked = new File(app.tmpFolder, "photo_linked.jpg");
        File unlinked = new File(app.tmpFolder, "photo_unlinked.jpg");
        assertTrue(linked.createNewFile() && unlinked.createNewFile());
        MailSendbox mail = new MailSendbox();
        mail.subject = "queued";
        mail.attachments = new ArrayList<>(Arrays.asList(linked.getAbsolutePath()));
        new MailSendboxREQ(app).insert(mail);

        Host.launch(MainActivity.class);

        assertTrue(linked.exists());
        assertFalse(unlinked.exists());
    }
}
