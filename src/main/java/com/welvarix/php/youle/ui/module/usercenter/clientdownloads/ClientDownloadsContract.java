/*
 * Pairs the client-download view, which only receives a finished list of top-level platform
 * models, with a presenter that adds nothing to the base Presenter.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

/**
 * @describe 客户端下载的View与Presenter契约
 */

public interface ClientDownloadsContract {
    interface View extends LoadDataView {
        void renderDatas(List<ClientDownloadsRvLv0Model> models);
    }

    interface ClientDownloadsPresenter extends Presenter<View> {

    }
}
