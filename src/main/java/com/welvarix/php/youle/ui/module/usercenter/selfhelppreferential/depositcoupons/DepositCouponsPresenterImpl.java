/*
 * Drives the deposit coupons screen by loading the platform list on view creation and on refresh,
 * and by validating and forwarding submissions. The data source reports back through
 * processSuccessfulResult and processFailureResult, which tell the two requests apart by event
 * code. Both result handlers do nothing once the view is detached.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.depositcoupons;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositCouponsResponse;
import com.welvarix.php.youle.data.source.interfaces.DepositCouponsDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper.DepositPlatformMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;

import java.util.List;

public class DepositCouponsPresenterImpl extends BasePresenter<DepositCouponsContract.View>
        implements DepositCouponsContract.MyPresenter {

    private DepositCouponsDataSource mDepositCouponsDataSource;

    public DepositCouponsPresenterImpl(DepositCouponsDataSource depositCouponsDataSource) {
        mDepositCouponsDataSource = depositCouponsDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // The loading indicator shown here is hidden by either result handler for the query event.
        mView.showLoading();
        mDepositCouponsDataSource.query();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // Refresh does not call showLoading; the swipe indicator is stopped when the query result
        // arrives.
        mDepositCouponsDataSource.query();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if (mView != null) {
            if (TextUtils.equals("selfHelpDepositCouponsQuery", eventCode)) {
                mView.hideLoading();
                mView.stopSwipeRefresh();

                // Null data leaves the current list in place. Otherwise the platforms are mapped
                // with null entries dropped; a null platform list maps to null, which the view
                // ignores.
                if (data != null) {
                    DepositCouponsResponse depositCouponsResponse = (DepositCouponsResponse) data;
                    List<PlatformViewModel> platformViewModels = DepositPlatformMapper
                            .transform(depositCouponsResponse.getPlatformList());

                    mView.setupPlatformList(platformViewModels);
                }

            } else if (TextUtils.equals("selfHelpDepositCouponSubmit", eventCode)) {
                // A successful submit hides the loading indicator and shows a confirmation through
                // the toast method.
                mView.hideLoading();
                mView.showErrorToast("转账成功！");
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (mView == null) {
            return;
        }
        if (TextUtils.equals("selfHelpDepositCouponsQuery", eventCode)) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            // A query failure shows a fixed message, while a submit failure shows the msg from the
            // result.
            mView.showErrorToast("获取平台列表失败");

        } else if (TextUtils.equals("selfHelpDepositCouponSubmit", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast(msg);
        }
    }

    @Override
    public void submit(PlatformViewModel platform, String couponsCode, String depositMoney) {
        // The checks run in order and stop at the first failure, so a missing platform is reported
        // before an empty amount or code. Only when all checks pass is the platform code sent
        // along with both strings.
        if (platform == null) {
            mView.showErrorToast("请先选择存送优惠平台");
        } else if (StringUtils.isEmpty(depositMoney)){
            mView.showErrorToast("请输入存送金额");
        } else if (StringUtils.isEmpty(couponsCode)) {
            mView.showErrorToast("请输入您的优惠券代码");
        } else {
            mDepositCouponsDataSource.submit(platform.getCode(), couponsCode, depositMoney);
        }
    }
}
