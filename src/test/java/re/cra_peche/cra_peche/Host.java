/*
 * phone() prepares the device for each test: permissions, a device id, capture handlers, a media
 * provider and the process lifecycle; configuredPhone() adds a config server run as a separate
 * Java process and waits for its config. The screen helpers tap rows, follow the intents a screen
 * started and pass results back, while the radio helpers inject SMS PDUs and GPS fixes and
 * runServices creates and destroys the services the app asked for. Static state (the config
 * process, the service controllers, the recordings) outlives a single call, so phone() and
 * stopConfigServer reset what each test needs.
 */
package re.cra_peche.cra_peche;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.log.Log;
import re.cra_peche.cra_peche.views.common.activity_list.ListActivity;

/**
 * The host's part in tests: what the phone and the servers around the app do (lifecycle
 * provider, permissions, IMEI, capture apps, incoming SMS, GPS, the config server stand-in), and
 * a user's taps on the list screens.
 */
public final class Host {

    public static final String IMEI = "356938035643809";
    public static final String SERVER_PHONE = "+262692000001";
    public static final int CONFIG_PORT = 8765;
    /**
     * The three intents the app may send to capture apps; each gets its own handler in phone().
     */
    static final String[] CAPTURE_ACTIONS = {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE, MediaStore.Audio.Media.RECORD_SOUND_ACTION};

    /**
     * The running config server process, or null; at most one exists, shared by every test until
     * stopConfigServer.
     */
    static Process configServer;

    /**
     * The phone as the app finds it once its user said yes to everything: permissions granted,
     * an IMEI, capture apps installed, the process lifecycle running.
     */
    public static ApplicationCRA phone() {
        ApplicationCRA app = (ApplicationCRA) RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so permission checks in the app pass without a
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        for (String action : CAPTURE_ACTIONS) {
            // One component per action, named after it with dots turned to underscores, so each
            // action resolves to its own activity.
            ComponentName capture = new ComponentName("com.example.capture", "com.example.capture." + action.replace('.', '_'));
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(capture);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT); // resolveActivity() asks for default handlers
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(capture, filter);
        }
        // Registers the provider under the media store authority, so the app's media store calls
        // reach MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // Controllers left from an earlier test belong to an earlier application, so runServices
        // must start from an empty map.
        services.clear();
        ProcessLifecycleSupport.install();
        return app;
    }

    /**
     * The phone's media store, which Android asks to scan the file:// output of a capture intent
     * (targetSdk < 30) and whose answer replaces it: here the file's own uri, so the capture app
     * writes at the path the app gave. Queried for a recording's uri, it gives the file's path.
     */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Whatever the method, the second argument is taken as a path and answered with its file
         * uri under EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /** The sound recorder's recordings, by the id of their uri. */
        static final List<String> files = new ArrayList<>();
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            // The id at the end of the uri picks the path, so the cursor has a single DATA row; an
            // id past the list throws.
            cursor.addRow(new Object[] {files.get((int) ContentUris.parseId(uri))});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes do nothing: inserts give null and deletes and updates report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Starts the config server stand-in (stubs/ConfigServer.java) on CONFIG_PORT.
     */
    public static void startConfigServer() throws Exception {
        // A second call while the process runs returns at once.
        if (configServer != null) {
            return;
        }
        String java = System.getProperty("java.home") + "/bin/java";
        // The server is a single source file run directly by the Java launcher, with the port and
        // its JSON file as arguments; inheritIO puts its output into the test log.
        configServer = new ProcessBuilder(java, "stubs/ConfigServer.java", "" + CONFIG_PORT, "stubs/config.json").inheritIO().start();
        // Polls every 100 ms, up to 300 tries or about 30 s, until a connection is accepted; the
        // socket is closed at once.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("localhost", CONFIG_PORT)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("config server did not start");
    }

    public static void stopConfigServer() throws InterruptedException {
        if (configServer != null) {
            // waitFor makes sure the process has ended before a later test starts another on the
            // same port; the null lets startConfigServer launch anew.
            configServer.destroy();
            configServer.waitFor();
            configServer = null;
        }
    }

    /**
     * The phone with the config of the stand-in loaded, as the app's start does it.
     */
    public static ApplicationCRA configuredPhone() throws Exception {
        startConfigServer();
        ApplicationCRA app = phone();
        // fishermen_id of -1 is the unconfigured default, so the wait also needs the loaded
        // config, not only the two log lines.
        app.configUpdate.forceUpdate();
        // both the update the app makes at start and this one are over (each logs a line at its
        // end), so none refills the tables while the test reads them
        waitFor(() -> configUpdatesLogged() >= 2 && new ConfigREQ(app).get().fishermen_id != -1);
        return app;
    }

    static long configUpdatesLogged() {
        try {
            File log = Log.getLogFile();
            // Counts log lines with the marker; a missing log counts 0, and a read error fails the
            // test.
            return log.exists() ? Files.readAllLines(log.toPath()).stream().filter(line -> line.contains("ConfigUpdate : config")).count() : 0;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper and waits until the condition holds, 20 s at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 20 s deadline is in real time, while each round advances the main looper's clock by
        // 100 ms.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked first, so one that already holds returns without running the
        // looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(0);
            try {
                // Real time lets work on other threads progress between looper rounds.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets posted work (handlers, delayed refreshes) run for the given time. */
    public static void idle(Duration duration) {
        // Advances the main looper's clock by the duration, running every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    // ---- screens ----

    public static <T extends Activity> T launch(Class<T> activityClass) {
        // setup() carries the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static ListView list(ListActivity screen) {
        return screen.findViewById(R.id.listView);
    }

    /** The main texts of the rows on screen. */
    public static List<String> rows(ListActivity screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list(screen).getCount(); i++) {
            rows.add(screen.getItem(i).getMainText());
        }
        return rows;
    }

    /** Taps a row. */
    public static void tap(ListActivity screen, int row) {
        // Clicks through the shadow list view, which calls the item click listener as a real tap
        // would.
        shadowOf(list(screen)).performItemClick(row);
    }

    /** Taps the row with this main text. */
    public static void tap(ListActivity screen, String rowText) {
        // The first row with exactly this text; if none matches, the test fails listing the rows
        // shown.
        int row = rows(screen).indexOf(rowText);
        if (row < 0) {
            throw new AssertionError("no row '" + rowText + "' in " + rows(screen));
        }
        tap(screen, row);
    }

    /**
     * Taps a row and shows the screen it starts.
     */
    public static Activity open(ListActivity screen, int row) {
        tap(screen, row);
        return next(screen);
    }

    public static Activity open(ListActivity screen, String rowText) {
        tap(screen, rowText);
        return next(screen);
    }

    /** Shows the screen that this one started last. */
    public static Activity next(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        // A start for result wins over a plain start; both peeks leave the intent queued, so
        // calling next twice builds the same screen twice.
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        Intent intent = forResult != null ? forResult.intent : shadow.peekNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started by " + screen.getClass().getSimpleName());
        }
        return start(intent);
    }

    /** Shows the screen that the app (a receiver, a service) started last. */
    public static Activity nextFromApp() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started by the app");
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            // The class is loaded from the intent's component, so only explicit intents can be
            // shown.
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(activityClass, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the result of a finished screen back to the screen that started it, as Android does.
     */
    public static void back(Activity child, Activity parent) {
        ShadowActivity shadowChild = shadowOf(child);
        // child.getIntent() is the intent the parent started it with, which lets the parent's
        // shadow match the pending request; code and data are whatever the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
    }

    /**
     * The capture app (camera, recorder) answers the capture the screen started: it writes the
     * content at the path the app gave and returns OK; a sound recorder writes in its own folder
     * and returns the recording's media store uri.
     */
    public static File capture(Activity screen, byte[] content) throws IOException {
        // Consumes the screen's pending start for result.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Read for every request, so even a recording request must carry EXTRA_OUTPUT.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        Intent answer = new Intent();
        if (MediaStore.Audio.Media.RECORD_SOUND_ACTION.equals(request.intent.getAction())) {
            file = File.createTempFile("recording", ".3gp", Environment.getExternalStorageDirectory());
            // The id equals the list size before the add, so the first recording gets id 0 and
            // sits at files.get(0).
            answer.setData(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaScanner.files.size()));
            MediaScanner.files.add(file.getAbsolutePath());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Always RESULT_OK; for camera captures the answer has no data, as the file is already at
        // the given path.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, answer);
        return file;
    }

    // ---- radio ----

    /**
     * An SMS arrives from this number: the SMS_RECEIVED broadcast with its PDUs.
     */
    public static void receiveSms(String from, String text) {
        List<byte[]> pdus = new ArrayList<>();
        // 70 UCS-2 characters fill one SMS, so a 150-character text becomes three PDUs of 70, 70
        // and 10 characters.
        for (int i = 0; i < text.length(); i += 70) {
            pdus.add(deliverPdu(from, text.substring(i, Math.min(text.length(), i + 70))));
        }
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", pdus.toArray(new Object[0]));
        intent.putExtra("format", "3gpp");
        // Ordered like the system's SMS_RECEIVED, with no receiver permission; the short idle lets
        // the receivers run.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null);
        idle(Duration.ofMillis(10));
    }

    /**
     * A GSM SMS-DELIVER PDU in UCS-2, as a phone's modem hands it over.
     */
    static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(digits.length());
        // The type-of-address byte depends on whether the number has a leading plus.
        pdu.write(from.startsWith("+") ? 0x91 : 0x81);
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        for (int i = 0; i < padded.length(); i += 2) {
            // Each digit pair goes out swapped, an odd count padded with F first: "26" becomes the
            // byte 0x62.
            pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        byte[] timestamp = {0x62, 0x21, 0x51, 0x40, 0x54, 0x00, 0x00};
        pdu.write(timestamp, 0, timestamp.length);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length is in bytes, two per character, so a 70-character chunk gives 140, which
        // still fits one byte.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    /**
     * Service controllers by class name, so later start commands reach the same instance and a
     * stop can destroy it.
     */
    static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Creates the services that the app started and destroys those it stopped, as Android does.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Each started intent is consumed; a service is created the first time its class appears
        // and gets one start command per intent.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            }
            services.get(name).startCommand(0, 1);
        }
        // Stops are handled after all starts, so a service started and stopped since the last call
        // is created and then destroyed.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** A GPS fix arrives. */
    public static void gps(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The wall-clock time keeps the fix within gpsExpirationDelay; the elapsed-realtime stamp
        // comes from the simulated SystemClock.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setAccuracy(5);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Delivered to every listener registered on the GPS provider, so the controller and the
        // tracking service both receive it when registered.
        shadowOf(locationManager).simulateLocation(location);
        // Listeners run on the main looper, so it is idled briefly for delivery.
        idle(Duration.ofMillis(10));
    }

    private Host() {
    }
}
