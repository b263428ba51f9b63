/*
 * Drives the deposit screen. onViewCreate and onRefreshData request the initial data, whose
 * outcome arrives in processSuccessfulResult or processFailureResult, keyed by event code. The
 * initial response is cached in mDepositResponse and mapped to the platform list. A platform pick
 * then filters the response's type list by that platform's code. Type picks and amount edits
 * recompute the displayed HongLi amount, and submit validates before sending the type's ids and
 * the amount. Type lists can be built only after the initial response has arrived.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit;

import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.DepositResponse;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpDepositDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper.DepositPlatformMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.mapper.DepositTypeMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.TypeViewModel;

import java.text.DecimalFormat;
import java.util.List;

public class SelfHelpDepositPresenterImpl extends BasePresenter<SelfHelpDepositContract.View> implements SelfHelpDepositContract.MyPresenter {
    private SelfHelpDepositDataSource mSelfHelpDepositDataSource;
    private DepositResponse mDepositResponse;            //保存初始数据

    public SelfHelpDepositPresenterImpl(SelfHelpDepositDataSource selfHelpDepositDataSource) {
        mSelfHelpDepositDataSource = selfHelpDepositDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // The loading indicator is shown only on first creation; both result paths hide it and
        // stop the swipe refresh.
        mView.showLoading();
        mSelfHelpDepositDataSource.queryInitData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        mSelfHelpDepositDataSource.queryInitData();
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        // Success results are ignored when no view is attached.
        if (mView != null) {
            if (TextUtils.equals("slefHelpDepositInit", eventCode)) {
                mView.hideLoading();
                mView.stopSwipeRefresh();
                // Null data keeps any earlier cached response and platform list unchanged.
                if (data != null) {
                    mDepositResponse = (DepositResponse) data;
                    List<PlatformViewModel> platformViewModels = DepositPlatformMapper.transform(mDepositResponse.getPlatformList());
                    mView.setupPlatformList(platformViewModels);
                }
            } else if (TextUtils.equals("selfHelpDepositSubmit", eventCode)) {
                mView.hideLoading();
                // The submit result's data is not read; only hideLoading and a toast follow.
                mView.showErrorToast("提交成功");
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        if (TextUtils.equals("slefHelpDepositInit", eventCode)) {
            mView.hideLoading();
            mView.stopSwipeRefresh();
            mView.showErrorToast("获取游戏平台数据失败");
        } else if (TextUtils.equals("selfHelpDepositSubmit", eventCode)) {
            mView.hideLoading();
            mView.showErrorToast(msg);
        }
    }

    @Override
    public void platformListSelected(PlatformViewModel platformViewModel) {
        // Before the initial response arrives, mDepositResponse is null and a platform pick builds
        // no type list.
        if (platformViewModel != null && mDepositResponse != null) {
            List<TypeViewModel> typeViewModels = DepositTypeMapper.transform(mDepositResponse.getTypeList(), platformViewModel.getCode());
            mView.setupTypeList(typeViewModels);
        }
    }

    @Override
    public void typeListSelected(String amount, TypeViewModel typeViewModel) {
        // Bet multiples always update. The HongLi amount is recomputed only for a non-empty
        // amount; otherwise the previous text stays.
        mView.showBetMultiples(String.valueOf(typeViewModel.getBetMultiples()));
        if (!StringUtils.isEmpty(amount)) {
            String hongLi = computeHongLi(amount, typeViewModel);
            mView.showHongLiAmount(hongLi);
        }
    }

    @Override
    public void amountChanged(String amount, TypeViewModel typeViewModel) {
        // A missing type or an empty amount both blank the HongLi field by passing null.
        if (typeViewModel == null || StringUtils.isEmpty(amount)) {
            mView.showHongLiAmount(null);
        } else {
            String hongLi = computeHongLi(amount, typeViewModel);
            mView.showHongLiAmount(hongLi);
        }
    }

    @Override
    public void submitClick(String amount, TypeViewModel typeViewModel) {
        // The amount is checked first, so when both are missing only the amount message appears.
        if (StringUtils.isEmpty(amount)) {
            mView.showErrorToast("请输入转账金额");
        } else if (typeViewModel == null) {
            mView.showErrorToast("请选择存送优惠类型");
        } else {
            mView.showLoading();
            mSelfHelpDepositDataSource.submitDeposit(typeViewModel.getId(), typeViewModel.getPlatformId(),
                    typeViewModel.getYouHuiType(), amount);
        }
    }

    /**
     * Returns amount times percent, capped at limitMoney. For example, "200" with percent 0.1 and
     * limit 50 gives 20.0, formatted "20.00". "1000" gives 100, which exceeds 50, so
     * String.valueOf of the limit is returned without the two-decimal format. Text that fails
     * Double.parseDouble shows a toast and returns null, which blanks the field.
     */
    private String computeHongLi(String amount, TypeViewModel typeViewModel) {
        String hongLi = null;
        try {
            double amountD = Double.parseDouble(amount);
            DecimalFormat df = new DecimalFormat("#0.00");
            if (amountD * typeViewModel.getPercent() > typeViewModel.getLimitMoney()) {
                hongLi = String.valueOf(typeViewModel.getLimitMoney());
            } else {
                hongLi = df.format(amountD * typeViewModel.getPercent());
            }
        } catch (NumberFormatException e) {
            mView.showErrorToast("请输入合法的转账金额");
        }
        return hongLi;
    }
}
