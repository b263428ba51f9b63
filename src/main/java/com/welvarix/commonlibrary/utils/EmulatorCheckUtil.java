/*
 * Guesses whether the app runs in an emulator. check first compares Build fields against known
 * emulator markers. Only if none match does it fall back to hardware probes, which report true
 * when the device has neither a dialer app nor a light sensor.
 */
package com.welvarix.commonlibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;

/**
 * Guesses whether the app runs in an emulator.
 */
public class EmulatorCheckUtil {

    private EmulatorCheckUtil() {
    }

    /**
     * True when the build properties name a known emulator, or when the device has neither a
     * dialer nor a light sensor, as real phones do.
     */
    public static boolean check(Context context) {
        if (hasEmulatorBuild()) {
            return true;
        }
        // Both probes must fail, so a device without a dialer but with a light sensor gives false.
        return !canCallPhone(context) && !hasLightSensor(context);
    }

    private static boolean hasEmulatorBuild() {
        // String.valueOf turns a null field into the text "null", so the tests on these four
        // fields never dereference null.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic")
                || fingerprint.contains("vbox")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || product.contains("sdk")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox86");
    }

    private static boolean canCallPhone(Context context) {
        // Only whether some activity resolves a dial intent matters; the number is never dialled.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456"));
        PackageManager pm = context.getPackageManager();
        return intent.resolveActivity(pm) != null;
    }

    private static boolean hasLightSensor(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }
}
