package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the system for the device's position and hands it to its listeners: the first answer after
 * a start goes to onLocationResult (null when there is no location permission or no enabled
 * provider), later fixes to onLocationUpdate, until stop.
 */
public class LocationHelper implements LocationListener {

    private static final long MIN_TIME_MS = 60 * 1000;

    private static volatile LocationHelper instance;

    private final Context context;
    private final LocationManager manager;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;
    private boolean resultSent;

    public interface Listener {
        void onLocationUpdate(Location location);

        void onLocationResult(Location location);
    }

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /** Adds the listener (once) and starts asking for the position when not already doing so. */
    public synchronized void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        start();
    }

    /** Removes the listener; asking for the position goes on until stop. */
    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    private void start() {
        if (started) {
            return;
        }
        resultSent = false;
        String provider = pickProvider();
        if (provider == null) {
            onLocationChanged((Location) null);
            return;
        }
        started = true;
        manager.requestLocationUpdates(provider, MIN_TIME_MS, 0, this, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    private String pickProvider() {
        boolean fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return null;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (fine && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }

    /** Stops asking for the position; the listeners stay for the next start. */
    public synchronized void stop() {
        if (started) {
            manager.removeUpdates(this);
            started = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!resultSent) {
            resultSent = true;
            for (Listener listener : listeners) {
                listener.onLocationResult(location);
            }
        } else {
            for (Listener listener : listeners) {
                listener.onLocationUpdate(location);
            }
        }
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
