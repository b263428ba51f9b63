/*
 * Turns bailout record pages into two-level list items: each record becomes a top-level row with
 * index, amount, time and status, holding one child row with the same number, amount and time plus
 * the remark. The list overload computes each row's position across pages and delegates each
 * record to the single-record overload.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.mapper;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.BailoutRecordResponse;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv0ViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.bailout.model.SelfHelpBailoutItemLv1ViewModel;

import java.util.LinkedList;
import java.util.List;

public class SelfHelpBailoutMapper {
    /**
     * Returns null for a null bean; otherwise the top-level row always carries exactly one child
     * row.
     */
    public static SelfHelpBailoutItemLv0ViewModel transformToLv0(String indexStr, BailoutRecordResponse.PageContentsBean pageContentsBean) {
        SelfHelpBailoutItemLv0ViewModel lv0ViewModel = null;
        if (pageContentsBean != null) {
            lv0ViewModel = new SelfHelpBailoutItemLv0ViewModel();
            lv0ViewModel.setPno(pageContentsBean.getPno());
            lv0ViewModel.setIndex(indexStr);
            // The promo value is turned into text with String.valueOf, so its shown form follows
            // its Java type.
            lv0ViewModel.setAmount(String.valueOf(pageContentsBean.getPromo()));
            lv0ViewModel.setTime(pageContentsBean.getTempCreateTime());
            // Status "0" maps to UNCLAIMED, "1" and "2" both to CLAIMED, "3" to CANCELED, and any
            // other value to UNCLAIMED; getStatus() must not be null, since switching on a null
            // String throws NullPointerException.
            switch (pageContentsBean.getStatus()) {
                case "0":
                    lv0ViewModel.setStatus(SelfHelpBailoutItemLv0ViewModel.Status.UNCLAIMED);
                    break;
                case "1":
                    lv0ViewModel.setStatus(SelfHelpBailoutItemLv0ViewModel.Status.CLAIMED);
                    break;
                case "2":
                    lv0ViewModel.setStatus(SelfHelpBailoutItemLv0ViewModel.Status.CLAIMED);
                    break;
                case "3":
                    lv0ViewModel.setStatus(SelfHelpBailoutItemLv0ViewModel.Status.CANCELED);
                    break;
                default:
                    lv0ViewModel.setStatus(SelfHelpBailoutItemLv0ViewModel.Status.UNCLAIMED);
                    break;
            }

            SelfHelpBailoutItemLv1ViewModel lv1ViewModel = new SelfHelpBailoutItemLv1ViewModel();
            lv1ViewModel.setPno(pageContentsBean.getPno());
            lv1ViewModel.setAmount(String.valueOf(pageContentsBean.getPromo()));
            lv1ViewModel.setTime(pageContentsBean.getTempCreateTime());
            lv1ViewModel.setRemark(pageContentsBean.getRemark());
            lv0ViewModel.addSubItem(lv1ViewModel);
        }
        return lv0ViewModel;
    }

    /**
     * Returns null when the response or its page contents are null, and an empty list when the
     * page has no entries; null entries are skipped.
     */
    public static List<SelfHelpBailoutItemLv0ViewModel> transformToLv0(BailoutRecordResponse response) {
        List<SelfHelpBailoutItemLv0ViewModel> lv0ViewModels = null;
        if (response != null && response.getPageContents() != null) {
            lv0ViewModels = new LinkedList<>();
            for (int i = 0; i < response.getPageContents().size(); i++) {
                BailoutRecordResponse.PageContentsBean pageContentsBean = response.getPageContents().get(i);
                if (pageContentsBean != null) {
                    // 1-based position across all pages
                    int index = (response.getPageNumber() - 1) * response.getSize() + (i + 1);
                    SelfHelpBailoutItemLv0ViewModel lv0 = transformToLv0(String.valueOf(index), pageContentsBean);
                    lv0ViewModels.add(lv0);
                }
            }
        }
        return lv0ViewModels;
    }
}
