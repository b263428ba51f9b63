/*
 * Builds each screen's presenter with the data sources it needs, taken from the
 * DataSourceInjection singleton with the caller's Context. The provide methods are static, so they
 * work without calling getInstance. Every call returns a new presenter wired to new data source
 * objects, so two screens never share a presenter or its sources. Return types are the contracts'
 * MyPresenter interfaces, so callers never depend on the concrete presenter class.
 */
package dynamic.di;

import android.content.Context;

import dynamic.ui.modules.DynamicContract;
import dynamic.ui.modules.DynamicPresenter;
import dynamic.ui.modules.funny.FunnyContract;
import dynamic.ui.modules.funny.FunnyPresenter;
import dynamic.ui.modules.funny.comment.CommentContract;
import dynamic.ui.modules.funny.comment.CommentPresenter;
import dynamic.ui.modules.funny.detail.FunnyDetailContract;
import dynamic.ui.modules.funny.detail.FunnyDetailPresenter;
import dynamic.ui.modules.funny.praise.PraieContract;
import dynamic.ui.modules.funny.praise.PraisePresenter;
import dynamic.ui.modules.game.GameContract;
import dynamic.ui.modules.game.GamePresenter;
import dynamic.ui.modules.game.detail.GameDetailContract;
import dynamic.ui.modules.game.detail.GameDetailPresenterImpl;
import dynamic.ui.modules.hot.HotContract;
import dynamic.ui.modules.hot.HotPresenter;

/**
 * Provides the presenter implementations.
 */
public class PresenterInjection {

    public static PresenterInjection mInstance;

    private PresenterInjection() {
    }

    /**
     * Uses the same lazy single-instance pattern as DataSourceInjection.
     */
    public static PresenterInjection getInstance() {
        if (mInstance == null) {
            synchronized (PresenterInjection.class) {
                if (mInstance == null)
                    mInstance = new PresenterInjection();
            }
        }
        return mInstance;
    }

    public static HotContract.MyPresenter provideHotPresenter(Context context) {
        // The hot list reads only circles data, so it gets just the circles source.
        return new HotPresenter(DataSourceInjection.getInstance().provideSpecialCirclesRemoteDataSource(context));
    }

    public static GameContract.MyPresenter provideGamePresenter(Context context) {
        // Argument order matters: the constructor takes the circles source first and the praise
        // source second. The same pair is passed in that order to the funny, funny detail and game
        // detail presenters.
        return new GamePresenter(DataSourceInjection.getInstance().provideSpecialCirclesRemoteDataSource(context),
                DataSourceInjection.getInstance().providePraiseRemoteDataSource(context));
    }

    public static FunnyContract.MyPresenter provideFunnyPresenter(Context context) {
        return new FunnyPresenter(DataSourceInjection.getInstance().provideSpecialCirclesRemoteDataSource(context),
                DataSourceInjection.getInstance().providePraiseRemoteDataSource(context));
    }

    public static FunnyDetailContract.MyPresenter provideFunnyDetailPresenter(Context context) {
        return new FunnyDetailPresenter(DataSourceInjection.getInstance().provideSpecialCirclesRemoteDataSource(context),
                DataSourceInjection.getInstance().providePraiseRemoteDataSource(context));
    }

    public static PraieContract.MyPresenter providePraiePresenter(Context context) {
        // Praise screens get only the praise source, with no circles source.
        return new PraisePresenter(DataSourceInjection.getInstance().providePraiseRemoteDataSource(context));
    }

    public static CommentContract.MyPresenter provideCommentPresenter(Context context) {
        return new CommentPresenter();
    }

    /**
     * The dynamic presenter is the only one built on the player data source.
     */
    public static DynamicContract.MyPresenter provideDynamicPresenter(Context context) {
        return new DynamicPresenter(DataSourceInjection.getInstance().providePlayerDataSource(context));
    }

    public static GameDetailContract.MyPresenter provideGameDetailPresenterImpl(Context context) {
        return new GameDetailPresenterImpl(DataSourceInjection.getInstance().provideSpecialCirclesRemoteDataSource(context),
                DataSourceInjection.getInstance().providePraiseRemoteDataSource(context));
    }
}
