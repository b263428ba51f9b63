/*
 * Converts platform list entries into view models by copying the code, with the entry's value used
 * as the name.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.mapper;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformListBean;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.LinkedList;
import java.util.List;

public class PlatformMapper {
    public static PlatformViewModel transform(PlatformListBean platformListBean) {
        PlatformViewModel model = null;
        // A null bean yields null rather than an empty model.
        if (platformListBean != null) {
            model = new PlatformViewModel();
            model.setCode(platformListBean.getCode());
            model.setName(platformListBean.getValue());
        }
        return model;
    }

    /**
     * A null list returns null; null elements are skipped, so an input of [a, null, b] gives two
     * models in their original order.
     */
    public static List<PlatformViewModel> transform(List<PlatformListBean> platformListBeanList) {
        List<PlatformViewModel> list = null;
        if (platformListBeanList != null) {
            list = new LinkedList<>();
            for (PlatformListBean model : platformListBeanList) {
                if (model != null) {
                    list.add(transform(model));
                }
            }
        }
        return list;
    }
}
