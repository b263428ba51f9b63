/*
 * Hosts the preferential detail screen. It reads an integer id from the launching intent and adds
 * a PreferentialDetailFragment for that id as the whole content view. Callers should build the
 * intent with getCallingIntent, so the extra is stored under the key that setup reads.
 */
package com.welvarix.php.youle.ui.module.preferential.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;
import com.welvarix.php.youle.ui.base.BaseActivity;

public class PreferentialDetailActivity extends BaseActivity {
    private static final String ID_KEY = "id";

    public static Intent getCallingIntent(Context context, int id) {
        Intent intent = new Intent(context, PreferentialDetailActivity.class);
        intent.putExtra(ID_KEY,id);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // After the activity is recreated, the fragment manager still holds the fragment, so this
        // lookup stops a second copy from being added on top of it.
        PreferentialDetailFragment detailFragment = (PreferentialDetailFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (detailFragment == null) {
            // A missing extra yields id 0, which is passed on to the fragment unchanged.
            int id = getIntent().getIntExtra(ID_KEY,0);
            detailFragment = PreferentialDetailFragment.newInstance(id);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), detailFragment, android.R.id.content);
        }
    }
}
