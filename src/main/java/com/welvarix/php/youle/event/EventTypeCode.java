/*
 * Lists the string event codes, grouped by screen or feature, that say which event an EventCenter
 * carries; outcomes are kept apart in EventStatusCode. Every interface field is implicitly public
 * static final, and each one here is set from a literal, so it is a compile-time constant copied
 * into every class that uses it. A changed value therefore reaches a class only after that class
 * is recompiled. When codes are compared, only the string value counts, never the constant name.
 */
package com.welvarix.php.youle.event;

public interface EventTypeCode {

    /**
     * String.equals is exact and case-sensitive, so "live" here and "liveStop" in LIVE_STOP are
     * unrelated codes; a handler using startsWith or contains instead would catch both.
     */
    String FISHING = "fishing";
    String LIVE = "live";
    String SPORTS = "sports";
    String TIGER_MACHINE = "tiger_machine";

    /*
    -----------------------------------------------------------------------
    基础信息
    -----------------------------------------------------------------------
     */

    String NOTICE_APP_INTERNAL_JUMP = "notice_app_internal_jump";

    /**
     * Value styles are mixed across this interface: camelCase here, snake_case in
     * NOTICE_APP_INTERNAL_JUMP, and a leading capital in GET_MAIN_ACCOUNT_BALANCE. A value typed
     * by hand must match letter case exactly; "homebasicinfo", for example, would not equal this
     * code.
     */
    String HOME_BASIC_INFO = "homeBasicInfo";

    String LATEST_PREFERENTIAL = "latestPreferential";

    /**
     * The value "getNews" does not repeat the constant name, so a search for the literal will not
     * turn up LOAD_NEWS. The same holds for USER_LOGIN ("userLoad") and several codes below.
     */
    String LOAD_NEWS = "getNews";

    String USER_INFO = "userInfo";

    String MANUAL_DEPOSIT_RECORDS = "manualDepositRecords";

    String LOAD_EXPANDABLE_ITEM_DATAS = "expandableItemDatas";

    String CALLBACK_CELLPHONE = "callbackCellphone";

    /**
     * EVERYDAY_CHECKIN and GET_EVERYDAY_CHECKIN differ only by the "get_" prefix, and both end in
     * a capital I, so the two must not be swapped when posting or matching.
     */
    String EVERYDAY_CHECKIN = "everyday_checkIn";

    String GET_RED_PACKET = "get_red_packet";

    String TRANSFER_RED_PACKET_TO_GAME_PLATFORM = "transfer_red_packet_to_game_platform";

    String GET_EVERYDAY_CHECKIN = "get_everyday_checkIn";

    String ALREADY_SET_BIRTHDAY = "alreadySetBirthday";

    String LOAD_SPLASH_IMG_URL = "loadSplashImgUrl";

    String GET_STARTUP_ICON = "getStartUpIcon";

    String MESSAGE_INBOX_LIST = "messageInboxList";

    String MESSAGE_OUTBOX_LIST = "messageOutboxList";

    String MESSAGE_SEND = "messageSend";

    String MESSAGE_READED = "messageReaded";

    String GIFTS_REGISTERED = "giftsRegistered";

    String GIFTS_REGISTERED_CHECK = "giftsRegisteredCheck";

    String GIFTS_REGISTERED_DETAILS = "giftsRegisteredDetails";


    /*
    ----------------------------------------------------------------------
    代会首页**********************************************************************************
     */
    String SELFHELP_CHECKIN_INIT = "selfhelpCheckinInit";
    String COMMIT_SELFHELP_CHECKIN_BONUS = "commitSelfhelpCheckinBonus";
    /*
    我要存款**********************************************************************************
     */
    String DEPOSIT_FOUR_STEPS_INIT = "deposit_four_steps_init";
    String SELF_HELP_DEPOSIT_COUPONS_QUERY = "selfHelpDepositCouponsQuery";
    String SELF_HELP_DEPOSIT_COUPONS_SUBMIT = "selfHelpDepositCouponSubmit";
    String SELF_HELP_DEPOSIT_INIT = "slefHelpDepositInit";
    String SELF_HELP_DEPOSIT_SUBMIT = "selfHelpDepositSubmit";
    /*
    我要取款**********************************************************************************
     */

    String WITHDRAW_INIT_DATA = "withdrawInitData";
    String WITHDRAW_BANK_INFO = "withdrawBankInfo";
    String GET_MAIN_ACCOUNT_BALANCE = "GetMainAccountBalance";
    String SAFE_WITHDRAW_MAIN_ACCOUNT_BALANCE_AND_BONDED_BANK_CARD = "SafeWithdrawMainAccountBalanceAndBondedBankCard";
    String BANK_CARD_WITHDRAW_MAIN_ACCOUNT_BALANCE_AND_BONDED_BANK_CARD = "BankCardWithdrawMainAccountBalanceAndBondedBankCard";
    String JIUAN_WALLET_WITHDRAW_MAIN_ACCOUNT_BALANCE_AND_BONDED_BANK_CARD = "JiuanWalletWithdrawMainAccountBalanceAndBondedBankCard";
    String JIUAN_INFO = "jiuan_info";
    String AGENT_WITHDRAW_SUBMIT="agent_withdraw_submit";
    String AGENT_WITHDRAW_INIT_DATA="agent_withdraw_init_data";
    String AGENT_WITHDRAW_QUERYBANK="agent_withdraw_querybank";
    String AGENT_WITHDRAW_BINDQUESTION="agent_withdraw_bindquestion";

    String INIT_JIUAN = "init_jiuan";
    String WITHDRAW_SAVE_QUESTION = "withdrawSaveQuestion";
    String SUCCESSFULLY_BOUND_PASSWORD_PROTECTION_QUESTION = "successfullyBoundPasswordProtectionQuestion";
    /**
     * WITHDRAW_SUBMIT, BANK_CARD_WITHDRAW_SUBMIT, JIUAN_WALLET_WITHDRAW_SUBMIT and
     * AGENT_WITHDRAW_SUBMIT are four distinct codes, so a subscriber that wants every submit
     * result must match each of them.
     */
    String WITHDRAW_SUBMIT = "withdrawSubmit";
    String BANK_CARD_WITHDRAW_SUBMIT = "BankCardWithdrawSubmit";
    String JIUAN_WALLET_WITHDRAW_SUBMIT = "JiuanWalletWithdrawSubmit";
    String REFRESH_SAFE_WITHDRAW_MAIN_ACCOUNT_BALANCE = "RefreshSafeWithdrawMainAccountBalance";
    String WITHDRAW_PASSWORD_PROTECTION_QUESTIONS = "WithdrawPasswordProtectionQuestions";
    String UNLOCK_ACCOUNT_BY_PWD = "unlock_account_by_pwd";
    String UNLOCK_ACCOUNT_BY_INFO = "unlock_account_by_info";
    /**
     * The constant names here spell RECCORDS. Four of the values spell "Records", while the value
     * of GET_CONCESSION_RECCORDS keeps "Reccords", so retyping a value by analogy can miss.
     */
    String GET_TRANSFER_RECCORDS = "getTransferRecords";
    String GET_XIMA_RECCORDS = "getXimaRecords";
    String GET_CONCESSION_RECCORDS = "getConcessionReccords";
    String GET_COUPON_RECCORDS = "getCouponRecords";
    String GET_DEPOSIT_ORDER_RECCORDS = "getDepositOrderRecords";
    String GET_POINT_RECORDS = "getPointRecords";
    /*
    活动专区**********************************************************************************
     */
    String PREFERENTIAL_TAB_INIT = "preferentialTabInit";
    String PREFERENTIAL_TYPE_INIT = "preferentialTypeInit";
    String PREFERENTIAL_DETAILS = "preferentialDetails";
    String QUERY_PREFERENTIAL_COMMENT = "queryPreferentialComment";
    /**
     * This value drops the "query" prefix that QUERY_PREFERENTIAL_COMMENT keeps, so the two values
     * do not share a prefix a handler could match on together.
     */
    String QUERY_PREFERENTIAL_COMMENT_PERMISSION = "preferentialCommentPermission";
    String SAVE_PREFERENTIAL_COMMENT = "savePerferntialComment";
    String APPLY_BATTLE_DRAGON_GATE = "applyBattleDragonGate";
    /*
    优惠大厅**********************************************************************************
     */
    String FRIEND_GIFT_BONUS_INIT = "friendGiftBonusInit";
    String GET_FRIEND_RECORDS = "getFriendRecords";
    String TRANSFER_FRIEND_GIFT_BONUS = "transferFriendGiftBonus";
    /*
    游戏大厅**********************************************************************************
     */
    String GAMES_LOBBY_TAB_CODE = "gamesLobbyTabCode";
    String GAME_PLATFORMS = "gamePlatforms";
    String GAME_PLATFORM_URL = "gamePlatformUrl";
    String GAME_PLAT_BALANCE = "gamePlatBalance";
    String GAME_PLAT_TRANSFER = "gamePlatTransfer";
    String QUERY_SLOT_PLATFORM_SINGLE = "querySlotPlatformSingle";
    String QUERY_PLATFORM_SINGLE = "queryPlatformSingle";
    String QUERY_PLATFORMS = "queryPlatforms";
    /*
    签到中心**********************************************************************************
     */
    String INTEGRAL_CENTER_INIT = "integralCenterInit";

    String EXEC_ONE_KEY_XIMA = "exec_one_key_xima";
    String INIT_ONE_KEY_XIMA = "init_one_key_xima";
    String INTEGRAL_SHOP = "integralShop";
    String COMMIT_INTEGRAL_EXCHANGE_BONUS = "commitIntegralExchangeBonus";
    /*
    洗码专区**********************************************************************************
     */
    String SELF_HELP_RED_PACKET_QUERY_INIT = "selfHelpRedpacketQueryInit";
    String SELF_HELP_RED_PACKET_SUBMIT = "selfHelpRedpacketSubmit";
    String SELF_HELP_XI_MA_SUBMIT = "seflHelpXiMaSubmit";
    String ROB_RECHARGE_TELEPHONE_FEE = "rob_recharge_telephone_fee";
    String SELF_HELP_PROMOTION_CHECK = "selfHelpPromotionCheck";
    String SELF_HELP_PROMOTION_RECORD = "selfHelpPromotionRecord";
    String SELF_HELP_BAILOUT_RECORD = "selfHelpBailoutRecord";
    String SELF_HELP_BAILOUT_PLATFORM = "selfHelpBailoutPlatform";
    String SELF_HELP_BAILOUT_UPDATE = "selfHelpBailoutUpdate";
    String SELF_HELP_EXPERIENCE_CHECK_VALIDATE_CODE = "selfHelpExperienceCheckValidateCode";
    String SELF_HELP_EXPERIENCE_GET_SMS_VALIDATE_CODE = "selfHelpExperienceGetSmsValidateCode";
    String SELF_HELP_EXPERIENCE_SMS_WAY = "selfHelpExperienceSmsWay";
    /**
     * The value reads "GetGamePlatFormList" with a capital F, so it cannot be rebuilt from the
     * constant name.
     */
    String SELF_HELP_EXPERIENCE_PLATFORM_LIST = "selfHelpExperienceGetGamePlatFormList";
    String SELF_HELP_EXPERIENCE_GET_PHONE_AND_CODE = "selfHelpExperienceGetPhoneAndCode";
    String SELF_HELP_EXPERIENCE_CHECK_PHONE_CODE = "selfHelpExperienceCheckPhoneCode";
    String SELF_HELP_EXPERIENCE_COMMIT_PT8_SELF = "selfHelpExperienceCommitPT8Self";
    String EMAIL_SUBSCRIPTION = "emailSubscription";
    /*
    游戏中心
     */
    String SUPERIOR_PICKING = "superior_picking";
    String TIGER_MACHINE_BOOM = "tigerMachineBoom";
    String RECEIVE_SINGLE_TIGER_MACHINE_BOOM_BONUS = "receiveSingleTigerMachineBoomBonus";
    String OFFICIAL_WECHAT = "official_wechat";
    /*
    代理加盟**********************************************************************************
     */
    String AGENT_COMMISSION_RECORD = "agentCommissionRecord";
    String AGENT_DAY_COMMISSION = "agentDayCommission";
    String AGENT_AGENT_ADDRESS = "agentAgentAddress";
    String AGENT_OFFLINE_MEMBER = "agentOfflineMember";
    String AGENT_PERSONAL_CENTER = "agentPersonalCenter";
    String AGENT_OFFLINE_PROPOSAL = "agentOfflineProposal";

    String AGENT_REALTIME_WINNING_OR_LOSING = "agentRealtimeWinningOrLosing";
    /**
     * These two ..._GAME_PLATFORM codes have short values ("realtimeGamePlatform",
     * "platformGamePlatform") without the agent prefix, as does
     * AGENT_OFFLINE_PROPOSAL_WITHDRAWAL_TYPE ("withdrawalType"). Any later code given the same
     * generic value would be indistinguishable from them.
     */
    String AGENT_REALTIME_WINNING_OR_LOSINGL_GAME_PLATFORM = "realtimeGamePlatform";
    String AGENT_PLATFORM_WINNING_OR_LOSING = "agentPlatformWinningOrLosing";
    String AGENT_PLATFORM_WINNING_OR_LOSINGL_GAME_PLATFORM = "platformGamePlatform";
    String AGENT_OFFLINE_PROPOSAL_WITHDRAWAL_TYPE = "withdrawalType";
    String AGENT_QUOTA_RECORD = "agentQuotaRecord";
    String AGENT_UPDATE_AGENT_INFO = "agentUpdateInfo";

    /*
    服务中心**********************************************************************************
     */
    String ONLINE_PAY_URL = "onlinePayUrl";
    String ONLINE_PAY_RECORD_URL = "onlinePayRecord";
    String EMAIL_CUSTOMER = "emailCustomer";
    String QQ_CUSTOMER = "qqCustomer";
    String ONLINE_CUSTOMER = "onlineCustomer";
    String HELP_CENTER = "help_center";
    /*
    安全中心**********************************************************************************
     */
    String TRANSFER_PLAT_INFO = "transferPlatInfo";
    String CHANGE_PAY_PASSWORD = "changePayPassword";
    String BIND_BANK_CARD = "bindBankCard";
    String UNBIND_BANK_CARD = "unbindBankCard";
    String GET_BANK_CARD_TYPE = "get_bank_card_type";
    String UPDATE_PWD = "updatePwd";
    String FIND_PWD_BY_EMAIL = "findPwdByEmail";
    String FIND_PWD_BY_SMS = "findPwdBySms";
    String UPDATE_BANK_CARD_NUM = "updateBankCardNum";
    String UPDATE_UNBANK_CARD_NUM = "updateUnBankCardNum";
    String QUERY_PAY_PASSWORDSTATUS = "queryPayPasswordStatus";
    String UPDATE_USER_INFO = "updateUserInfo";
    String UPDATE_USER_NICKNAME = "update_user_nickname";


    /*
    * 游戏链接
    * */
    String GET_HOT_GAME_FREE_LOGIN = "getHotGameFreeLogin";
    String GET_HOT_GAME_LOGIN = "getHotGameLogin";

    /*
    * 电子投注
    * */
    String BET_GAME_PLATFORM = "bet_game_platform";
    String BET_QUOTA_QUERY = "bet_quota_query";


    /*
    消息通知**********************************************************************************
     */
    String UNREAD_STATION_LETTER = "unReadStationLetter";
    String OPENED_MESSAGE = "openedMessage";
    String OPENED_WEIKEFU = "openedWeikefu";
    String OPENED_INSTANT_DYNAMIC = "openedInstantDynamic";
    String CLOSED_WEIKEFU = "closedWeikefu";

    String NEW_STATION_LETTER_PUSH = "newStationLetterPush";
    /**
     * The value "closeMessageInboxRefreshUnread" is worded differently from the constant name, so
     * look up the constant rather than the name when tracing senders and receivers.
     */
    String MESSAGE_UNREAD_REFRESH = "closeMessageInboxRefreshUnread";
    String NEW_INSTANT_DYNAMIC_PUSH = "newInstantDynamicPush";
    String NEW_PREFERENTIAL_ACTIVITY_PUSH = "newPreferentialActivityPush";
    String NEW_LIVE_CONTENT_PUSH = "newLiveContentPush";

    /*
    更多功能**********************************************************************************
     */
    String LIVE_STOP = "liveStop";
    /**
     * Success and failure of the weikefu logout and login are four distinct event codes. Whatever
     * status code a sender attaches, a handler must check the event code to learn the outcome.
     */
    String LOGOUT_WEIKEFU_SUCCESS = "logoutWeiKeFuSuccess";
    String LOGOUT_WEIKEFU_FAILED = "logoutWeiKeFuFailed";
    String LOGIN_WEIKEFU_SUCCESS = "loginWeiKeFuSuccess";
    String LOGIN_WEIKEFU_FAILED = "loginWeiKeFuFailed";
    String CHECK_CAIJIN_ACTIVITY_INFO = "checkCaijinActivityInfo";
    String APPLY_ACTIVITY_CAIJIN = "applyActivityCaijin";
    String SAVE_GUIDE_SHOWED = "saveGuideShowed";
    String INSTANT_DYNAMIC = "instantDynamic";
    /*
    登录注册
     */
    String LOGIN = "login";
    String LOGIN_BY_TOKEN = "loginByToken";
    String LIVENESS_BOX = "liveness_box";
    String DRAW_LIVENESS_BOX = "draw_liveness_box";
    String REGISTER = "register";
    String GESTURE_UNLOCK_LOGIN = "GestureUnlockLogin";
    String FIND_ACCOUNT_BY_EMAIL = "find_account_by_email";
    String FIND_ACCOUNT_BY_SMS = "find_account_by_sms";
    /**
     * The value is "userLoad", not "userLogin", so it shares no pattern with LOGIN ("login") or
     * LOGIN_BY_TOKEN ("loginByToken").
     */
    String USER_LOGIN = "userLoad";
    String GET_QUESTION_TYPE = "get_question_type";
    /**
     * The NOTICE_* values in this group mix camelCase and snake_case ("noticeLoginSuccess" against
     * "notice_update_nickname"), so their exact spelling has to come from these constants.
     */
    String NOTICE_LOGIN_SUCCESS = "noticeLoginSuccess";
    String NOTICE_REGISTER_SUCCESS = "noticeRegisterSuccess";
    String NOTICE_LOGOUT_SUCCESS = "noticeLogoutSuccess";
    String NOTICE_GESTURE_SETTING_VALIDATE_PWD_SUCCESS = "notice_gesture_setting_validate_pwd_success";
    String NOTICE_UPDATE_NICKNAME = "notice_update_nickname";



    /*
    公共事件**********************************************************************************
     */
    String SUCCESSFUL_WITHDRAWAL = "SuccessfulWithdrawal";
    String GET_LOGIN_OUT = "getLoginOut";

    String GET_WITHDRAWAL_RECORDS = "getWithdrawalRecord";
    String REGISTER_STATEMENT_WEB_PAGE_URL = "registerStatementWebPageUrl";
    String OBTAIN_BATTLE_DRAGON_GATE_YESTERDAY_REWARD = "obtainBattleDragonGateYesterdayReward";
    String TRANSFER_BATTLE_DRAGON_GATE_BALANCE = "transferBattleDragonGateBalance";
    String BATTLE_DRAGON_GATE_INIT = "initBattleDragonGateDatas";
    String GET_JOINREGISTER_URL = "getJoinHtmlUrl";
    String GET_BRAND_STATION = "brandSite";
    String COMPLAINT_RECORD = "complaint_record";
    String COMPLAINT_DETAIL = "complaint_detail";
    String REFRESH_COMPLAINT_RECORD = "efresh_complaint_record";
    String COMMIT_COMPLAINT = "commit_complaint";
    String GET_HOST_URL = "getHostUrl";
    String GET_COMMUNITY_URL = "getCommunityUrl";
    /**
     * Three APP_UPDATE_* codes have "appDownload..." values, while APP_UPDATE_SDCARD_NOT_AVAILABLE
     * keeps "appUpdate...", so a prefix match on either word would not catch all four.
     */
    String APP_UPDATE_DOWNLOAD_COMPLETE = "appDownloadComplete";
    String APP_UPDATE_FAILURE = "appDownloadFailure";
    String APP_UPDATE_PROGRESS = "appDownloadProgress";
    String APP_UPDATE_SDCARD_NOT_AVAILABLE = "appUpdateSdcardNotAvailable";
    /**
     * These are event codes, separate from the JPUSH_INIT_DEVICE_* strings in EventStatusCode,
     * which hold different values ("0000", "0300") in another interface.
     */
    String JPUSH_DEVICE_INIT_SUCCESS = "jpushInitSuccess";
    String JPUSH_DEVICE_INIT_FAILED = "jpushInitFailed";
    String NOTICE_CHECK_HOST_URL_RESULT = "notice_check_host_url_result";
    String MOMENT_COMMENT_SUCCESSFUL = "momentCommentSuccessful";
    String MOMENT_PRAISE_SUCCESSFUL = "momentPraiseSuccessful";
    String MOMENT_PUBLIC_SUCCESSFUL = "momentPublicSuccessful";
    String MOMENT_UPLOAD_PORTRAIT_SUCCESSFULE = "momenetUploadProptraitSuccessful";
    /**
     * This value ends in "_success" although the constant name does not, while the MOMENT_* codes
     * above carry "Successful" in both name and value.
     */
    String NOTICE_MOMENT_INIT = "notice_moment_init_success";
    /**
     * Section headers and position only group lines and change nothing at runtime, so a new code
     * may go anywhere. Its value, however, must differ from every value above, or handlers could
     * not tell the two events apart.
     */
    String GET_VALIDATE_CODE = "getValidateCode";

}
