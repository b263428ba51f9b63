/*
 * Drives the xima screen from three requests started together on creation: the platform list, the
 * one-key xima totals and the user info. Every result comes back through processSuccessfulResult
 * or processFailureResult keyed by a tag string, and the stored platformList and
 * oneKeyXimaResponse let whichever of the first two lands last draw the full list. A spinner pick
 * narrows the list through a single-platform or slot query, and each claim, single or all, reloads
 * the totals, which redraws the full list.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.selfhelppreferential.OneKeyXimaResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformListBean;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformSingleResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.PlatformsResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.SlotPlatformSingleResponse;
import com.welvarix.php.youle.data.source.entity.selfhelppreferential.XiMaSubmitResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.UserInfo;
import com.welvarix.php.youle.data.source.interfaces.SelfHelpXiMaDataSource;
import com.welvarix.php.youle.data.source.interfaces.UserInfoDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.mapper.PlatformMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.mapper.XiMaSingleMapper;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.xima.model.XiMaSingleViewModel;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class SelfHelpXiMaPresenterImpl extends BasePresenter<SelfHelpXiMaContract.View> implements SelfHelpXiMaContract.MyPresenter {

    private SelfHelpXiMaDataSource selfHelpXiMaDataSource;

    /**
     * Latest totals answer; null until the first load succeeds, and submitAll refuses to run while
     * it is null.
     */
    private OneKeyXimaResponse oneKeyXimaResponse;

    /**
     * Platforms from the first query, needed alongside the totals to build the full list.
     */
    private List<PlatformListBean> platformList;

    private UserInfoDataSource mUserInfoDataSource;

    /**
     * The platform picked in the spinner while its query is out, else null. Bet detail asks the
     * same slot query, so only an answer this screen asked for replaces its list.
     */
    private String mSelectedPlatform;

    public SelfHelpXiMaPresenterImpl(SelfHelpXiMaDataSource selfHelpXiMaDataSource, UserInfoDataSource userInfoDataSource) {
        this.selfHelpXiMaDataSource = selfHelpXiMaDataSource;
        mUserInfoDataSource = userInfoDataSource;
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // One loading indicator covers all three requests; the totals result or any failure hides
        // it.
        mView.showLoading();
        selfHelpXiMaDataSource.queryPlatformList();
        selfHelpXiMaDataSource.initOneKeyXima();
        mUserInfoDataSource.getUserInfo();
    }

    @Override
    protected void processSuccessfulResult(String tag, Object obj, Object extra) {
        super.processSuccessfulResult(tag, obj, extra);
        if (mView != null) {
            if (TextUtils.equals("queryPlatforms", tag)) {
                if (obj != null) {
                    PlatformsResponse platformsResponse = (PlatformsResponse) obj;
                    platformList = platformsResponse.getPlatformList();
                    mView.showPlatformList(PlatformMapper.transform(platformList));
                    // Rendering needs both platformList and oneKeyXimaResponse. Whichever arrives
                    // second draws the list; the totals hide the loading indicator when they arrive.
                    if (oneKeyXimaResponse != null) {
                        mView.hideLoading();
                        mView.showXimaView(XiMaSingleMapper.transform(oneKeyXimaResponse.getTigger(), platformList, mView.getContext()));
                    }
                }
            } else if (TextUtils.equals("queryPlatformSingle", tag) && mSelectedPlatform != null) {
                mView.hideLoading();
                List<XiMaSingleViewModel> single = new ArrayList<>();
                XiMaSingleViewModel model = XiMaSingleMapper.transform(mSelectedPlatform, (PlatformSingleResponse) obj);
                // A null mapped model yields an empty list rather than a null row.
                if (model != null) {
                    single.add(model);
                }
                mSelectedPlatform = null;
                mView.showXimaView(single);
            } else if (TextUtils.equals("querySlotPlatformSingle", tag) && mSelectedPlatform != null) {
                mView.hideLoading();
                mSelectedPlatform = null;
                // The slot answer maps to one row per slot platform; a null mapping is shown as an
                // empty list.
                List<XiMaSingleViewModel> slots = XiMaSingleMapper.transform((ArrayList<SlotPlatformSingleResponse>) obj);
                mView.showXimaView(slots != null ? slots : new ArrayList<XiMaSingleViewModel>());
            } else if (TextUtils.equals("seflHelpXiMaSubmit", tag)) {
                // A successful single claim shows the server's message and reloads the totals,
                // which draws the full list again.
                XiMaSubmitResponse submitResponse = (XiMaSubmitResponse) obj;
                mView.showErrorToast(submitResponse.getMessage());
                mView.showLoading();
                selfHelpXiMaDataSource.initOneKeyXima();
            } else if (TextUtils.equals(tag, "init_one_key_xima")) {
                // Totals are stored before drawing so a platform list arriving later can still
                // render against them.
                oneKeyXimaResponse = (OneKeyXimaResponse) obj;
                mView.showTotalReturnMoney(oneKeyXimaResponse.getTotalXimaAmount());
                mView.hideLoading();
                if (platformList != null) {
                    mView.showXimaView(XiMaSingleMapper.transform(oneKeyXimaResponse.getTigger(), platformList, mView.getContext()));
                }
            } else if (TextUtils.equals(tag, "exec_one_key_xima")) {
                // A finished claim-all reloads the totals so the shown amount reflects the claim,
                // then shows the success dialog.
                mView.hideLoading();
                mView.showLoading();
                selfHelpXiMaDataSource.initOneKeyXima();
                mView.showXimaSuccess();
            } else if (TextUtils.equals(tag, "userInfo")) {
                UserInfo userInfo = (UserInfo) obj;
                if (userInfo != null) {
                    mView.showUserLevel(userInfo.getLevel());
                }
            }
        }
    }

    @Override
    protected void processFailureResult(String tag, String errorMsg, Object extra, boolean isNetFailed) {
        super.processFailureResult(tag, errorMsg, extra, isNetFailed);
        if (mView != null) {
            // Any failure ends the loading state before the tag-specific toast.
            mView.hideLoading();
            if (TextUtils.equals("queryPlatforms", tag)) {
                mView.showErrorToast(R.string.get_game_platform_failed);
            } else if (TextUtils.equals("seflHelpXiMaSubmit", tag)) {
                mView.showErrorToast(errorMsg);
                // A submit failure whose message contains the fixed success phrase is treated as
                // done, so the totals are reloaded as after a success.
                if (errorMsg != null && errorMsg.contains("执行成功")) {
                    mView.showLoading();
                    selfHelpXiMaDataSource.initOneKeyXima();
                }
            } else if (TextUtils.equals(tag, "init_one_key_xima")) {
                mView.showErrorToast(errorMsg);
            } else if (TextUtils.equals(tag, "exec_one_key_xima")) {
                mView.showErrorToast(errorMsg);
            } else if (TextUtils.equals(tag, "queryPlatformSingle") || TextUtils.equals(tag, "querySlotPlatformSingle")) {
                // Clearing the pick here drops any later answer for it and lets the next spinner
                // choice start fresh.
                mSelectedPlatform = null;
                mView.showErrorToast(errorMsg);
            }
        }
    }

    /**
     * Platform code that routes a pick to the slot query instead of the single-platform query.
     */
    public static final String SLOT = "slot";
    public static final String SUCCESS = "SUCCESS";

    @Override
    public void platformListSelected(PlatformViewModel platformViewModel) {
        if (platformViewModel != null) {
            mView.showLoading();
            String code = platformViewModel.getCode();
            // Recorded before the request so the matching success handler accepts the answer and
            // knows which platform it covers.
            mSelectedPlatform = code;
            if (TextUtils.equals(code, SLOT)) {
                selfHelpXiMaDataSource.querySlotPlatformSingle(code);
            } else {
                selfHelpXiMaDataSource.queryPlatformSingle(code);
            }
        }
    }

    @Override
    public void submit(XiMaSingleViewModel xiMaSingleViewModel) {
        // A null row gets a toast asking to choose a platform; no request is made.
        if (xiMaSingleViewModel == null) {
            mView.showErrorToast(R.string.pls_selecting_game_platform_first);
        } else {
            mView.showLoading();
            // Claims the row's platform for its own start and end time window.
            selfHelpXiMaDataSource.submit(xiMaSingleViewModel.getPlatform(), xiMaSingleViewModel.getStartTime(), xiMaSingleViewModel.getEndTime());
        }
    }

    @Override
    public void submitAll() {
        if (oneKeyXimaResponse == null) {
            mView.showErrorToast(R.string.pls_reopen_to_load_data);
        } else {
            mView.showLoading();
            selfHelpXiMaDataSource.submitOneKeyXima();
        }
    }
}
