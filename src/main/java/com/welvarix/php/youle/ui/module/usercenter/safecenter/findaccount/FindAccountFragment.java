/*
 * Hosts the account-recovery screen as a fragment. It sets the title, makes the back arrow call
 * finishActivity, and hands two child pages with their tab labels to SegmentPages, which binds
 * them to the tab bar and the pager. Labels and pages are passed in the same order, so label i
 * belongs to page i.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.base.SegmentPages;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.email.EmailFindAccountFragment;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.findaccount.sms.SmsFindAccountFragment;
import com.welvarix.youle.R;

/**
 * 找回账号: title bar plus two tabs, finding the account by SMS (0) or by email (1). Each tab is
 * its own page with its own presenter, so this host has none.
 */
public class FindAccountFragment extends BaseFragment {

    public static FindAccountFragment newInstance() {
        return new FindAccountFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_find_account;
    }

    @Override
    protected Presenter generatePresenter() {
        // Returns null because nothing on this screen calls a presenter directly.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        final SegmentTabLayout findAccountStl = (SegmentTabLayout) root.findViewById(R.id.find_account_stl);
        final ViewPager findAccountVp = (ViewPager) root.findViewById(R.id.find_account_vp);

        tvTitle.setText("找回账号");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Uses the child fragment manager because the pages are nested inside this fragment, which
        // ties them to this fragment's lifecycle rather than the activity's.
        SegmentPages.show(findAccountStl, findAccountVp, getChildFragmentManager(), new String[]{"短信找回", "邮箱找回"},
                SmsFindAccountFragment.newInstance(), EmailFindAccountFragment.newInstance());
    }
}
