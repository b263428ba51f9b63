/*
 * Stores whether the newbie guide was displayed as one flag in the default SPUtils store; the
 * caller picks the value, so it can be set back to false, and it reads false until first set.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.interfaces.NewbieGuideDataSource;

public class NewbieGuideLocalDataSource extends BaseLocalDataSource implements NewbieGuideDataSource {

    private SPUtils mDefaltSPUtils;

    /**
     * 构造器
     */
    public NewbieGuideLocalDataSource(Context context) {
        super(context);
        mDefaltSPUtils = new SPUtils(context);
    }

    @Override
    public void setDisplayStatus(boolean displayStatus) {
        mDefaltSPUtils.putBoolean("NewbieGuideDisplayStatus", displayStatus);
    }

    @Override
    public boolean isAlreadyDisplayed() {
        return mDefaltSPUtils.getBoolean("NewbieGuideDisplayStatus", false);
    }
}
