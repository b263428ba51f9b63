/*
 * Mediates the guide screen. When the view is created it asks the view to build its slides. On a
 * start click it records through the guide data source that the guide was shown, then navigates to
 * main.
 */
package com.welvarix.php.youle.ui.module.app.guide;

import com.welvarix.php.youle.data.source.interfaces.GetHostUrlDataSource;
import com.welvarix.php.youle.data.source.interfaces.GuideDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class GuidePresenterImpl extends BasePresenter<GuideContract.View>
        implements GuideContract.MyPresenter {

    private GuideDataSource mGuideDataSource;
    private GetHostUrlDataSource getHostUrlDataSource;

    public GuidePresenterImpl(GuideDataSource guideDataSource, GetHostUrlDataSource zhuanlianDataSource) {
        this.mGuideDataSource = guideDataSource;
        this.getHostUrlDataSource = zhuanlianDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.showInitView();
    }

    @Override
    public void startMainClicked() {
        // Written before navigating, because the view finishes its activity on navigation.
        mGuideDataSource.saveGuideShowed();
        mView.navigateToMain();

    }
}
