/*
 * Declares the detail screen's view and presenter types. The view builds on LoadDataView, and
 * neither type adds members of its own.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * 私人福利详情契约相关类
 */

public interface PrivateBenefitDetailContract {
    interface View extends LoadDataView{

    }

    interface MyPresenter extends Presenter<View>{

    }
}
