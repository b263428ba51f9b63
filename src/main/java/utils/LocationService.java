/*
 * Wraps one Baidu LocationClient, created with the default option already applied. Callers
 * register listeners, may swap in another option while the client is stopped, and then call start
 * and stop. The lock makes each check of isStarted and the action that depends on it one step. The
 * default and custom options are each built once on first request and cached, so the same object
 * is returned every time.
 */
package utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Thin wrapper around one Baidu LocationClient: listener registration, options and start/stop.
 */
public class LocationService {

    /**
     * Guards the client in the constructor, setLocationOption, start and stop.
     */
    private final Object lock = new Object();
    private LocationClient client;
    private LocationClientOption defaultOption;
    private LocationClientOption customOption;

    public LocationService(Context context) {
        synchronized (lock) {
            // The application context keeps the client from holding on to an Activity.
            client = new LocationClient(context.getApplicationContext());
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Applies option unless the client is running; returns whether it was applied.
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        synchronized (lock) {
            // A running client keeps its option; the caller must stop it first.
            if (client.isStarted()) {
                return false;
            }
            client.setLocOption(option);
        }
        return true;
    }

    /**
     * High accuracy, gcj02 coordinates, a single fix, with address and GPS.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built on first call and cached, so changes a caller makes to the returned object stay
        // for later calls.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("gcj02");
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    /**
     * A caller-tuned option; starts as a battery-saving single fix with address.
     */
    public LocationClientOption getOption() {
        // This option has no effect until it is passed to setLocationOption.
        if (customOption == null) {
            customOption = new LocationClientOption();
            customOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            customOption.setCoorType("gcj02");
            customOption.setScanSpan(0);
            customOption.setIsNeedAddress(true);
        }
        return customOption;
    }

    public void start() {
        synchronized (lock) {
            // Calling start twice is harmless, because a running client is left as it is.
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
