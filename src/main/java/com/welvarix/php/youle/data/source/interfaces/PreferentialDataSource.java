/*
 * Combines void fetches, details by int id and the latest preferential data, with synchronous save
 * and read pairs. One pair stores and returns a single tab-init response; the other stores
 * preferential lists under a promoType string and reads them back as an ArrayList, taking an
 * isLoadCache flag alongside that same promoType key.
 */
package com.welvarix.php.youle.data.source.interfaces;

import android.support.v4.util.Pair;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialResponse;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialTabInitResponse;

import java.util.ArrayList;
import java.util.List;

public interface PreferentialDataSource {
    void getPreferentialDetailsData(int id);

    PreferentialTabInitResponse getPreferentialTabInitDatas();

    void getLatestPreferentialDatas();

    void savePreferentialTabInitData(PreferentialTabInitResponse response);

    void savePreferentialTypeInitDatas(List<PreferentialResponse> datas, String promoType);

    /**
     * extras is a string paired with a boolean flag; paging and filters apply on read.
     */
    ArrayList<PreferentialResponse> getPreferentialTypeInitDatas(boolean isLoadCache, String promoType, Pair<String, Boolean> extras, int pageIndex, int pageSize);
}
