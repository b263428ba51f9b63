/*
 * Sends the two user-level requests of the moment module through HttpManager and turns their
 * replies into stored flags and events. checkUserSpeakStatus asks 'isDisabled', records whether
 * the user may speak in MomentCommonLocalDataSource and posts 'speakStatus'. sysInit saves the
 * alias name, sends 'init' with the user's details and, on a '2200' reply, caches the user ID,
 * stores the permission flags and deposit limits, then posts 'sysInitSuccessful'.
 */
package dynamic.data.remote;

import android.content.Context;
import android.text.TextUtils;

import dynamic.data.base.BaseRemoteDataSource;
import dynamic.data.entity.SpeakResponse;
import dynamic.data.interfaces.PlayerDataSource;
import dynamic.data.local.MomentCommonLocalDataSource;

import event.MomentEventHelper;

import http.HttpManager;
import http.RequestCallback;
import http.request.RequestBean;
import http.request.RequestParameter;

import java.util.Map;

import model.MomentUserInfo;

import utils.GlobalCache;
import utils.SafeSharePreferenceUtils;
import utils.Utils;
import utils.constant.ProductConstant;

public class PlayerRemoteDataSource extends BaseRemoteDataSource implements PlayerDataSource {

    public PlayerRemoteDataSource(Context context) {
        super(context);
    }

    @Override
    public void checkUserSpeakStatus() {
        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("isDisabled");
        // The request carries no query parameters.
        requestBean.setGetParams(null);
        HttpManager.getInstance().httpRequest(context, requestBean, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object responseObj) {
                if (responseObj != null) {
                    Map<String, Object> dataMap = (Map<String, Object>) responseObj;
                    // An empty map, a missing respCode or an empty respCode ends the callback
                    // without storing or posting, so the previously stored canSpeak value stands.
                    if (Utils.isNullOrEmpty(dataMap)) {
                        return;
                    }
                    if (!dataMap.containsKey("respCode")) {
                        return;
                    }
                    String repCode = (String) dataMap.get("respCode");

                    if (TextUtils.isEmpty(repCode)) return;

                    SpeakResponse response = new SpeakResponse();
                    response.setCode(repCode);
                    // Speaking is allowed by default and only the three codes below revoke it:
                    // '9403' stores false and posts canSpeak false, while any other non-empty code
                    // such as '2200' stores true.
                    response.setCanSpeak(true);

                    if (repCode.equals("9400") || repCode.equals("9403") || repCode.equals("9404")) {
                        response.setCanSpeak(false);
                    }
                    // Stored before the event is posted, so a listener that reads isCanSpeak sees
                    // the new value.
                    MomentCommonLocalDataSource.getInstance(context).setCanSpeak(response.isCanSpeak());
                    MomentEventHelper.postSuccessfulEvent("speakStatus", response);
                }
            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }
        }, false);
    }

    @Override
    public void sysInit(MomentUserInfo userInfo) {
        //保存别名
        SafeSharePreferenceUtils.saveString("nickname", userInfo.getAliasName());

        // gender, headPicPath, lat and lng are fixed values; nickname, source, sourceUserName and
        // userLevel come from the user or the product.
        RequestParameter parameter = new RequestParameter();
        parameter.setParams("gender", 1);
        parameter.setParams("headPicPath", "aa");
        parameter.setParams("lat", 0);
        parameter.setParams("lng", 0);
        parameter.setParams("nickname", userInfo.getAliasName());
        parameter.setParams("source", ProductConstant.PRODUCT_FLAG);
        parameter.setParams("sourceUserName", userInfo.getLoginName());
        parameter.setParams("userLevel", userInfo.getLevel());

        RequestBean requestBean = RequestBean.getInstance();
        requestBean.setMethod("init");
        requestBean.setParams(parameter);

        HttpManager.getInstance().httpRequest(context, requestBean, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, Object responseObj) {
                Map<String, Object> retMap = (Map<String, Object>) responseObj;
                // Permissions and limits are stored only when respCode is "2200".
                if (retMap.containsKey("respCode")) {
                    if (((String) retMap.get("respCode")).equals("2200")) {
                        //保存用户ID
                        String userID = (String) retMap.get("userID");
                        // The user ID is kept in GlobalCache, not in the preference file.
                        GlobalCache.getInstance().setUserId(userID);
                    }
                    // Any other code returns without an event, so listeners waiting for
                    // 'sysInitSuccessful' hear nothing.
                    if (!"2200".equals(retMap.get("respCode"))) {
                        return;
                    }

                    // Each flag is true only when its field equals the string '1'. Publish, praise
                    // and comment are each ANDed with the operate flag: with disablePublish '1'
                    // and isLiked '0', canOperate is true and canPraise false; with disablePublish
                    // '0', all four are stored false.
                    boolean isCanOperate = ((String) retMap.get("disablePublish")).equals("1");
                    boolean isCanPublish = ((String) retMap.get("isPublished")).equals("1");
                    boolean isCanPraise = ((String) retMap.get("isLiked")).equals("1");
                    boolean isCanComment = ((String) retMap.get("isDiscussed")).equals("1");

                    MomentCommonLocalDataSource.getInstance(context).setCanOperate(isCanOperate);
                    MomentCommonLocalDataSource.getInstance(context).setCanPublish(isCanOperate && isCanPublish);
                    MomentCommonLocalDataSource.getInstance(context).setCanPraise(isCanOperate && isCanPraise);
                    MomentCommonLocalDataSource.getInstance(context).setCanComment(isCanOperate && isCanComment);

                    // Both values are parsed before either is stored, so a non-numeric field
                    // throws NumberFormatException here, after the flags above were written but
                    // before the limits and the event.
                    int depositLimitType = Integer.parseInt((String) retMap.get("publishLimit"));
                    int depositQuota = Integer.parseInt((String) retMap.get("publishLimitValue"));
                    MomentCommonLocalDataSource.getInstance(context).setDepositLimitType(depositLimitType);
                    MomentCommonLocalDataSource.getInstance(context).setDepositLimitQuota(depositQuota);

                    // Posted last so listeners find every permission and limit already stored.
                    MomentEventHelper.postSuccessfulEvent("sysInitSuccessful");
                }

            }

            // A failed init posts no event and stores nothing.
            @Override
            public void onError(Context context, int httpStatus, String errorMsg) {

            }

            @Override
            public void onFinshed(int requestCode, Object responseObj) {

            }
        }, true);
    }
}
