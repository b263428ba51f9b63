/*
 * Carries only the platform choices of the deposit coupon page, as PlatformListBean entries.
 */
package com.welvarix.php.youle.data.source.entity.selfhelppreferential;

import java.util.List;

public class DepositCouponsResponse {
    private List<PlatformListBean> platformList;

    public List<PlatformListBean> getPlatformList() {
        return platformList;
    }
}
