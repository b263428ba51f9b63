/*
 * Hosts the VIP exclusive customer service screen by putting a single
 * VipExclusiveCustomerServiceFragment into the content container. The fragment reads its data from
 * the intent that launched this activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.vipexclusivecustomerservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class VipExclusiveCustomerServiceActivity extends BaseActivity {
    /**
     * The intent carries no extras, so the caller must add the "name" and "url" strings that the
     * fragment reads.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, VipExclusiveCustomerServiceActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        VipExclusiveCustomerServiceFragment vipExclusiveCustomerServiceFragment = (VipExclusiveCustomerServiceFragment) getSupportFragmentManager().
                findFragmentById(android.R.id.content);

        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager restored it does not stack a second copy.
        if(vipExclusiveCustomerServiceFragment == null) {
            vipExclusiveCustomerServiceFragment = VipExclusiveCustomerServiceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), vipExclusiveCustomerServiceFragment, android.R.id.content);
        }
    }
}
