/*
 * Caches the preferential tab setup and per-type item lists as JSON strings in a key-value store
 * through SPUtils. The save methods serialise with Gson under a fixed key, and the matching get
 * methods read that key back and parse it. A get returns null when parsing fails.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.data.source.local.BaseLocalDataSource;
import com.welvarix.php.youle.utils.GLogger;

import java.util.ArrayList;
import java.util.List;

public class PreferentialLocalDataSource extends BaseLocalDataSource implements PreferentialDataSource {
    public static final String TAB_INIT_KEY = "preferential_tab_init_key";
    /**
     * Per-type entries append an underscore and the type, so type "hot" is stored under
     * preferential_type_init_key_hot.
     */
    public static final String TYPE_INIT_KEY = "preferential_type_init_key";
    private SPUtils mSp;


    public PreferentialLocalDataSource(Context context) {
        super(context);
        mSp = new SPUtils(context);
    }

    @Override
    public void getLatestPreferentialDatas() {
    }

    @Override
    public void getPreferentialDetailsData(int id) {

    }

    @Override
    public PreferentialTabInitResponse getPreferentialTabInitDatas() {
        PreferentialTabInitResponse response = null;
        String tabJson = mSp.getString(TAB_INIT_KEY);
        try {
            // Any parse error is logged and swallowed, leaving response null, so callers must
            // handle null for a corrupt cache.
            response = (new Gson()).fromJson(tabJson, PreferentialTabInitResponse.class);
        } catch (Exception e) {
            GLogger.e(e.getMessage());
        }

        return response;
    }

    @Override
    public void savePreferentialTabInitData(PreferentialTabInitResponse tabInitResponse) {
        // A null argument leaves the previously stored JSON untouched rather than clearing it.
        if (tabInitResponse != null) {
            String tabJson = (new Gson()).toJson(tabInitResponse);
            mSp.putString(TAB_INIT_KEY, tabJson);
        }
    }

    @Override
    public ArrayList<PreferentialResponse> getPreferentialTypeInitDatas(boolean isLoadCache,
                                                                        String type,
                                                                        Pair<String, Boolean> extras,
                                                                        int pageIndex,
                                                                        int pageSize) {
        ArrayList<PreferentialResponse> response = null;
        // Only type selects the cache entry, and the flags, extras and paging arguments do not
        // affect what is read.
        String typeJson = mSp.getString(TYPE_INIT_KEY + "_" + type);
        try {
            // The TypeToken carries the generic element type past erasure so that Gson builds
            // PreferentialResponse objects. Gson fills a List type with an ArrayList, which
            // matches the declared return type.
            response = (new Gson()).fromJson(typeJson, new TypeToken<List<PreferentialResponse>>() {
            }.getType());
        } catch (Exception e) {
            GLogger.e(e.getMessage());
        }

        return response;
    }

    @Override
    public void savePreferentialTypeInitDatas(List<PreferentialResponse> preferentialResponsesList, String type) {
        if (preferentialResponsesList != null) {
            String typeJson = (new Gson()).toJson(preferentialResponsesList);
            mSp.putString(TYPE_INIT_KEY + "_" + type, typeJson);
        }
    }
}
