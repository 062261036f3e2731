/*
 * Holds the app-wide GPS state: the newest fix, and the set of tracking ids whose rows grow with
 * each position. Screens call startUpdate and stopUpdate, which register this object as a listener
 * that only refreshes lastLocation. startTracking inserts a row, adds its id and starts
 * LocationControllerService. That service registers its own listener with the same settings and
 * hands each fix to track, which refreshes lastLocation and appends a line to every active row.
 * The tracking calls and track share activeTrackings under its lock, and the service runs while at
 * least one id remains.
 */
package re.cra_peche.cra_peche.utils.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import re.cra_peche.cra_peche.ApplicationCRA;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTracking;
import re.cra_peche.cra_peche.db.local.locationtracking.LocationTrackingREQ;
import re.cra_peche.cra_peche.db.remote.config.Config;
import re.cra_peche.cra_peche.db.remote.config.ConfigREQ;
import re.cra_peche.cra_peche.utils.log.Log;

/**
 * Keeps the last GPS fix while the app is in the foreground, and the trackings of the running
 * interventions, whose positions LocationControllerService records, also in the background.
 */
public class LocationController implements LocationListener {

    private static final String TAG = "LocationController";

    Context context;
    LocationManager locationManager;
    Location lastLocation;
    /**
     * True only while this object's own registration succeeded; it keeps startUpdate from
     * registering twice.
     */
    boolean updating = false;
    /**
     * LocationTracking ids whose rows receive every new position.
     */
    final Set<Integer> activeTrackings = new HashSet<>();

    public LocationController(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationController getInstance(Context context) {
        // The one instance lives on the application object, so every context gets the same
        // controller and the same set of trackings.
        return ((ApplicationCRA) context.getApplicationContext()).locationController;
    }

    public void startUpdate() {
        if (!updating) {
            // A failed request leaves updating false, so a later call, for instance after the
            // permission is granted, tries again.
            updating = requestUpdates(this);
        }
    }

    public void stopUpdate() {
        locationManager.removeUpdates(this);
        updating = false;
    }

    /**
     * Asks GPS positions for the listener with the config's minimum time and distance; false
     * without the location permission.
     */
    boolean requestUpdates(LocationListener listener) {
        // The config is read on every request, so new gpsMinTime or gpsMinDistance values apply
        // from the next registration on.
        Config config = new ConfigREQ(context).get();
        try {
            // Callbacks are delivered on the main looper whatever thread asks, so this listener
            // and the service's both run there.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, config.gpsMinTime, config.gpsMinDistance, listener, Looper.getMainLooper());
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location updates : " + e.getMessage());
            return false;
        }
    }

    /**
     * The last fix, or null when there is none or it is older than gpsExpirationDelay seconds.
     */
    public Location getLastLocation() {
        if (lastLocation == null) {
            return null;
        }
        long age = System.currentTimeMillis() - lastLocation.getTime();
        // gpsExpirationDelay is in seconds and the fix time in milliseconds: with 60, a fix taken
        // 61000 ms ago gives null.
        if (age > new ConfigREQ(context).get().gpsExpirationDelay * 1000L) {
            return null;
        }
        return lastLocation;
    }

    /**
     * "time,latitude,longitude" of the last fix, or only the time when there is none; holds no
     * ";" or ":" as it goes into SMS fields.
     */
    public String getLastLocationAsString() {
        Location location = getLastLocation();
        if (location == null) {
            // With no usable fix the string is just the current time in milliseconds, with no
            // separator.
            return "" + System.currentTimeMillis();
        }
        return locationToString(location);
    }

    static String locationToString(Location location) {
        String separator = LocationControllerService.separator;
        // Double's own text is used, so a fix at -21.5, 55.25 gives "<time>,-21.5,55.25", the form
        // the tracking lines carry too.
        return location.getTime() + separator + location.getLatitude() + separator + location.getLongitude();
    }

    /**
     * Starts a new tracking and returns its LocationTracking id.
     */
    public int startTracking() {
        LocationTracking locationTracking = new LocationTracking();
        // An empty text rather than null, so the first appended line starts the column.
        locationTracking.locations = "";
        int id = new LocationTrackingREQ(context).insert(locationTracking);
        // The id joins the set before the service starts, so the service's first fix already
        // reaches this tracking.
        synchronized (activeTrackings) {
            activeTrackings.add(id);
        }
        // Starting an already running service does not create it again, so one service serves all
        // trackings.
        context.startService(new Intent(context, LocationControllerService.class));
        Log.i(TAG, "start tracking " + id);
        return id;
    }

    public void stopTracking(int trackingId) {
        synchronized (activeTrackings) {
            activeTrackings.remove(trackingId);
            // The check and the stop happen under the lock, so the service is stopped only when no
            // id is left at that moment.
            if (activeTrackings.isEmpty()) {
                context.stopService(new Intent(context, LocationControllerService.class));
            }
        }
        Log.i(TAG, "stop tracking " + trackingId);
    }

    public void stopAllTracking() {
        synchronized (activeTrackings) {
            activeTrackings.clear();
        }
        context.stopService(new Intent(context, LocationControllerService.class));
    }

    /**
     * Appends the position as one line to every active tracking.
     */
    void track(Location location) {
        // Keeps the fix fresh for screens while their own updates are stopped.
        lastLocation = location;
        LocationTrackingREQ locationTrackingREQ = new LocationTrackingREQ(context);
        // Holding the lock for the whole loop keeps start or stop calls from changing the set
        // while it is walked.
        synchronized (activeTrackings) {
            for (int id : activeTrackings) {
                LocationTracking locationTracking = locationTrackingREQ.get(id);
                if (locationTracking != null) {
                    // Each fix adds one line, for example "" becoming "<time>,-21.1,55.2\n"; a
                    // null column counts as empty.
                    locationTracking.locations = (locationTracking.locations == null ? "" : locationTracking.locations) + locationToString(location) + "\n";
                    locationTrackingREQ.update(locationTracking);
                }
            }
        }
    }

    /**
     * Writes the tracking's positions, one per line, into a text file of the tmp folder and
     * returns its absolute path.
     */
    public String dumpTrackingToFile(int trackingId) {
        LocationTracking locationTracking = new LocationTrackingREQ(context).get(trackingId);
        // The current time in the name gives each dump of the same tracking its own file, such as
        // tracking_3_<millis>.txt.
        File file = new File(((ApplicationCRA) context.getApplicationContext()).tmpFolder, "tracking_" + trackingId + "_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            if (locationTracking != null && locationTracking.locations != null) {
                writer.write(locationTracking.locations);
            }
        } catch (IOException e) {
            Log.w(TAG, "dump tracking " + trackingId + " : " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the fix is stored: positions reach the trackings through the service's listener
        // alone.
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
