/*
 * Opens the enjoy-service screen by placing one EnjoyServiceFragment into the activity's root
 * content container. It reuses a restored fragment when one exists and adds a new one only when
 * none is attached, so recreation does not stack copies.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.enjoyservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class EnjoyServiceActivity extends BaseActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, EnjoyServiceActivity.class);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        EnjoyServiceFragment enjoyServiceFragment = (EnjoyServiceFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (enjoyServiceFragment == null) {
            enjoyServiceFragment = EnjoyServiceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), enjoyServiceFragment, android.R.id.content);
        }
    }
}
