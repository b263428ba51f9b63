/*
 * Opens the gift registration screen for one exchange record. getCallingIntent stores the record
 * id as the "id" extra, and initViewsAndEvents passes that id to a MallExchangeDetailsFragment
 * placed in the window's content area.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

/**
 * 商城兑换详情
 */
public class MallExchangeDetailsActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context, String id) {
        Intent intent = new Intent(context, MallExchangeDetailsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The fragment is looked up first because the fragment manager has already restored it
        // when the activity is recreated. Adding another would stack two copies in
        // android.R.id.content.
        MallExchangeDetailsFragment mallExchangeDetailsFragment = (MallExchangeDetailsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mallExchangeDetailsFragment == null) {
            String id = getIntent().getStringExtra("id");
            mallExchangeDetailsFragment = MallExchangeDetailsFragment.newInstance(id);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mallExchangeDetailsFragment, android.R.id.content);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }
}
