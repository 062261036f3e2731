/*
 * Tests the Settings screen reached from MainActivity's options menu: the config summary in its
 * last row, refreshing the config from the config server, the READ_PHONE_STATE request and the
 * user id form. A refresh completes in the background, so refresh compares ConfigREQ's lastUpdate
 * before and after and advances the looper until it changes or the attempts run out. The config
 * server is stopped after every test, because tests start it in different ways or not at all.
 */
package re.cra_peche.cra_peche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import re.cra_peche.cra_peche.db.local.userid.UserID;
import re.cra_peche.cra_peche.db.local.userid.UserIDREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.config.ConfigUpdate;
import re.cra_peche.cra_peche.utils.toolbox.ToolBox;
import re.cra_peche.cra_peche.views.MainActivity;
import re.cra_peche.cra_peche.views.common.Settings;
import re.cra_peche.cra_peche.views.common.UserIDView;

/** Settings from MainActivity's options menu: config text, refresh against the stand-in, user id (PLAN jobs 3, 4, 5). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Stopped after each test rather than once per class, since some tests start the server
     * themselves.
     */
    @After
    public void stopServer() throws Exception {
        Host.stopConfigServer();
    }

    static Settings openSettings() {
        MainActivity main = Host.launch(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent intent;
        // The menu click may start other activities first, so started intents are skipped until
        // one targets Settings.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(Settings.class.getName()));
        return (Settings) Host.start(intent);
    }

    static String lastRow(Settings settings) {
        // The last row holds the config text, or the refresh result once one has run.
        return settings.getItem(Host.rows(settings).size() - 1).getSubText();
    }

    /** Taps "refresh", then lets Settings poll once a second (at most 120 times) until the config changes. */
    static void refresh(Settings settings, ApplicationCRA app) throws InterruptedException {
        long before = new ConfigREQ(app).get().lastUpdate;
        Host.tap(settings, settings.getString(R.string.settings_refresh));
        // Loops until lastUpdate changes or after 120 rounds; each round sleeps briefly so the
        // background work can run, then advances the looper one second.
        for (int i = 0; i < 120 && new ConfigREQ(app).get().lastUpdate == before; i++) {
            Thread.sleep(20);
            Host.idle(Duration.ofSeconds(1));
        }
        // One more second even after a change or a failure, so the row can show the result or the
        // error.
        Host.idle(Duration.ofSeconds(1));
    }

    @Test
    public void configTextBeforeAndAfterARefresh() throws Exception {
        ApplicationCRA app = Host.phone();
        Settings settings = openSettings();
        // No config has been fetched yet.
        assertTrue(lastRow(settings).contains("Application non configurée"));

        Host.startConfigServer();
        refresh(settings, app);
        String text = lastRow(settings);
        for (String shown : new String[]{"Pêcheur : Payet Jean", "Bouées : MLI001, MLI002, ", "BRUV : BRUV07, ",
                "Email du serveur : serveur@cra-peche.test", "Téléphones du serveur : +262692000001, +262692000002, "}) {
            assertTrue(text, text.contains(shown));
        }
    }

    @Test
    public void withoutThePhoneStatePermissionSettingsAsksForItThenShowsItsRows() {
        ApplicationCRA app = Host.phone();
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings settings = openSettings();
        // Without the permission, Settings shows no rows and only asks for it.
        assertTrue(Host.rows(settings).isEmpty());
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked.requestedPermissions));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Hands Settings the granted result, which makes it build its rows, with row 3 showing the
        // IMEI.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(Host.rows(settings).get(3).startsWith("Imei :" + Host.IMEI));
    }

    @Test
    public void unreachableServerGivesTheRefreshErrorAndKeepsTheConfig() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        // A config is stored first, and then the server is stopped so the refresh fails.
        Host.stopConfigServer();
        Settings settings = openSettings();
        refresh(settings, app);
        assertEquals(settings.getString(R.string.settings_refresh_error), lastRow(settings));
        // The stored config text still holds the fisherman's name after the failed refresh.
        assertTrue(ToolBox.configText().contains("Payet Jean"));
    }

    @Test
    public void userIdIsStoredShownAndUsedAsClientId() throws Exception {
        ApplicationCRA app = Host.configuredPhone();
        Settings settings = openSettings();
        // An id containing ; or : is refused with a toast and the form stays open; any other id
        // becomes the only stored UserID, is shown in row 3, and is followed by a refresh.
        for (String id : new String[]{"a;b", "a:b", "pecheur-15", "", "inconnu"}) {
            UserIDView userIdView = (UserIDView) Host.open(settings, 3);
            ((EditText) userIdView.findViewById(R.id.editText)).setText(id);
            Host.tap(userIdView, 0);
            if (id.contains(";") || id.contains(":")) {
                assertEquals("Caractères interdits : ;:", ShadowToast.getTextOfLatestToast());
                assertFalse(userIdView.isFinishing());
                continue;
            }
            Host.back(userIdView, settings);
            List<UserID> stored = new UserIDREQ(app).getAll();
            assertEquals(1, stored.size());
            assertEquals(id, stored.get(0).userID);
            assertTrue(Host.rows(settings).get(3).endsWith("Userid : " + id));
            // Each accepted id triggers its own refresh, so the last row after the loop reflects
            // the last id.
            refresh(settings, app);
        }
        // pecheur-15 is the stand-in's Marie Hoarau; an empty id falls back to the IMEI (Jean Payet);
        // "inconnu" is unknown to it (404): config kept
        assertEquals(settings.getString(R.string.settings_refresh_error), lastRow(settings));
        // Still 12, from the refresh before the last, because the failed last refresh changed
        // nothing.
        assertEquals(12, new ConfigREQ(app).get().fishermen_id);
    }

    @Test
    public void updatesAgainEveryCacheDelay() throws Exception {
        ApplicationCRA app = Host.phone();
        Config config = new ConfigREQ(app).get();
        // A delay of 1 keeps the wait in waitFor short.
        config.cacheDelay = 1;
        new ConfigREQ(app).insert(config);
        // As ApplicationCRA starts it: an update at once (no server yet), then one every cacheDelay
        new ConfigUpdate(app);
        Host.startConfigServer();
        // The first update ran before the server existed, so reaching 12 shows that a later,
        // repeated update fetched the config.
        Host.waitFor(() -> new ConfigREQ(app).get().fishermen_id == 12);
    }
}
