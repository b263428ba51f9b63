/*
 * Pairs the mobile betting presenter with its view; the view's only extra duty is to receive the
 * list of headers to display.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.ArrayList;

/**
 * Description: <手机投注><br>
 */
public interface MobileBetContract {
    interface MobileBetPresenter extends Presenter<View> {
    }

    interface View extends LoadDataView {
        void showInitDatas(ArrayList<MobileBetLv0Model> datas);
    }
}
