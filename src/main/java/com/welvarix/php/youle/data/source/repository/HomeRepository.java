/*
 * Serves home page basic info by combining a local and a remote HomeDatasSource, and hands the
 * pop-up announcement shown flag to the local one. getBasicInfo passes the work to the job
 * executor and returns null at once. Callers get data through the "homeBasicInfo" success event
 * instead of the return value.
 */
package com.welvarix.php.youle.data.source.repository;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;
import com.welvarix.php.youle.data.source.interfaces.HomeDatasSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.utils.GLogger;

public class HomeRepository extends BaseRepository implements HomeDatasSource {

    private final HomeDatasSource mHomeRemoteDataSource;
    private final HomeDatasSource mHomeLocalDataSource;

    public HomeRepository(HomeDatasSource homeRemoteDataSource, HomeDatasSource homeLocalDataSource) {
        mHomeRemoteDataSource = homeRemoteDataSource;
        mHomeLocalDataSource = homeLocalDataSource;
    }

    @Override
    public HomeBasicInfoResponse getBasicInfo() {

        getJobExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // The local copy is read and posted first, so listeners can show cached data
                // before the network answers. A null local result posts nothing.
                HomeBasicInfoResponse response = mHomeLocalDataSource.getBasicInfo();
                if (response != null) {
                    GLogger.i("HomeRepository", "getBasicInfo from local");
                    EventHelper.postSuccessfulEvent("homeBasicInfo", response, true);
                }

                // The remote fetch runs even after a cache hit. Its result is only written to the
                // local source and is not posted here, so listeners see it through the local read
                // on a later call.
                response = mHomeRemoteDataSource.getBasicInfo();
                if (response != null) {
                    GLogger.i("HomeRepository", "getBasicInfo from remote");
                    mHomeLocalDataSource.saveBasicInfo(response);
                }
            }
        });

        return null;
    }

    @Override
    public void saveBasicInfo(HomeBasicInfoResponse basicInfo) {
    }

    @Override
    public void savePopAnnouncementShowStatus(boolean showed) {
        mHomeLocalDataSource.savePopAnnouncementShowStatus(showed);
    }

    @Override
    public boolean isPopAnnouncementAlreadyShowed() {
        return mHomeLocalDataSource.isPopAnnouncementAlreadyShowed();
    }

    @Override
    public void savePopAnnouncementNote(String note) {
    }

    @Override
    public String getPopAnnouncementNote() {
        return null;
    }

}
