/*
 * Drives the moments screen through an event bus. Requests go out with
 * MomentEventHelper.postSuccessfulEvent or the player data source, and replies come back through
 * processSuccessfulResult and processFailureResult, keyed by event code. Permission flags and
 * deposit limits are read fresh from MomentCommonLocalDataSource on each query. Loading is shown
 * when a request is posted and hidden by the matching "...Finish" event.
 */
package dynamic.ui.modules;

import android.text.TextUtils;

import dynamic.data.entity.SpeakResponse;
import dynamic.data.interfaces.PlayerDataSource;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.ui.base.BasePresenter;

import event.MomentEventHelper;

public class DynamicPresenter extends BasePresenter<DynamicContract.MyView>
        implements DynamicContract.MyPresenter {

    private PlayerDataSource mPlayerDataSource;

    /**
     * Stays null until the first "speakStatus" event, and each later event replaces it.
     */
    private SpeakResponse mSpeakResponse;


    public DynamicPresenter(PlayerDataSource playerDataSource) {
        mPlayerDataSource = playerDataSource;
    }

    @Override
    public SpeakResponse getSpeakResponse() {
        return mSpeakResponse;
    }

    @Override
    public void checkSpeakStatus() {
        mPlayerDataSource.checkUserSpeakStatus();
    }

    @Override
    public void initDynamicDatas() {
        // The spinner shown here stays up until a "getUserInfoFinish" event arrives, on success or
        // failure.
        mView.showLoading();
        MomentEventHelper.postSuccessfulEvent("getUserInfo");
    }

    @Override
    public boolean isCanSpeak() {
        return MomentCommonLocalDataSource.getInstance(
                mView.getContext().getApplicationContext()).isCanSpeak();
    }

    @Override
    public boolean isLevelAllowed() {
        return MomentCommonLocalDataSource.getInstance(
                mView.getContext().getApplicationContext()).isCanPublish();
    }


    @Override
    public int getDepositLimitType() {
        return MomentCommonLocalDataSource.getInstance(mView.getContext()
                .getApplicationContext()).getDepositLimitType();
    }

    @Override
    public int getDepositLimitQuota() {
        return MomentCommonLocalDataSource.getInstance(mView.getContext()
                .getApplicationContext()).getDepositLimitQuota();
    }

    @Override
    public void getDepositQuota() {
        mView.showLoading();
        // The class name is sent as extras so that only the reply carrying this same tag is
        // handled here, and other screens' deposit requests are ignored.
        MomentEventHelper.postSuccessfulEvent("getUserDepositQuota",
                MomentCommonLocalDataSource.getInstance(
                        mView.getContext().getApplicationContext()).getUserRegisterTime(),
                DynamicPresenter.class.getName());
    }

    @Override
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data,
                                           Object extras) {
        super.processSuccessfulResult(statusCode, eventCode, data, extras);
        switch (eventCode) {
            case "login":
                // After login the view rebuilds its pager for the current agent flag before user
                // data is requested again.
                mView.initIsAgentView();
                initDynamicDatas();
                break;
            case "sysInitSuccessful":
                /**
                 * 初始化完成之后，检测发帖权限
                 **/
                mPlayerDataSource.checkUserSpeakStatus();
                break;
            case "speakStatus":
                mView.showPersonalImg();
                // The publish icon is selected only when both stored flags allow it, for example
                // can-speak true with can-publish false gives false.
                mSpeakResponse = (SpeakResponse) data;
                MomentCommonLocalDataSource commonDao =
                        MomentCommonLocalDataSource.getInstance(mView.getContext().getApplicationContext());
                if (commonDao.isCanSpeak() && commonDao.isCanPublish()) {
                    mView.showPublishImg(true);
                } else {
                    mView.showPublishImg(false);
                }
                break;
            case "getUserDepositQuotaFinish":
                // The reply's extras must equal the tag sent in getDepositQuota, and otherwise the
                // event is skipped with the loading state left alone.
                if (TextUtils.equals(DynamicPresenter.class.getName(), (String) extras)) {
                    mView.hideLoading();
                    String depositAmount = (String)data;
                    // The amount arrives as a string, for example "150.5" becomes 150.5f, and a
                    // non-numeric string makes Float.parseFloat throw NumberFormatException.
                    mView.accordingToDepositQuotaOperating(Float.parseFloat(depositAmount));
                }
                break;
            case "getUserInfoFinish":
                mView.hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {
        super.processFailureResult(statusCode, eventCode, msg, extras);
        // Failures hide the spinner and show the message only for the two requests this presenter
        // starts, and the deposit failure is again filtered by the class-name tag.
        switch (eventCode){
            case "getUserInfoFinish":
                mView.hideLoading();
                mView.showErrorToast(msg);
                break;
            case "getUserDepositQuotaFinish":
                if (TextUtils.equals(DynamicPresenter.class.getName(), (String) extras)) {
                    mView.hideLoading();
                    mView.showErrorToast(msg);
                }
                break;
            default:
                break;
        }
    }
}
