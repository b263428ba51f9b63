/*
 * String event codes that MomentEventHelper places in each MomentEvent. Subscribers tell events
 * apart by comparing these string values, so each value must stay distinct.
 */
package event;

public interface MomentEventTypeCode {

    //登录
    String LOGIN = "login";
    String REGISTER = "register";

    String SYS_INIT_SUCCESSFUL = "sysInitSuccessful";
    //登出
    String LOGIN_OUT = "loginOut";

    // 用户余额
    String GET_USER_DEPOSIT_QUOTA = "getUserDepositQuota";
    /**
     * This is a code of its own, so a subscriber matching the base deposit-quota code does not
     * receive it.
     */
    String GET_USER_DEPOSIT_QUOTA_FINISH = "getUserDepositQuotaFinish";

    //用户信息
    String GET_USER_INFO = "getUserInfo";
    String GET_DY_USER_INFO = "getUserInfoDY";
    String GET_USER_INFO_FINISH = "getUserInfoFinish";
    String GET_USER_INFO_FINISH_DY = "getUserInfoFinishDy";
    String NAVIGATE_TO_ACCOUNT_SETTING = "navigateToAccountSetting";


    //用户点赞
    String USER_PREAISE = "praiseDiveCircle";

    //用户取消点赞
    String USER_UN_PREAISE = "unPraiseDiveCircle";

    //用户头像
    String HEAD_URL = "headUrl";

    //账号被冻结(或者其他地方登录相同账号)
    String NAVIGATE_TO_LOGIN = "relogin";

    String GET_HOT_LIST = "getHotList";

    //禁言状态
    String SPEAK_STATUS = "speakStatus";

    String GET_FUNNY_LIST = "getFunnyList";

    String GET_FUNNY_DETAIL = "getFunnyDetail";

    /**
     * The name and value differ: PRAISE_LIST posts "getPraiseUsers", and only the value reaches
     * subscribers.
     */
    String PRAISE_LIST = "getPraiseUsers";

    String GET_GAME_LIST = "getGameList";

    //用户上传头像成功
    String UPLOAD_PORTRAIT_SUCCESSFUL = "uploadPortraitSuccessful";

    //用户昵称修改成功
    String UPDATE_NICKNAME_SUCCESSFUL = "updateNickSuccessful";

    //评论成功
    String COMMENT_SUCCESSFUL = "commentSuccessful";

    //点赞成功
    String PRAISE_SUCCESSFUL = "praiseSuccessful";

    //发布成功
    String PUBLISH_SUCCESSFUL = "publishSuccessful";
}
