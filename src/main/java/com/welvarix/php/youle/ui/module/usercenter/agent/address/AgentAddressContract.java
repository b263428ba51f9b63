/*
 * Pairs the address screen's view, which receives the promotion addresses to draw, with a
 * presenter type that adds nothing beyond the base Presenter lifecycle.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.address;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface AgentAddressContract {

    interface View extends LoadDataView{
        void renderAddress(List<String> addressList);
    }

    interface MyPresenter extends Presenter<AgentAddressContract.View>{
    }
}
