/*
 * Presenter for the demo screen that turns result callbacks into view updates. A success for the
 * getNews event passes the News list to the view and hides loading. Any failure shows its message
 * as an error toast and hides loading. loadNews shows loading and creates a remote data source
 * from the view's context.
 */
package com.welvarix.php.youle.ui.module.app.demo;

import com.welvarix.php.youle.data.source.entity.demo.News;
import com.welvarix.php.youle.data.source.interfaces.LoginDataSource;
import com.welvarix.php.youle.data.source.remote.LoginRemoteDataSource;
import com.welvarix.php.youle.ui.base.BasePresenter;

import java.util.List;

public class DemoPresenterImpl extends BasePresenter<DemoContract.View> implements DemoContract.MyPresenter {


    private LoginDataSource loginDataSource;
    LoginRemoteDataSource loginRemoteDataSource;

    public DemoPresenterImpl(LoginDataSource loginDataSource){
        this.loginDataSource=loginDataSource;
    }

    @Override
    public void loadNews() {
        mView.showLoading();
        loginRemoteDataSource=new LoginRemoteDataSource(mView.getContext());
    }

    @Override
    protected void processSuccessfulResult(String eventCode, Object data, Object extras) {
        super.processSuccessfulResult(eventCode, data, extras);
        if("getNews".equals(eventCode)){
            // Unchecked cast: for this event code, data must be a List<News>.
            List<News> newses= (List<News>) data;
            if(mView!=null){
                mView.showNews(newses);
                mView.hideLoading();
            }
        }
    }

    @Override
    protected void processFailureResult(String eventCode, String msg, Object extras, boolean isHandled) {
        super.processFailureResult(eventCode, msg, extras, isHandled);
        // The null check skips all view updates when no view is attached.
        if(mView!=null){
            mView.showErrorToast(msg);
            mView.hideLoading();
        }
    }
}
