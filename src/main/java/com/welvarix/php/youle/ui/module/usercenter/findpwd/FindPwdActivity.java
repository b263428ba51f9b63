package com.welvarix.php.youle.ui.module.usercenter.findpwd;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.commonlibrary.widget.tablayout.SegmentTabLayout;
import com.welvarix.php.youle.ui.base.BaseActivity;
import com.welvarix.php.youle.ui.base.SegmentPages;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.email.FindPwdByEmailFragment;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.onlinecustomerservice.FindPwdByCustomerServiceFragment;
import com.welvarix.php.youle.ui.module.usercenter.findpwd.sms.FindPwdBySmsFragment;
import com.welvarix.youle.R;

/**
 * 找回密码: title bar plus three tabs, finding the password by SMS (0), by email (1) or through
 * the online customer service (2). Each tab is a fragment with its own presenter.
 */
public class FindPwdActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.find_pwd_activity;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        final SegmentTabLayout findPwdStl = (SegmentTabLayout) findViewById(R.id.find_pwd_stl);
        final ViewPager findPwdVp = (ViewPager) findViewById(R.id.find_pwd_vp);

        tvTitle.setText("找回密码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SegmentPages.show(findPwdStl, findPwdVp, getSupportFragmentManager(), new String[]{"短信找回", "邮箱找回", "在线客服"},
                FindPwdBySmsFragment.newInstance(), FindPwdByEmailFragment.newInstance(),
                FindPwdByCustomerServiceFragment.newInstance());
        // Keeps all three pages alive, so a page's typed input survives switching tabs.
        findPwdVp.setOffscreenPageLimit(2);
    }
}
