/*
 * Pairs the presenter and view types for the agent account list screen; both add nothing to their
 * base interfaces.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.accountlist;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface AgentAccountListContract {

    interface AgentAccountListPresenter extends Presenter<View> {

    }

    interface View extends LoadDataView {

    }
}
