/*
 * Serves promotion tab and list data by reading a local PreferentialDataSource first and then
 * refreshing from a remote one on the job executor. Both getters return null at once and deliver
 * results as success events keyed "preferentialTabInit" and "preferentialTypeInit". Remote results
 * are not posted. They are stored through the save methods, which delegate to the local source. A
 * caller therefore sees cached data now and fresh data on a later request.
 */
package com.welvarix.php.youle.data.source.repository;

import android.support.v4.util.Pair;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;
import com.welvarix.php.youle.data.source.interfaces.PreferentialDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.utils.GLogger;

import java.util.ArrayList;
import java.util.List;

public class PreferentialRepository extends BaseRepository implements PreferentialDataSource {
    private final PreferentialDataSource mPreferentialRemoteDataSource;
    private final PreferentialDataSource mPreferentialLocalDataSource;

    public PreferentialRepository(PreferentialDataSource preferentialRemoteDataSource, PreferentialDataSource preferentialLocalDataSource) {
        mPreferentialRemoteDataSource = preferentialRemoteDataSource;
        mPreferentialLocalDataSource = preferentialLocalDataSource;
    }

    @Override
    public void getPreferentialDetailsData(int id) {

    }

    @Override
    public PreferentialTabInitResponse getPreferentialTabInitDatas() {

        getJobExecutor().execute(new Runnable() {

            @Override
            public void run() {
                PreferentialTabInitResponse response = mPreferentialLocalDataSource.getPreferentialTabInitDatas();
                if (response != null) {
                    GLogger.i("PreferentialRepository", "getTabInitData from local");
                    EventHelper.postSuccessfulEvent("preferentialTabInit", response);
                }
                // The remote call runs whether or not a cached copy existed. A null remote result
                // leaves the stored copy unchanged.
                response = mPreferentialRemoteDataSource.getPreferentialTabInitDatas();
                if (response != null) {
                    GLogger.i("PreferentialRepository", "getTabInitData from remote");
                    savePreferentialTabInitData(response);
                }
            }
        });

        // Null here means only that the work was queued, not that no data exists.
        return null;
    }

    @Override
    public void savePreferentialTabInitData(PreferentialTabInitResponse tabInitResponse) {
        mPreferentialLocalDataSource.savePreferentialTabInitData(tabInitResponse);
    }

    @Override
    public ArrayList<PreferentialResponse> getPreferentialTypeInitDatas(boolean isLoadCache, String promoType, Pair<String, Boolean> extras, int pageIndex, int pagSize) {
        // The anonymous Runnable reads the method parameters after this method has returned. Java
        // allows this because they are never reassigned.
        getJobExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // With isLoadCache false this call posts no event at all. It only refreshes the
                // cache, and only when pageIndex is 1.
                if (isLoadCache) {
                    ArrayList<PreferentialResponse> response = mPreferentialLocalDataSource.getPreferentialTypeInitDatas(isLoadCache, promoType, extras, pageIndex, pagSize);
                    if (response != null) {
                        GLogger.i("PreferentialRepository", "getTypeInitDatas from local");
                        // The caller's extras pair is attached to the event unchanged, along with
                        // the list.
                        EventHelper.postSuccessfulEvent("preferentialTypeInit", response, extras);
                    }
                }
                ArrayList<PreferentialResponse> response = mPreferentialRemoteDataSource.getPreferentialTypeInitDatas(isLoadCache, promoType, extras, pageIndex, pagSize);
                // Only page 1 is cached under its promoType. With pageIndex 2 or later the data is
                // fetched but not stored, so the cache holds just the start of each list.
                if (response != null && 1 == pageIndex) {
                    GLogger.i("PreferentialRepository", "getTypeInitDatas from remote");
                    savePreferentialTypeInitDatas(response, promoType);
                }
            }
        });

        return null;
    }

    /**
     * Each save replaces what the local source holds for that promoType, as decided by the local
     * implementation.
     */
    @Override
    public void savePreferentialTypeInitDatas(List<PreferentialResponse> preferentialResponses, String promoType) {
        mPreferentialLocalDataSource.savePreferentialTypeInitDatas(preferentialResponses, promoType);
    }

    @Override
    public void getLatestPreferentialDatas() {

    }
}
