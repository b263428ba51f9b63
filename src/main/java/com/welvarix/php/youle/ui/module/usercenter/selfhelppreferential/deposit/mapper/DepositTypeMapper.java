/*
 * Converts deposit type entries from a DepositResponse into TypeViewModel objects, either as a
 * whole list or filtered to one platform. Both list methods send each non-null entry through the
 * single-bean transform, so all field copying happens in one place.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositResponse;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.TypeViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DepositTypeMapper {

    /**
     * Copies the fields one for one, except that the bean's title id becomes the view model's
     * youHuiType; a null bean gives null.
     */
    public static TypeViewModel transform(DepositResponse.TypeListBean typeListBean) {
        TypeViewModel typeViewModel = null;
        if (typeListBean != null) {
            typeViewModel = new TypeViewModel();
            typeViewModel.setId(typeListBean.getId());
            typeViewModel.setAliasTitle(typeListBean.getAliasTitle());
            typeViewModel.setPlatformId(typeListBean.getPlatformId());
            typeViewModel.setPercent(typeListBean.getPercent());
            typeViewModel.setBetMultiples(typeListBean.getBetMultiples());
            typeViewModel.setLimitMoney(typeListBean.getLimitMoney());
            typeViewModel.setYouHuiType(typeListBean.getTitleId());
        }

        return typeViewModel;
    }

    /**
     * Returns null when the list is null; otherwise keeps the input order and drops null entries.
     */
    public static List<TypeViewModel> transform(List<DepositResponse.TypeListBean> typeList) {
        List<TypeViewModel> typeViewModels = null;
        if (typeList != null) {
            typeViewModels = new LinkedList<>();
            for (DepositResponse.TypeListBean typeListBean : typeList) {
                if (typeListBean != null) {
                    typeViewModels.add(transform(typeListBean));
                }
            }
        }

        return typeViewModels;
    }

    /**
     * Always returns a non-null list, which is empty when either argument is null or nothing
     * matches. Only entries whose platform id equals platformId exactly are kept, so ids ["1",
     * "2", "1"] filtered with "1" give two items.
     */
    public static List<TypeViewModel> transform(List<DepositResponse.TypeListBean> typeList,
                                                String platformId) {
        List<TypeViewModel> typeViewModels = new ArrayList<>();
        if (typeList != null && platformId != null) {
            for (DepositResponse.TypeListBean typeListBean : typeList) {
                if (typeViewModels == null) {
                    typeViewModels = new ArrayList<>();
                }
                if (typeListBean != null && typeListBean.getPlatformId().equals(platformId)) {
                    typeViewModels.add(transform(typeListBean));
                }
            }
        }

        return typeViewModels;
    }

}
