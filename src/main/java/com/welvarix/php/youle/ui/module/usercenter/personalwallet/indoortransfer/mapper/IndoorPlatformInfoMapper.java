/*
 * Converts server transfer-platform entries into IndoorTransferPlatform items, marking as selected
 * each entry whose plat_value equals ul.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.mapper;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.usercenter.TransferPlatInfo;
import com.welvarix.php.youle.ui.module.usercenter.personalwallet.indoortransfer.model.IndoorTransferPlatform;

import java.util.ArrayList;
import java.util.List;

public class IndoorPlatformInfoMapper {

    public static List<IndoorTransferPlatform> transform(List<TransferPlatInfo> TransferPlatInfos, String ul) {
        // Null or empty input yields null rather than an empty list, so callers must check the
        // result before using it.
        if (TransferPlatInfos == null || TransferPlatInfos.isEmpty()) return null;


        List<IndoorTransferPlatform> indoorTransferPlatforms = new ArrayList<>();
        for (TransferPlatInfo transferPlatInfo : TransferPlatInfos) {
            String name = transferPlatInfo.getPlat_key();
            // Keys that contain the first literal are shown under the second literal instead of
            // their own key.
            if (name.contains("\u8001\u864e\u673a")) {
                name = "\u8001\u864e\u673a\u8d26\u6237";
            }
            String value = transferPlatInfo.getPlat_value();
            boolean isSelected = TextUtils.equals(value, ul);
            // Balance starts at -1.0F, which IndoorTransferPlatformRvAdapter shows as the plain
            // balance label rather than an amount.
            IndoorTransferPlatform platform = new IndoorTransferPlatform(name, value,
                    isSelected, -1.0F, false, 0);
            indoorTransferPlatforms.add(platform);
        }
        return indoorTransferPlatforms;
    }


}
