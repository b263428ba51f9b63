/*
 * Shows one game item's detail screen by hosting a single detail fragment in the window's content
 * area. The fragment is built from a serializable item that getCallingIntent puts into the intent
 * extras, so both methods must use the same extra key.
 */
package dynamic.ui.modules.game.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welvarix.commonlibrary.utils.ActivityUtils;

import dynamic.ui.base.BaseActivity;
import dynamic.ui.modules.game.GameItemViewModel;

public class GameDetailActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context, GameItemViewModel gameItemViewModel) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameItemViewModel", gameItemViewModel);
        return intent;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);

        GameDetailFragment gameDetailFragment = (GameDetailFragment) getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding a new one only when none is found avoids stacking a second copy.
        if (gameDetailFragment == null) {

            GameItemViewModel gameItemViewModel = (GameItemViewModel) getIntent().getSerializableExtra("gameItemViewModel");

            gameDetailFragment = GameDetailFragment.newInstance(gameItemViewModel);


            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), gameDetailFragment, android.R.id.content);
        }
    }
}
