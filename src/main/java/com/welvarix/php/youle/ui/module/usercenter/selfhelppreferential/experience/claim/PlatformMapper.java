/*
 * Converts platform entries from the response entity into view models for the claim screen's
 * spinner, copying plat_key into the name and plat_value into the value.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.ExperienceClaimPlatformResponse;

import java.util.LinkedList;
import java.util.List;

public class PlatformMapper {

    public static PlatformViewModel transform(ExperienceClaimPlatformResponse platformListBean) {
        PlatformViewModel vm = null;
        if (platformListBean != null) {
            vm = new PlatformViewModel();
            vm.setName(platformListBean.getPlat_key());
            vm.setValue(platformListBean.getPlat_value());
        }
        return vm;
    }

    /**
     * Returns null for a null list and skips null elements, so three entries with one null give a
     * LinkedList of two models.
     */
    public static List<PlatformViewModel> transform(List<ExperienceClaimPlatformResponse> platformList) {
        List<PlatformViewModel> vmList = null;
        if (platformList != null) {
            vmList = new LinkedList<PlatformViewModel>();
            for (ExperienceClaimPlatformResponse platformListBean : platformList) {
                if (platformListBean != null) {
                    vmList.add(transform(platformListBean));
                }
            }
        }
        return vmList;
    }

}
