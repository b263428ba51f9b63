/*
 * Checks granted permission results and requests a single Android runtime permission through the
 * support-library compat helpers.
 */
package org.weldania.lib.utils.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class CSPermissionUtils {

    /**
     * 判断是否获得指定的全部Permissions
     */
    public static boolean verifyPermissions(int[] grantResults){
        // An empty array returns false, so no permissions at all never counts as all granted.
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {// Check if all permission granted
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requests only when the permission is not already granted, using request code 0; the result
     * arrives later in the activity's permission callback.
     */
    public static void requestPermission(Activity activity, String permission){
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    0);
        }

    }
}
