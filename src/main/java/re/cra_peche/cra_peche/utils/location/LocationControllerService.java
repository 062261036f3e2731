/*
 * Runs from the first startTracking to the last stop, listening for GPS with the controller's
 * settings and passing every fix to the controller's track. Its registration lives from onCreate
 * to onDestroy, so it is made once per service life.
 */
package re.cra_peche.cra_peche.utils.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Runs while an intervention is tracked, so that its positions are recorded also when the app is
 * in the background and the foreground updates are stopped.
 */
public class LocationControllerService extends Service implements LocationListener {

    /**
     * Separates the fields of a position text; a regular expression safe character, no ";" or ":".
     */
    public static String separator = ",";

    @Override
    public void onCreate() {
        super.onCreate();
        // The returned flag is ignored: without the permission the service runs but records
        // nothing.
        LocationController.getInstance(this).requestUpdates(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it, and onCreate registers
        // again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationController.getInstance(this).track(location);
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
