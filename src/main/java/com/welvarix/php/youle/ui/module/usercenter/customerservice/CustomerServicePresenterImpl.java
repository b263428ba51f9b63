/*
 * Presenter for the customer-service screen. Each user action shows loading and calls one of two
 * data sources. Outcomes come back through processSuccessfulResult and processFailureResult, which
 * switch on an event code to update the view. It also drives the WeiKeFu chat login through
 * CSXAPIs, keeping a first-login flag and the last logged-in username in SPUtils storage. The
 * flags isManualLogout and isOpenedWeiKeFu chain a logout into a re-login and keep the chat from
 * opening more than once per login. Help-center data is fetched once and then reused for later
 * question clicks.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.os.Bundle;
import android.text.TextUtils;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.data.source.entity.usercenter.CallbackServiceResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.EmailCustomerResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.HelpCenterResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.OnlineCustomerResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.WechatResponse;
import com.welvarix.php.youle.data.source.interfaces.CallbackServiceDataSource;
import com.welvarix.php.youle.data.source.interfaces.CustomerServiceDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.php.youle.utils.BrowserUtils;
import com.welvarix.youle.R;

import org.weldania.lib.xmpp.apis.CSXAPIs;

public class CustomerServicePresenterImpl extends BasePresenter<CustomerServiceContract.View> implements CustomerServiceContract.CustomerServicePresenter{

    private CustomerServiceDataSource mCustomerServiceDataSource;

    private CallbackServiceDataSource mCallbackServiceDataSource;

    /**
     * Set on the first help_center success; while it is non-null, getQuestion opens pages without
     * another request, and no shown code clears it.
     */
    private HelpCenterResponse helpCenterResponse;

    /**
     * Set by registerWeiKeFu when an earlier login exists; a logoutWeiKeFuSuccess event while it
     * is true triggers one re-login and clears it.
     */
    private boolean isManualLogout;
    /**
     * Guards openWeiKeFu so repeated login successes open the chat once; the openedWeikefu and
     * closedWeikefu events keep it in step with the chat screen.
     */
    private boolean isOpenedWeiKeFu;
    /**
     * Only stored and returned through setClickedWeiKeFu and isClickedWeiKeFu; the presenter's own
     * logic never reads it.
     */
    private boolean isClickedWeiKeFu;

    /**
     * Name from the latest registerWeiKeFu call, reused for the re-login after a logout and saved
     * as the last logged-in name on login success.
     */
    private String username;

    public CustomerServicePresenterImpl(CustomerServiceDataSource customerServiceDataSource,
                                        CallbackServiceDataSource callbackServiceDataSource) {
        mCustomerServiceDataSource = customerServiceDataSource;
        mCallbackServiceDataSource = callbackServiceDataSource;
    }
    @Override
    public void onViewResume() {
        // Every resume resets the three WeiKeFu flags, so the next login success can open the chat
        // again.
        super.onViewResume();
        isOpenedWeiKeFu = false;
        isManualLogout = false;
        isClickedWeiKeFu = false;
    }

    @Override
    public void getEmail() {
        mView.showLoading();
        // A null extra marks the general request, while getComplaintEmail passes COMPLAINT_EMAIL.
        // The emailCustomer handler compares otherExtras with that constant to choose which view
        // setter gets the response.
        mCustomerServiceDataSource.getCustomerEmail(null);
    }

    @Override
    public void getWechat() {
        mView.showLoading();
        mCustomerServiceDataSource.getWechatInfo();
    }

    @Override
    public void getOnlineServiceUrl() {
        mView.showLoading();
        mCustomerServiceDataSource.getOnlineCustomerUrl();
    }

    @Override
    public void getComplaintEmail() {
        mView.showLoading();
        mCustomerServiceDataSource.getCustomerEmail(COMPLAINT_EMAIL);
    }

    /**
     * Position in the help-center question list from the latest getQuestion call; getQuestionUrl
     * reads it, so it must be a valid index into that list.
     */
    private int index;
    @Override
    public void getQuestion(int index) {
        this.index = index;
        // On first use the URL is built only when the help_center result arrives; after that the
        // cached response opens the page at once.
        if(helpCenterResponse == null) {
            mView.showLoading();
            mCustomerServiceDataSource.getHelpInfo();
        } else {
            openWeb(helpCenterResponse.getOpenType(),getQuestionUrl(helpCenterResponse.getUrl()));
        }
    }

    @Override
    public void callbackCellphone(String cellphone) {
        // A null or empty number gets a prompt toast, with no loading indicator and no request.
        if(TextUtils.isEmpty(cellphone)) {
            mView.showErrorToast("请输入电话号码");
        } else {
            mView.showLoading();
            mCallbackServiceDataSource.callbackCellphone(cellphone);
        }
    }

    @Override
    public void registerWeiKeFu(String username) {
        mView.showLoading();
        this.username = username;
        SPUtils mSp = new SPUtils(mView.getContext(), "reqeust_args");
        // False until the first registration ever, so that first call logs in straight away.
        boolean isNotFirstLogin = mSp.getBoolean("weikefu_login_state");
        String weikefuLastTimeLoggedInUsername = mSp.getString("weikefu_last_time_logged_in_username");
        if (isNotFirstLogin) {
            isManualLogout = true;
            // Same user as last time logs in again directly. A different user, including a switch
            // between a name and an empty one, logs out first; the logoutWeiKeFuSuccess handler
            // then logs in with this.username because isManualLogout is set.
            if (TextUtils.equals(weikefuLastTimeLoggedInUsername,username)) {
                //登录
                if (!TextUtils.isEmpty(username)) {
                    CSXAPIs.loginWithUserID(username,mView.getContext());
                } else {
                    CSXAPIs.visitorLogin(mView.getContext());
                }
            } else {
                //注销
                CSXAPIs.Logout(mView.getContext());
            }
        } else {
            // The flag is written before the login result arrives, so every later call takes the
            // compare-or-logout path.
            mSp.putBoolean("weikefu_login_state", true);
            if (!TextUtils.isEmpty(username)) {
                CSXAPIs.loginWithUserID(username, mView.getContext());
            } else {
                CSXAPIs.visitorLogin(mView.getContext());
            }
        }
    }

    @Override
    public void setClickedWeiKeFu(boolean isClicked) {
        isClickedWeiKeFu = isClicked;
    }

    @Override
    public boolean isClickedWeiKeFu() {
        return isClickedWeiKeFu;
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object result, Object otherExtras) {
        super.processSuccessfulResult(eventCode,result,otherExtras);
        // Results can arrive after the view has detached; all view work is skipped then.
        if (mView != null) {
            mView.stopSwipeRefresh();
            if (eventCode.equals("onlineCustomer")) {
                mView.hideLoading();
                OnlineCustomerResponse response = (OnlineCustomerResponse)result;
                mView.openOnlineServiceByUrl(response.getUrl(),response.getOpenType());
            } else if(eventCode.equals("emailCustomer")) {
                mView.hideLoading();
                EmailCustomerResponse response = (EmailCustomerResponse)result;
                if(COMPLAINT_EMAIL.equals(otherExtras)) {
                    mView.setComplaintEmail(response.getComplaint_email());
                } else {
                    mView.setEmailServiceData(response.getCustomer_service_email());
                }

            } else if(eventCode.equals("loginWeiKeFuSuccess")) {
                mView.hideLoading();
                SPUtils mSp = new SPUtils(mView.getContext(), "reqeust_args");
                // The only write of this key, so registerWeiKeFu compares against the last name
                // whose login succeeded.
                mSp.putString("weikefu_last_time_logged_in_username", username);
                if (!isOpenedWeiKeFu) {
                    isOpenedWeiKeFu = true;
                    mView.openWeiKeFu();
                }
            } else if(eventCode.equals("logoutWeiKeFuSuccess")) {
                // Logouts not started through registerWeiKeFu leave the flag false and do not log
                // in again.
                if (isManualLogout) {
                    isManualLogout = false;
                    if (!TextUtils.isEmpty(username)) {
                        CSXAPIs.loginWithUserID(username, mView.getContext());
                    } else {
                        CSXAPIs.visitorLogin(mView.getContext());
                    }
                }
            } else if(eventCode.equals("openedWeikefu")) {
                isOpenedWeiKeFu = true;
            } else if (eventCode.equals("closedWeikefu")) {
                isOpenedWeiKeFu = false;
            } else if (eventCode.equals("callbackCellphone")) {
                mView.hideLoading();
                CallbackServiceResponse callbackServiceResponse = (CallbackServiceResponse)result;
                mView.showErrorToast(callbackServiceResponse.getMessage());
            } else if (TextUtils.equals(eventCode,"official_wechat")) {
                mView.hideLoading();
                WechatResponse wechatResponse = (WechatResponse)result;
                mView.showWechat(wechatResponse.getWechatImg());
            } else if (TextUtils.equals(eventCode,"help_center")) {
                mView.hideLoading();
                // Caches the response, then opens the question chosen by the index that the
                // triggering getQuestion stored.
                helpCenterResponse = (HelpCenterResponse)result;
                openWeb(helpCenterResponse.getOpenType(),getQuestionUrl(helpCenterResponse.getUrl()));
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errMessage, Object otherExtras, boolean isHandlerProcessToken) {
        super.processFailureResult(eventCode,errMessage,otherExtras,isHandlerProcessToken);
        if (mView != null) {
            // Loading is hidden for every failed event, but only the five listed codes show a
            // toast. onlineCustomer shows a fixed string resource instead of errMessage.
            mView.hideLoading();
            mView.stopSwipeRefresh();
            if (eventCode.equals("onlineCustomer")) {
                mView.showErrorToast(R.string.appkefu_network_disconnected);
            } else if(eventCode.equals("emailCustomer")) {
                mView.showErrorToast(errMessage);
            } else if (eventCode.equals("callbackCellphone")) {
                mView.showErrorToast(errMessage);
            } else if (TextUtils.equals(eventCode,"official_wechat")) {
                mView.showErrorToast(errMessage);
            } else if (TextUtils.equals(eventCode,"help_center")) {
                mView.showErrorToast(errMessage);
            }
        }
    }

    private static final String COMPLAINT_EMAIL = "complaint_email";
    /**
     * Appends the selected question's game code as a bare query string: url "u" with game code "g"
     * gives "u?g". It needs helpCenterResponse to be set.
     */
    String getQuestionUrl(String url) {
        String gameCode ;
        HelpCenterResponse.Question questionsInfo = helpCenterResponse.getQustionsInfo().get(index);
        gameCode = questionsInfo.getGameCode();
        return url + "?" + gameCode;
    }

    private void openWeb(String openType,String url) {
        // Only the exact openType "browser" opens the external browser. Any other value, null
        // included, opens the in-app web view with the URL under "siteUrl".
        if("browser".equals(openType)) {
            BrowserUtils.openBrowser(mView.getContext(),url);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("siteUrl",url);
            Navigator.navigatorToWebView(mView.getContext(),bundle);
        }
    }
}
