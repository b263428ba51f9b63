/*
 * Pairs the gift-registration presenter with its view. The presenter loads the current gift
 * activity and checks whether the gift can be claimed, and the view renders either an empty page
 * or the gift details.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange;

import com.welvarix.php.youle.data.source.entity.usercenter.GiftsRegistedResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface MallExchangeContract {
    interface MallExchangePresenter extends Presenter<View> {

        void getCanBeRegisteredGifts();

        /**
         * 检测是否可以领取
         */
        void checkIsReceivingGifts();
    }

    interface View extends LoadDataView {
        /**
         * Shown when the loaded activity is missing or has no id.
         */
        void renderNoneGiftsPage();

        void renderGiftsPage(GiftsRegistedResponse response);


    }
}
