/*
 * Hosts the account-unlock screen as a fragment. It sets the title, wires the back arrow to
 * finishActivity, and gives SegmentPages the two tab labels together with the two page fragments,
 * which it binds to the tab bar and the pager. Labels and pages go in matching order, so 资料解锁
 * pairs with the info page and 密码解锁 with the password page.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.php.youle.ui.base.SegmentPages;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.infounlock.InfoUnlockAccountFragment;
import com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock.PwdUnlockAccountFragment;
import com.welvarix.youle.R;

/**
 * 账号解锁: title bar plus two tabs, unlocking by personal info (0) or by password (1). Each tab is
 * its own page with its own presenter, so this host has none.
 */
public class UnlockAccountFragment extends BaseFragment {

    public static UnlockAccountFragment newInstance() {
        return new UnlockAccountFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_unlock_account;
    }

    @Override
    protected Presenter generatePresenter() {
        // Null here, since every unlock request comes from the child pages.
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        View root = getView();
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        final SegmentTabLayout unlockAccountStl = (SegmentTabLayout) root.findViewById(R.id.unlock_account_stl);
        final ViewPager unlockAccountVp = (ViewPager) root.findViewById(R.id.unlock_account_vp);

        tvTitle.setText("账号解锁");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // The child pages are registered with getChildFragmentManager, the manager for fragments
        // nested in this one, so they are created and restored along with this host rather than
        // with the activity.
        SegmentPages.show(unlockAccountStl, unlockAccountVp, getChildFragmentManager(), new String[]{"资料解锁", "密码解锁"},
                InfoUnlockAccountFragment.newInstance(), PwdUnlockAccountFragment.newInstance());
    }
}
