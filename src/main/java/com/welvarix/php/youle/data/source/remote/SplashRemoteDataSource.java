/*
 * Supplies the splash image address without any network request: it posts a successful
 * loadSplashImgUrl event carrying a fixed image URL on the default EventBus, which delivers it to
 * registered subscribers.
 */
package com.welvarix.php.youle.data.source.remote;

import com.welvarix.php.youle.data.source.interfaces.SplashDataSource;
import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.event.EventStatusCode;

import org.greenrobot.eventbus.EventBus;

public class SplashRemoteDataSource implements SplashDataSource {
    @Override
    public void getSplashImageUrl() {
        String url = "http://b.zol-img.com.cn/sjbizhi/images/4/320x510/1368514518611.jpg";
        EventCenter eventCenter = new EventCenter<>("loadSplashImgUrl", EventStatusCode.SUCCESSFUL, url);
        EventBus.getDefault().post(eventCenter);
    }
}
