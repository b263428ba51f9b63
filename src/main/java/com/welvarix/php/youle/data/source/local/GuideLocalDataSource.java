/*
 * Records in the default SPUtils store, under guideShowed, whether the guide was shown;
 * saveGuideShowed only ever writes true, so once saved the flag cannot be cleared here, and it
 * reads false before that.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.interfaces.GuideDataSource;

public class GuideLocalDataSource extends BaseLocalDataSource implements GuideDataSource {

    private SPUtils mDefaltSPUtils;

    /**
     * 构造器
     */
    public GuideLocalDataSource(Context context) {
        super(context);
        mDefaltSPUtils = new SPUtils(context);
    }

    @Override
    public void saveGuideShowed() {
        mDefaltSPUtils.putBoolean("guideShowed", true);
    }

    @Override
    public boolean isGuideAlreadyShowed() {
        return mDefaltSPUtils.getBoolean("guideShowed", false);
    }
}
