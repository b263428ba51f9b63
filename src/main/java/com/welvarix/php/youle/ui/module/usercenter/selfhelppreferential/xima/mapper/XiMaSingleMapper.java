/*
 * Maps three kinds of rebate responses into XiMaSingleViewModel objects for display. The single
 * and slot-list mappers reformat the start and end times into a short "start - end" label and copy
 * the amounts as plain strings. The one-key mapper takes platform names and sort order from a
 * separate platform list, formats amounts to two decimals through a string resource, marks whether
 * each amount can be claimed, and sorts the result by order.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.mapper;

import android.content.Context;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.OneKeyXimaResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformListBean;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformSingleResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.SlotPlatformSingleResponse;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;
import com.welvarix.youle.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class XiMaSingleMapper {
    /**
     * Appended to the upper-cased platform code to form the display name, so "abc" becomes
     * "ABC平台".
     */
    public static final String PLATFORM = "平台";

    /**
     * Returns null for a null response; platform must be non-null because it is upper-cased.
     */
    public static XiMaSingleViewModel transform(String platform, PlatformSingleResponse response) {
        XiMaSingleViewModel model = null;
        if (response != null) {
            model = new XiMaSingleViewModel();
            model.setPlatform(platform);
            model.setPlatformName(platform.toUpperCase() + PLATFORM);
            String startTime = response.getStartTime();
            model.setStartTime(startTime);
            // Converts the full seconds timestamp into a two-digit-year, minute-precision form for
            // the combined label.
            String time1 = DateUtils.formatDateCustom(startTime, "yyyy-MM-dd HH:mm:ss", "yy/MM/dd HH:mm");
            String endTime = response.getEndTime();
            model.setEndTime(endTime);
            String time2 = DateUtils.formatDateCustom(endTime, "yyyy-MM-dd HH:mm:ss", "yy/MM/dd HH:mm");
            // The label joins the two short times with " - ", while the raw start and end strings
            // are kept unchanged.
            model.setDateTime(time1 + " - " + time2);
            model.setRate(String.valueOf(response.getRate()));
            model.setValidAmount(String.valueOf(response.getValidAmount()));
            model.setXimaAmount(String.valueOf(response.getXimaAmount()));
        }
        return model;
    }

    /**
     * A null list returns null; each element and its platform must be non-null, since both are
     * dereferenced.
     */
    public static ArrayList<XiMaSingleViewModel> transform(ArrayList<SlotPlatformSingleResponse> responseList) {
        ArrayList<XiMaSingleViewModel> list = null;
        if (responseList != null) {
            list = new ArrayList<>();
            for (SlotPlatformSingleResponse res: responseList) {
                XiMaSingleViewModel model = new XiMaSingleViewModel();
                model.setPlatform(res.getPlatfrom());
                model.setPlatformName(res.getPlatfrom().toUpperCase() + PLATFORM);
                String startTime = res.getStartTimeStr();
                model.setStartTime(startTime);
                String time1 = DateUtils.formatDateCustom(startTime, "yyyy-MM-dd HH:mm:ss", "yy/MM/dd HH:mm");
                String endTime =  res.getEndTimeStr();
                model.setEndTime(endTime);
                String time2 = DateUtils.formatDateCustom(endTime, "yyyy-MM-dd HH:mm:ss", "yy/MM/dd HH:mm");
                model.setDateTime(time1 + " - " + time2);
                model.setValidAmount(String.valueOf(res.getValidAmount()));
                model.setRate(String.valueOf(res.getRate()));
                model.setXimaAmount(String.valueOf(res.getXimaAmount()));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Unlike the other mappers, this one never returns null: a null or empty map gives an empty
     * list.
     */
    public static List<XiMaSingleViewModel> transform(Map<String, OneKeyXimaResponse.GameXimaBean> ximaBeanMap,List<PlatformListBean> platformListBeanList, Context context) {
        List<XiMaSingleViewModel> ximaSingleViewModelList = new ArrayList<>();
        if (ximaBeanMap != null && !ximaBeanMap.isEmpty()) {
            // Half-even rounding to two places, so 0.125 becomes "0.12" and 0.375 becomes "0.38".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
            for (Map.Entry<String, OneKeyXimaResponse.GameXimaBean> entry : ximaBeanMap.entrySet()) {
                XiMaSingleViewModel viewModel = new XiMaSingleViewModel();
                viewModel.setPlatform(entry.getKey());
                // The first platform whose code equals the map key supplies the name and order;
                // with no match, both stay as the model's defaults.
                if (platformListBeanList != null) {
                    for (PlatformListBean platformListBean : platformListBeanList) {
                        if (TextUtils.equals(platformListBean.getCode(), entry.getKey())) {
                            viewModel.setPlatformName(platformListBean.getValue());
                            viewModel.setOrder(platformListBean.getOrder());
                            break;
                        }
                    }
                }
                OneKeyXimaResponse.GameXimaBean gameXimaBean = entry.getValue();

                viewModel.setRate(String.valueOf(gameXimaBean.getRate()));
                viewModel.setStartTime(gameXimaBean.getStartTimeStr());
                // The date label is only the start string with every hyphen replaced by a slash,
                // so that string must not be null.
                viewModel.setDateTime(viewModel.getStartTime().replace("-","/"));
                viewModel.setEndTime(gameXimaBean.getEndTimeStr());
                // The "slot" key shows totals and enables the show-more option; every other key
                // uses its single amounts.
                if (TextUtils.equals("slot", entry.getKey())){
                    viewModel.setXimaAmount(context.getString(R.string.money_str, decimalFormat.format(gameXimaBean.getTotalXimaAmount())));
                    viewModel.setValidAmount(context.getString(R.string.money_str, decimalFormat.format(gameXimaBean.getTotalValidAmount())));
                    // A row is claimable only when its rebate exceeds 0.999, so 0.5 gives false
                    // and 1.0 gives true.
                    viewModel.setCanGet(gameXimaBean.getTotalXimaAmount()>0.999f);
                    viewModel.setShowMore(true);
                }else {
                    viewModel.setXimaAmount(context.getString(R.string.money_str, decimalFormat.format(gameXimaBean.getXimaAmount())));
                    viewModel.setValidAmount(context.getString(R.string.money_str, decimalFormat.format(gameXimaBean.getValidAmount())));
                    viewModel.setCanGet(gameXimaBean.getXimaAmount()>0.999f);
                }
                ximaSingleViewModelList.add(viewModel);
            }
            // Sorts ascending by order. Collections.sort is stable, so rows with equal order keep
            // the map's iteration order.
            if (!ximaSingleViewModelList.isEmpty()) {
                Collections.sort(ximaSingleViewModelList, new Comparator<XiMaSingleViewModel>() {
                    @Override
                    public int compare(XiMaSingleViewModel o1, XiMaSingleViewModel o2) {
                        return o1.getOrder() - o2.getOrder();
                    }
                });
            }
        }
        return ximaSingleViewModelList;
    }
}
