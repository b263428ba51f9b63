/*
 * Complaint host screen that sets up the title bar and then hands a tab strip, a pager, the child
 * fragment manager, the tab titles and the two tab fragments to SegmentPages.show, which links
 * them. Titles and fragments are matched by position, so their order must stay the same.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.base.SegmentPages;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint.ComplaintFragment;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.ComplaintRecordFragment;
import com.welvarix.youle.R;

/**
 * 投诉建议: title bar plus two tabs, writing a complaint (0) and the complaint records (1). Each tab is
 * its own page with its own presenter, so this host has none.
 */
public class SuggestionFragment extends BaseFragment {

    public static SuggestionFragment newInstance() {
        return new SuggestionFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_suggestion;
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        // Both views are looked up in this fragment's own layout and are only handed on to
        // SegmentPages.
        final SegmentTabLayout suggestionStl = (SegmentTabLayout) root.findViewById(R.id.suggestion_stl);
        final ViewPager suggestionVp = (ViewPager) root.findViewById(R.id.suggestion_vp);

        tvTitle.setText("投诉建议");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The child fragment manager is used because the tab pages are nested inside this
        // fragment. The first title goes with ComplaintFragment and the second with
        // ComplaintRecordFragment.
        SegmentPages.show(suggestionStl, suggestionVp, getChildFragmentManager(), new String[]{"我要投诉", "投诉记录"},
                ComplaintFragment.newInstance(), ComplaintRecordFragment.newInstance());
    }
}
