/*
 * Takes a single location fix through a lazily created singleton. location registers the listener,
 * applies the default options and then starts the service, so the listener is in place before any
 * result can arrive. The listener ignores results until one is a GPS, network or offline fix. It
 * writes that fix into GlobalCache, then unregisters itself and stops the service.
 */
package utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Process-wide singleton that takes one location fix and stores latitude, longitude and address
 * in GlobalCache.
 */
public class LocationUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocationUtils instance;
    private final LocationService mLocationService;

    private LocationUtils(Context context) {
        mLocationService = new LocationService(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The context matters
     * only on the first call; later calls ignore it.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * Starts locating; the service stops after the first usable fix.
     */
    public void location() {
        mLocationService.registerListener(mListener);
        mLocationService.setLocationOption(mLocationService.getDefaultLocationClientOption());
        mLocationService.start();
    }

    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Any other location type is skipped, and the service keeps running until a fix of one
            // of these three types arrives.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                GlobalCache.getInstance().setLatitude(location.getLatitude());
                GlobalCache.getInstance().setLongitude(location.getLongitude());
                GlobalCache.getInstance().setAddrStr(location.getAddrStr());
                // this is the same listener object registered in location, so this call removes
                // exactly that registration.
                mLocationService.unregisterListener(this);
                mLocationService.stop();
            }
        }
    };
}
