/*
 * Hands out data sources behind their interfaces. A lazily created single instance has provide
 * methods that each build a fresh remote implementation from the given Context. PresenterInjection
 * calls these to assemble presenters, so changing an implementation here changes every presenter
 * that asks for it.
 */
package dynamic.di;

import android.content.Context;

import dynamic.data.interfaces.PlayerDataSource;
import dynamic.data.interfaces.PraiseDataSource;
import dynamic.data.interfaces.SpecialCirclesDataSource;
import dynamic.data.remote.PlayerRemoteDataSource;
import dynamic.data.remote.PraiseCirlesRemoteDataSource;
import dynamic.data.remote.SpecialCirclesRemoteDataSource;

/**
 * Provides the data source implementations.
 */
public class DataSourceInjection {


    public static DataSourceInjection mInstance;


    private DataSourceInjection() {
    }

    /**
     * Creates the instance on the first call. The lock and the second null check keep two racing
     * threads from each building one.
     */
    public static DataSourceInjection getInstance() {
        if (mInstance == null) {
            synchronized (DataSourceInjection.class) {
                if (mInstance == null)
                    mInstance = new DataSourceInjection();
            }
        }
        return mInstance;
    }

    public SpecialCirclesDataSource provideSpecialCirclesRemoteDataSource(Context context) {
        return new SpecialCirclesRemoteDataSource(context);
    }

    public PraiseDataSource providePraiseRemoteDataSource(Context context) {
        return new PraiseCirlesRemoteDataSource(context);
    }

    public PlayerDataSource providePlayerDataSource(Context context) {
        return new PlayerRemoteDataSource(context);
    }

}
