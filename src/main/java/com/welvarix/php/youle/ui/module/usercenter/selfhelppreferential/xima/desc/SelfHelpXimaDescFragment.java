/*
 * Hosts the rebate-rule screen as a fragment. It sets the title, routes the back arrow to
 * finishActivity, and passes three tab labels and three page fragments to SegmentPages, which
 * binds them to the tab bar and the pager. The label array and the page list are in the same
 * order, so 真人 shows the live-game page, 体育 the sports page and 老虎机 the slot page.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.base.SegmentPages;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.real.RealGameXimaRuleDescFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.sport.SportGameXimaRuleDescFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.desc.tiger.TigerGameXimaRuleDescFragment;
import com.welvarix.youle.R;

/**
 * 洗码说明: title bar plus three tabs with the rebate rules of live (0), sports (1) and slot (2)
 * games. The pages are static tables, so this host has no presenter.
 */
public class SelfHelpXimaDescFragment extends BaseFragment {

    public static SelfHelpXimaDescFragment newInstance() {
        return new SelfHelpXimaDescFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_self_help_xima_desc;
    }

    @Override
    protected Presenter generatePresenter() {
        // Null because this host loads nothing itself.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        final SegmentTabLayout ximaDescStl = (SegmentTabLayout) root.findViewById(R.id.xima_desc_stl);
        final ViewPager ximaDescVp = (ViewPager) root.findViewById(R.id.xima_desc_vp);

        tvTitle.setText("洗码说明");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The pages are nested in this fragment, so they go through getChildFragmentManager.
        // Adding a tab means adding both a label and a page at the same position.
        SegmentPages.show(ximaDescStl, ximaDescVp, getChildFragmentManager(), new String[]{"真人", "体育", "老虎机"},
                RealGameXimaRuleDescFragment.newInstance(), SportGameXimaRuleDescFragment.newInstance(),
                TigerGameXimaRuleDescFragment.newInstance());
    }
}
