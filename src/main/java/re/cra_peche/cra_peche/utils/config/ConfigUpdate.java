/*
 * Keeps the stored configuration and reference tables in step with the config server. update()
 * downloads two JSON documents, the global one and the one for this client's id, copies their
 * values onto the stored Config row and replaces the rows of each listed table, client after
 * global so client values win. fill() sets public fields by reflection from JSON keys, and
 * replaceTable() uses it to build entity objects. A daemon thread started in the constructor
 * repeats update(), forceUpdate() runs one more on a new thread, and update() is synchronized so
 * two runs never interleave.
 */
package re.cra_peche.cra_peche.utils.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.db.BaseREQ;
import re.cra_peche.cra_peche.db.local.userid.UserID;
import re.cra_peche.cra_peche.db.local.userid.UserIDREQ;
import re.cra_peche.cra_peche.db.remote.bait.Bait;
import re.cra_peche.cra_peche.db.remote.bait.BaitREQ;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruv;
import re.cra_peche.cra_peche.db.remote.baitbruv.BaitBruvREQ;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitCondition;
import re.cra_peche.cra_peche.db.remote.baitcondition.BaitConditionREQ;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhf;
import re.cra_peche.cra_peche.db.remote.baitphf.BaitPhfREQ;
import re.cra_peche.cra_peche.db.remote.baittype.BaitType;
import re.cra_peche.cra_peche.db.remote.baittype.BaitTypeREQ;
import re.cra_peche.cra_peche.db.remote.buoy.Buoy;
import re.cra_peche.cra_peche.db.remote.buoy.BuoyREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishCondition;
import re.cra_peche.cra_peche.db.remote.fishCondition.FishConditionREQ;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNames;
import re.cra_peche.cra_peche.db.remote.fishermensnames.FishermensNamesREQ;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPos;
import re.cra_peche.cra_peche.db.remote.hookpos.HookPosREQ;
import re.cra_peche.cra_peche.db.remote.phonenum.Phonenum;
import re.cra_peche.cra_peche.db.remote.phonenum.PhonenumREQ;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDevice;
import re.cra_peche.cra_peche.db.remote.researchdevice.ResearchDeviceREQ;
import re.cra_peche.cra_peche.db.remote.smstype.SmsType;
import re.cra_peche.cra_peche.db.remote.smstype.SmsTypeREQ;
import re.cra_peche.cra_peche.db.remote.species.Species;
import re.cra_peche.cra_peche.db.remote.species.SpeciesREQ;
import re.cra_peche.cra_peche.utils.log.Log;

/**
 * Fetches the global config and this client's config from the server as JSON: "Config" holds
 * column values of the Config row, every other name a remote table's rows, keyed by column
 * names. Updates once at start, then every cacheDelay seconds, or on forceUpdate().
 */
public class ConfigUpdate {

    private static final String TAG = "ConfigUpdate";

    /**
     * Used for string resources, system services and every REQ built below, for the whole life of
     * this object.
     */
    Context context;

    public ConfigUpdate(Context context) {
        this.context = context;
        // Runs update() first, then sleeps; the delay is reread from the stored Config on every
        // pass, so a changed cacheDelay applies from the next sleep.
        Thread periodicUpdate = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    update();
                    try {
                        // Multiplying by the long 1000L keeps the product in long arithmetic: a
                        // cacheDelay of 3,000,000 seconds gives 3,000,000,000 ms instead of
                        // overflowing int.
                        Thread.sleep(new ConfigREQ(ConfigUpdate.this.context).get().cacheDelay * 1000L);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop and with it the thread.
                        return;
                    }
                }
            }
        });
        // Daemon, so this endless loop doesn't keep the VM alive on its own.
        periodicUpdate.setDaemon(true);
        periodicUpdate.start();
    }

    public static ConfigUpdate getInstance(Context context) {
        // Returns the instance held by the application object, so callers share it rather than
        // constructing another one that would start a second polling thread.
        return ((ApplicationCRA) context.getApplicationContext()).configUpdate;
    }

    public void forceUpdate() {
        // Returns at once; the update runs on its own thread and waits for the lock if the
        // periodic one is mid-update.
        new Thread(new Runnable() {
            @Override
            public void run() {
                update();
            }
        }).start();
    }

    synchronized void update() {
        // "/config" serves the global document and "/config/" plus the URL-encoded client id
        // serves the client one.
        String url = context.getString(R.string.config_server_url) + "/config";
        try {
            // Both downloads and both parses happen before anything is written, so a network or
            // JSON failure leaves the stored data untouched.
            String globalCache = get(url);
            String clientCache = get(url + "/" + URLEncoder.encode(clientId(), "UTF-8"));
            JSONObject global = new JSONObject(globalCache);
            JSONObject client = new JSONObject(clientCache);

            // The stored row is the base: fields named in neither document keep their current
            // values.
            Config config = new ConfigREQ(context).get();
            fill(config, global.optJSONObject("Config"));
            // Applied after the global values, so a key in both takes the client's value: global
            // cacheDelay 600 and client 60 leave 60.
            fill(config, client.optJSONObject("Config"));
            replaceTables(global);
            // A table named in the client document replaces, rather than merges with, the rows
            // just written from the global one.
            replaceTables(client);
            config.globalCache = globalCache;
            config.clientCache = clientCache;
            config.lastUpdate = System.currentTimeMillis();
            ConfigREQ configREQ = new ConfigREQ(context);
            // Clearing the table first leaves the freshly filled object as its content.
            configREQ.deleteAll();
            configREQ.insert(config);
            Log.i(TAG, "config updated");
        } catch (IOException | JSONException | ReflectiveOperationException e) {
            Log.w(TAG, "config not updated : " + e.getMessage());
        }
    }

    /**
     * The stored user id, else the IMEI.
     */
    String clientId() {
        // Only the first UserID row is consulted; a null or empty userID falls through to the
        // device id.
        List<UserID> userIDs = new UserIDREQ(context).getAll();
        if (userIDs.size() > 0 && !TextUtils.isEmpty(userIDs.get(0).userID)) {
            return userIDs.get(0).userID;
        }
        String imei = null;
        // Without READ_PHONE_STATE, or when getDeviceId returns null, the id is the literal
        // "unknown".
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return imei == null ? "unknown" : imei;
    }

    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 seconds each for connecting and for waiting on data.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status but 200, including other 2xx codes, becomes an IOException naming the url
            // and the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " : " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies 4096-byte chunks until read signals the end of the stream with -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the response declares.
                return out.toString("UTF-8");
            }
        } finally {
            // Disconnect runs on success and after the status exception alike.
            connection.disconnect();
        }
    }

    /**
     * Replaces the rows of each remote table named in the JSON object.
     */
    void replaceTables(JSONObject json) throws JSONException, ReflectiveOperationException {
        // Tables are processed in this fixed order, each only if the document names it.
        replaceTable(json, "Species", Species.class, new SpeciesREQ(context));
        replaceTable(json, "Bait", Bait.class, new BaitREQ(context));
        replaceTable(json, "BaitBruv", BaitBruv.class, new BaitBruvREQ(context));
        replaceTable(json, "BaitPhf", BaitPhf.class, new BaitPhfREQ(context));
        replaceTable(json, "BaitCondition", BaitCondition.class, new BaitConditionREQ(context));
        replaceTable(json, "BaitType", BaitType.class, new BaitTypeREQ(context));
        replaceTable(json, "Buoy", Buoy.class, new BuoyREQ(context));
        replaceTable(json, "HookPos", HookPos.class, new HookPosREQ(context));
        replaceTable(json, "FishCondition", FishCondition.class, new FishConditionREQ(context));
        replaceTable(json, "FishermensNames", FishermensNames.class, new FishermensNamesREQ(context));
        replaceTable(json, "Phonenum", Phonenum.class, new PhonenumREQ(context));
        replaceTable(json, "ResearchDevice", ResearchDevice.class, new ResearchDeviceREQ(context));
        replaceTable(json, "SmsType", SmsType.class, new SmsTypeREQ(context));
    }

    <E> void replaceTable(JSONObject json, String table, Class<E> entityClass, BaseREQ<E> req) throws JSONException, ReflectiveOperationException {
        // optJSONArray gives null both when the key is missing and when its value isn't an array,
        // and such a table is left as it is; an empty array, by contrast, clears the table.
        JSONArray rows = json.optJSONArray(table);
        if (rows == null) {
            return;
        }
        req.deleteAll();
        for (int i = 0; i < rows.length(); i++) {
            // Needs an accessible no-arg constructor; failures surface as
            // ReflectiveOperationException.
            E row = entityClass.newInstance();
            fill(row, rows.getJSONObject(i));
            req.insert(row);
        }
    }

    /**
     * Sets each public field named in the JSON object from its value.
     */
    static void fill(Object object, JSONObject values) throws JSONException, ReflectiveOperationException {
        if (values == null) {
            return;
        }
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getField finds public fields only, inherited ones included; a key with no such field
            // throws NoSuchFieldException and stops the whole update.
            Field field = object.getClass().getField(key);
            Class<?> type = field.getType();
            if (values.isNull(key)) {
                field.set(object, null);
            } else if (type == int.class || type == Integer.class) {
                // org.json coerces the value here: 12.7 or the string "12.7" both give 12.
                field.set(object, values.getInt(key));
            } else if (type == long.class) {
                field.set(object, values.getLong(key));
            } else if (type == double.class) {
                field.set(object, values.getDouble(key));
            } else if (type == boolean.class || type == Boolean.class) {
                // getBoolean accepts true and false or the strings "true" and "false" in any
                // letter case.
                field.set(object, values.getBoolean(key));
            } else if (type == List.class) {
                // Elements are read with getString, so a number element such as 5 is stored as
                // "5".
                JSONArray array = values.getJSONArray(key);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                field.set(object, list);
            } else {
                // All remaining field types take getString, which also turns a number into its
                // text.
                field.set(object, values.getString(key));
            }
        }
    }
}
