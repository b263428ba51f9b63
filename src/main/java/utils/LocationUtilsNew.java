/*
 * Gets one location fix through LocationService and stores its latitude, longitude and address
 * string in GlobalCache. getInstance keeps a single instance built on the application context,
 * whose constructor also initializes the map SDK. start registers the listener, applies the
 * default client option and starts the service. The listener unregisters itself and stops the
 * service after its first GPS, network or offline result, so a fix ends the lookup until start is
 * called again.
 */
package utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;

public class LocationUtilsNew {

    private static Context mContext;
    private static LocationUtilsNew instance;
    private LocationService mLocationService;
    private LocationUtilsNew(Context context) {
        mLocationService = new LocationService(context);
        SDKInitializer.initialize(context);
    }

    public static LocationUtilsNew getInstance(Context context) {
        // The application context is stored on every call, but only the first call builds the
        // instance, so later contexts never rebuild the service.
        mContext = context.getApplicationContext();
        if (instance == null) {
            instance = new LocationUtilsNew(mContext);
        }
        return instance;
    }

    public void start(){
        mLocationService.registerListener(mListener);
        // 设置定位模式
        int mLocationDefinedType = 0;
        if (mLocationDefinedType == 0) {
            mLocationService.setLocationOption(mLocationService
                    .getDefaultLocationClientOption());
        }else if(mLocationDefinedType == 1){
            mLocationService.setLocationOption(mLocationService.getOption());
        }

        mLocationService.start();
    }

    /**
     * Called only from the listener once a usable fix has been stored.
     */
    private void stop(){
        mLocationService.unregisterListener(mListener);
        mLocationService.stop();
    }

    /*****
     *
     * 定位结果回调
     *
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and failures are ignored, and the service keeps running until a
            // usable fix arrives.
            if (null != location && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                GlobalCache.getInstance().setLatitude(location.getLatitude());
                GlobalCache.getInstance().setLongitude(location.getLongitude());
                GlobalCache.getInstance().setAddrStr(location.getAddrStr());
                stop();
            }
        }

    };

}
