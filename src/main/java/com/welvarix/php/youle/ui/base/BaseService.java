/*
 * Service base with no binding: onBind returns null, so subclasses can only be started.
 */
package com.welvarix.php.youle.ui.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class BaseService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
