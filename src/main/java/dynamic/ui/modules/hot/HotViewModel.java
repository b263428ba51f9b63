/*
 * Holds one row of the hot list: a circleType tag from PLAYER, GAME or FUNNY, the user id and
 * avatar URL, and one sub-view-model field for each type.
 */
package dynamic.ui.modules.hot;

import android.support.annotation.IntDef;

import dynamic.ui.modules.funny.FunnyItemViewModel;
import dynamic.ui.modules.game.GameItemViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HotViewModel {


    public static final int PLAYER = 0;
    public static final int GAME = 1;
    public static final int FUNNY = 2;
    /**
     * SOURCE retention discards the annotation at compile time, so it only drives static checks.
     */
    @IntDef({PLAYER, GAME, FUNNY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CircleType {
    }

    private int circleType;
    private String userId;
    private String headPicUrl;
    private GameItemViewModel gameViewModel;
    private FunnyItemViewModel funnyViewModel;
    /**
     * HotPresenter reads this field for the item id when praising and for the share content.
     */
    private PlayerViewModel playerViewModel;

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public GameItemViewModel getGameViewModel() {
        return gameViewModel;
    }

    public void setGameViewModel(GameItemViewModel gameViewModel) {
        this.gameViewModel = gameViewModel;
    }

    public FunnyItemViewModel getFunnyViewModel() {
        return funnyViewModel;
    }

    public void setFunnyViewModel(FunnyItemViewModel funnyViewModel) {
        this.funnyViewModel = funnyViewModel;
    }

    public PlayerViewModel getPlayerViewModel() {
        return playerViewModel;
    }

    public void setPlayerViewModel(PlayerViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
    }

}
