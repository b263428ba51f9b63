/*
 * Pairs the newbie guide view, which can show loading, with a presenter typed to it; neither adds
 * members.
 */
package com.welvarix.php.youle.ui.module.app.newbieguide;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 新手指引 Presenter 与 View 接口
 */
public interface NewbieGuideContract {

  interface NewbieGuideView extends LoadDataView{

  }

  interface NewbieGuidePresenter extends Presenter<NewbieGuideView> {

  }
}
