/*
 * Sends the praise requests for one circle, each a GET whose only parameter is diveCircleID. Every
 * call goes through HttpManager.httpRequestNew with a TypeReference, so the reply reaches
 * onSuccess already parsed into the callback's type. Success posts a MomentEventHelper event
 * tagged with the action; failure runs the default error handling and then posts a network error
 * event under the same tag, so a listener sees both outcomes of a call under one tag.
 */
package dynamic.data.remote;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;

import dynamic.data.base.BaseRemoteDataSource;
import dynamic.data.entity.PraiseCircleList;
import dynamic.data.interfaces.PraiseDataSource;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

public class PraiseCirlesRemoteDataSource extends BaseRemoteDataSource implements PraiseDataSource {

    public PraiseCirlesRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getPraiseList(final int diveCircleID) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("diveCircleID", diveCircleID);

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("api/getDiveCirclePraiseUsers");
        requestBean.setGetParams(getParameter);

        // The TypeReference names the same class as the callback's type parameter,
        // PraiseCircleList, since onSuccess receives that type.
        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<PraiseCircleList>()
        {
            @Override
            public void onSuccess(int requestCode, PraiseCircleList response) {
                MomentEventHelper.postSuccessfulEvent("getPraiseUsers", response);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                // The default handling runs first, then the tagged event lets the screen that
                // asked for the list react.
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("getPraiseUsers");
            }
        }, false, new TypeReference<PraiseCircleList>() {});
    }

    @Override
    public void praiseDiveCircl(final int diveCircleID) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("diveCircleID", diveCircleID);

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("api/praiseDiveCircle");
        requestBean.setGetParams(getParameter);

        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<PraiseCircleList.PraiseCircle>() {

            @Override
            public void onSuccess(int requestCode, PraiseCircleList.PraiseCircle response) {
                // The circle ID travels with the event so a listener can update the matching item.
                MomentEventHelper.postSuccessfulEvent("praiseDiveCircle", response, diveCircleID);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("praiseDiveCircle");
            }
        }, false, new TypeReference<PraiseCircleList.PraiseCircle>() {});
    }

    @Override
    public void unPraiseDiveCircle(final int diveCircleID) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("diveCircleID", diveCircleID);

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("api/unPraiseDiveCircle");
        requestBean.setGetParams(getParameter);

        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<PraiseCircleList.PraiseCircle>()
        {
            @Override
            public void onSuccess(int requestCode, PraiseCircleList.PraiseCircle response) {
                MomentEventHelper.postSuccessfulEvent("unPraiseDiveCircle", response, diveCircleID);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("unPraiseDiveCircle");
            }
        }, false, new TypeReference<PraiseCircleList.PraiseCircle>() {});
    }
}
