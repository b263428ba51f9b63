/*
 * Signs the user up for Battle Dragon Gate: joinBattleDragonGate checks the level code, shows
 * loading and asks the data source to apply, and the result callbacks hide loading and report the
 * outcome as a toast.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.battledragongate;

import com.welvarix.php.youle.data.source.interfaces.BattleDragonGateDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

public class BattleDragonGateApplyPresenterImpl extends BasePresenter<BattleDragonGateApplyContract.View>
        implements BattleDragonGateApplyContract.BattleDragonGateApplyPresenter {

    private BattleDragonGateDataSource mBattleDragonGateDataSource;

    public BattleDragonGateApplyPresenterImpl(BattleDragonGateDataSource BattleDragonGateDataSource) {
        this.mBattleDragonGateDataSource = BattleDragonGateDataSource;
    }

    @Override
    public void joinBattleDragonGate(String code) {
        // Null means no level was chosen; the toast asks the user to pick one and nothing is sent.
        if (code == null) {
            mView.showErrorToast("请先选择闯关等级");
        } else {
            mView.showLoading();
            mBattleDragonGateDataSource.immediatelyApply(code);
        }
    }

    @Override
    protected void processSuccessfulResult(String tag, Object result, Object extraParam) {
        super.processSuccessfulResult(tag, result, extraParam);
        // UI work is skipped when no view is attached.
        if (mView != null) {
            mView.hideLoading();

            // Only the apply tag gets a success message; any other tag just hides loading.
            switch (tag){
                case "applyBattleDragonGate":
                    mView.showErrorToast("恭喜您，报名成功！");
                    break;
            }
        }
    }

    @Override
    protected void processFailureResult(String tag, String errorMsg, Object extraParam, boolean isHandled) {
        super.processFailureResult(tag, errorMsg, extraParam, isHandled);
        if (mView != null) {
            mView.hideLoading();
            // The error text is shown whatever isHandled says.
            mView.showErrorToast(errorMsg);
        }
    }


}
