/*
 * Turns a list of platform entries into an array of their plat keys, in list order, so two entries
 * give a two-element array. A null or empty list gives null rather than an empty array.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.selfhelpcheckin.mapper;

import com.welvarix.php.youle.data.source.entity.usercenter.UniversalPlatformV1;

import java.util.List;

public class SelfHelpCheckInMapper {

    public static String[] transform(List<UniversalPlatformV1> platList) {
        String[] platKeys = null;
        if (platList != null && !platList.isEmpty()) {
            platKeys = new String[platList.size()];
            for (int i = 0; i < platList.size(); i++) {
                platKeys[i] = platList.get(i).getPlatKey();
            }
        }
        return platKeys;
    }
}
