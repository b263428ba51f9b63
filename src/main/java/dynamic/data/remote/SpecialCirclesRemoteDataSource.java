/*
 * Fetches the special-circle data: a hot list, two paged circle lists and the detail of one
 * circle. Each method builds a GET parameter set, names a method on RequestBean and calls
 * HttpManager.httpRequestNew with a TypeReference that matches the callback's type. Results and
 * failures are both reported through MomentEventHelper under a tag equal to the method name, so
 * callers get no return value and must listen for those tags. getGameList and getFunnyList share
 * one endpoint and send different cicleType values.
 */
package dynamic.data.remote;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;

import dynamic.data.base.BaseRemoteDataSource;
import dynamic.data.entity.HotCircle;
import dynamic.data.entity.SpecialCircle;
import dynamic.data.interfaces.SpecialCirclesDataSource;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestGetParameter;

import utils.constant.ProductConstant;

public class SpecialCirclesRemoteDataSource extends BaseRemoteDataSource implements SpecialCirclesDataSource {

    public SpecialCirclesRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void getHotList(int pageNum) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("souce", ProductConstant.PRODUCT_FLAG);
        // The page number is sent as text, so page 3 goes out as '3'.
        getParameter.setParams("pageNum", String.valueOf(pageNum));

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("special/getHotCircles");
        requestBean.setGetParams(getParameter);

        // The reply is parsed as HotCircle, a different type from the SpecialCircle the two paged
        // lists return.
        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<HotCircle>()
        {
            @Override
            public void onSuccess(int requestCode, HotCircle response) {
                MomentEventHelper.postSuccessfulEvent("getHotList", response);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("getHotList");
            }
        }, false, new TypeReference<HotCircle>() {});
    }

    @Override
    public void getGameList(int pageNum) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("souce", ProductConstant.PRODUCT_FLAG);
        getParameter.setParams("pageNum", String.valueOf(pageNum));
        // getFunnyList calls the same 'special/getSpecialCircles' method with cicleType '2'; this
        // call sends '1'.
        getParameter.setParams("cicleType", "1");

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("special/getSpecialCircles");
        requestBean.setGetParams(getParameter);

        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<SpecialCircle>()
        {
            @Override
            public void onSuccess(int requestCode, SpecialCircle response) {
                // Game and funny lists share the SpecialCircle type but post under separate tags,
                // so a listener can tell which list a page belongs to.
                MomentEventHelper.postSuccessfulEvent("getGameList", response);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                // After the default error handling, the 'getGameList' tag tells listeners which
                // list failed to load.
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("getGameList");
            }
        }, false, new TypeReference<SpecialCircle>() {});
    }

    @Override
    public void getFunnyList(int pageNum) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("source", ProductConstant.PRODUCT_FLAG);
        getParameter.setParams("pageNum", String.valueOf(pageNum));
        getParameter.setParams("cicleType", "2");

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("special/getSpecialCircles");
        requestBean.setGetParams(getParameter);

        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<SpecialCircle>()
        {
            @Override
            public void onSuccess(int requestCode, SpecialCircle response) {
                MomentEventHelper.postSuccessfulEvent("getFunnyList", response);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("getFunnyList");
            }
        },false, new TypeReference<SpecialCircle>() {});
    }

    @Override
    public void getFunnyDetail(String circleId) {
        RequestGetParameter getParameter = new RequestGetParameter();
        getParameter.setParams("diveCircleID", circleId);

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("special/specialCircleDetail");
        requestBean.setGetParams(getParameter);

        // The detail is parsed as SpecialCircle.DatasBean, a nested type of the lists'
        // SpecialCircle response, rather than as a whole list.
        HttpManager.getInstance().httpRequestNew(context, requestBean, new RequestCallback<SpecialCircle.DatasBean>()
        {
            @Override
            public void onSuccess(int requestCode, SpecialCircle.DatasBean response) {
                MomentEventHelper.postSuccessfulEvent("getFunnyDetail", response);
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }

            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {
                super.onError(context, httpStatus, errorMsg);
                MomentEventHelper.postNetworkErrorEvent("getFunnyDetail");
            }
        }, false, new TypeReference<SpecialCircle.DatasBean>() {});
    }
}
