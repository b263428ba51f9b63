/*
 * Screen that hosts CustomerServiceFragment in the window's android.R.id.content container;
 * getCallingIntent builds the intent that opens it.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class CustomerServiceActivity extends BaseActivity {


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CustomerServiceActivity.class);
    }


    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

        @Override
        protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment in this
        // container, so a new one is created and added only when none is found, which avoids a
        // duplicate.
        CustomerServiceFragment customerServiceFragment = (CustomerServiceFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        if (customerServiceFragment == null) {
            customerServiceFragment = CustomerServiceFragment.newInstance();

            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), customerServiceFragment,android.R.id.content);
        }
    }
}
