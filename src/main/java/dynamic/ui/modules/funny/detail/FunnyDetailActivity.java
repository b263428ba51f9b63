/*
 * Shows one funny item in detail by placing a detail fragment in the window's content area.
 * Callers build the launch intent with getCallingIntent, which stores the view model under a
 * string key. initViewsAndEvents reads it back under the same key and passes it to the fragment.
 */
package dynamic.ui.modules.funny.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;

import dynamic.ui.base.BaseActivity;
import dynamic.ui.modules.funny.FunnyItemViewModel;

public class FunnyDetailActivity extends BaseActivity {

    /**
     * The extra key must match the one read in initViewsAndEvents, where the model is read back
     * with getSerializableExtra.
     */
    public static Intent getCallingIntent(Context context, FunnyItemViewModel funnyItemViewModel) {
        Intent intent = new Intent(context, FunnyDetailActivity.class);
        intent.putExtra("FunnyItemViewModel", funnyItemViewModel);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        FunnyDetailFragment fragment = (FunnyDetailFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A fragment that is already attached, for example one the fragment manager restored after
        // recreation, is reused, so a second copy is not added on top.
        if (fragment == null) {
            FunnyItemViewModel funnyItemViewModel = (FunnyItemViewModel) getIntent().getSerializableExtra("FunnyItemViewModel");
            fragment = FunnyDetailFragment.newInstance(funnyItemViewModel);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, android.R.id.content);
        }
    }
}
