/*
 * Saves and reads one download task token in the default SPUtils store, building a new SPUtils on
 * each call; reading gives null until a token has been saved.
 */
package com.welvarix.php.youle.data.source.local;

import android.content.Context;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.interfaces.AppDataSource;

public class AppLocalDataSource extends BaseLocalDataSource implements AppDataSource {

    public AppLocalDataSource(Context context) {
        super(context);
    }

    @Override
    public void saveDownloadTaskToken(String token) {
        SPUtils sp = new SPUtils(mContext);
        sp.putString("download_task_token", token);
    }

    @Override
    public String queryDownloadTaskToken() {
        SPUtils sp = new SPUtils(mContext);
        return sp.getString("download_task_token", null);
    }
}
