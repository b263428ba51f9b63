/*
 * Handles logout from the side drawer and reacts to login, register and logout results, which the
 * base presenter delivers to two callbacks keyed by an event code. logout shows a loading
 * indicator and asks the data source to sign out; the outcome comes back later in
 * processSuccessfulResult or processFailureResult. A successful logout tells the view, broadcasts
 * "noticeLogoutSuccess" and logs the chat client out.
 */
package com.welvarix.php.youle.ui.module.app.main;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.interfaces.LogoutDataSource;
import com.welvarix.php.youle.event.EventHelper;
import com.welvarix.php.youle.ui.base.BasePresenter;

import org.weldania.lib.xmpp.apis.CSXAPIs;

/**
 * description 侧边栏Presenter
 */
public class MainDrawerMenuPresenterImpl extends BasePresenter
        <MainDrawerMenuContract.View>
        implements MainDrawerMenuContract.MainDrawerMenuPresenter{


    private LogoutDataSource mLogoutDataSource;

    public MainDrawerMenuPresenterImpl(LogoutDataSource logoutDataSource) {
        this.mLogoutDataSource = logoutDataSource;
    }

    @Override
    public void logout(){
        mView.showLoading();
        mLogoutDataSource.loginOut();
    }

    @Override
    protected void processSuccessfulResult(String code, Object response,Object obj) {
        super.processSuccessfulResult(code, response, obj);
        // Results may arrive when no view is attached; then only the base handling runs.
        if(null != mView){
            mView.hideLoading();
            if(code.equals("noticeLoginSuccess")||code.equals("noticeRegisterSuccess")){
                mView.loginSuccess();
            }else if(code.equals("getLoginOut")){
                // TextUtils.equals accepts a null extras, so the flag passed to logoutSuccess is
                // true only when extras is exactly "fromAgentUpdatePwd".
                if(TextUtils.equals("fromAgentUpdatePwd", (String) obj)){
                    mView.logoutSuccess(true);
                }else{
                    mView.logoutSuccess(false);
                }
                EventHelper.postSuccessfulEvent("noticeLogoutSuccess");
                CSXAPIs.Logout(mView.getContext());
            }

        }
    }

    @Override
    protected void processFailureResult(String eventCode, String errorMsg, Object extras, boolean needTip) {
        super.processFailureResult(eventCode, errorMsg, extras, needTip);
        if(null != mView){
            mView.hideLoading();
            // Failures for other event codes only hide the loading indicator.
            if(eventCode.equals("noticeLoginSuccess")){
                mView.showErrorToast(errorMsg);

            }else if(eventCode.equals("getLoginOut")){
                mView.showErrorToast(errorMsg);
            }
        }
    }
}
