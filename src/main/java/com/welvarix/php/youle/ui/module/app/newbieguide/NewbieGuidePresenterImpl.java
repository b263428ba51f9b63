/*
 * Presenter for the newbie guide with no view logic of its own; once the view is created, it tells
 * the data source that the guide has been displayed.
 */
package com.welvarix.php.youle.ui.module.app.newbieguide;

import com.welvarix.php.youle.data.source.interfaces.NewbieGuideDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

/**
 * 新手指引 Presenter 实现
 */
public class NewbieGuidePresenterImpl extends BasePresenter<NewbieGuideContract.NewbieGuideView>
  implements NewbieGuideContract.NewbieGuidePresenter {

  private NewbieGuideDataSource mNewbieGuideDataSource;

  public NewbieGuidePresenterImpl(NewbieGuideDataSource newbieGuideDataSource) {
    this.mNewbieGuideDataSource = newbieGuideDataSource;
  }

  @Override
  public void onViewCreate() {
    super.onViewCreate();
    mNewbieGuideDataSource.setDisplayStatus(true);
  }
}
