/*
 * Static helpers that open detail and comment screens from any Context. Three of them get their
 * Intent from the target activity's getCallingIntent, so the extras those screens expect are
 * defined there. The player detail route builds its Intent here instead, and each helper launches
 * its screen at once.
 */
package dynamic.ui.navigation;

import activity.MomentsDetailsActivity;

import android.content.Context;
import android.content.Intent;

import dynamic.ui.modules.funny.FunnyItemViewModel;
import dynamic.ui.modules.funny.comment.CommentActivity;
import dynamic.ui.modules.funny.detail.FunnyDetailActivity;
import dynamic.ui.modules.game.GameItemViewModel;
import dynamic.ui.modules.game.detail.GameDetailActivity;

public class Navigator {

    public static void navigateToGameDetail(Context context, GameItemViewModel gameItemViewModel) {
        Intent intentToLaunch = GameDetailActivity.getCallingIntent(context, gameItemViewModel);
        context.startActivity(intentToLaunch);
    }

    public static void navigateToFunnyDetail(Context context, FunnyItemViewModel funnyItemViewModel) {
        Intent intentToLaunch = FunnyDetailActivity.getCallingIntent(context, funnyItemViewModel);
        context.startActivity(intentToLaunch);
    }

    public static void navigateToPlayerDetail(Context context, String circleId) {
        Intent intentToLaunch = new Intent(context, MomentsDetailsActivity.class);
        // isComment is always true on this route, and the circle id goes under diveCircleID
        // exactly as passed, including null.
        intentToLaunch.putExtra("isComment", true);
        intentToLaunch.putExtra("diveCircleID", circleId);
        context.startActivity(intentToLaunch);
    }

    public static void  navigateToComment(Context context, String title, String circleId, String userId, String headPicPath) {
        Intent intent = CommentActivity.getCallingIntent(context, title, circleId, userId, headPicPath);

        context.startActivity(intent);
    }

}
