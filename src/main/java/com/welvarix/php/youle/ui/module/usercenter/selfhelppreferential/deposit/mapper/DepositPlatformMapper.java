/*
 * Converts platform entries from the data layer into PlatformViewModel objects for the deposit
 * screens, either one at a time or as a whole list.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformListBean;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.LinkedList;
import java.util.List;

public class DepositPlatformMapper {

    /**
     * Copies the code, and the bean's value as the name; a null bean gives null.
     */
    public static PlatformViewModel transform(PlatformListBean platformListBean) {
        PlatformViewModel platformViewModel = null;
        if (platformListBean != null) {
            platformViewModel = new PlatformViewModel();
            platformViewModel.setCode(platformListBean.getCode());
            platformViewModel.setName(platformListBean.getValue());
        }

        return platformViewModel;
    }

    /**
     * Returns null for a null list; otherwise returns a new list in input order with null entries
     * skipped, so [a, null, b] yields two view models.
     */
    public static List<PlatformViewModel> transform(List<PlatformListBean> platformList) {
        List<PlatformViewModel> platformViewModels = null;
        if (platformList != null) {
            platformViewModels = new LinkedList<>();
            for (PlatformListBean platformListBean : platformList) {
                if (platformListBean != null) {
                    platformViewModels.add(transform(platformListBean));
                }
            }
        }

        return platformViewModels;
    }
}
