/*
 * Holds the server addresses, request-key name, version prefixes and endpoint paths that the
 * network layer uses to build requests. Every endpoint path is a version prefix plus a path
 * segment, so it is relative and has no host. It becomes a full address only after it is joined to
 * a base such as ONLINE_API. All members are compile-time constants, so nothing here changes at
 * run time.
 */
package com.welvarix.php.youle.data.source.utils.net;

/**
 * Fields of an interface are implicitly public static final. Because each one here is a
 * compile-time constant, Java inlines its value into every class that reads it, so after changing
 * a value all of those classes must be recompiled.
 */
public interface ApiConstant {
    /**
     * Being a constant boolean, this flag is copied into readers at compile time, so flipping it
     * has no effect on classes that were built against the old value.
     */
    boolean API_TEST_TAG = false;
    /**
     * The value is the same string as ONLINE_API, but the two are separate constants, so editing
     * one leaves the other unchanged. Like every base address here it ends in a slash, which lets
     * a relative path such as "v1/login" be appended directly.
     */
    String LOCAL_HOST_URL = "https://api-server.example/";// 正式环境地址
    /**
     * Unlike the other base addresses, this one uses plain http with an explicit port.
     */
    String TEST_API = "http://203.0.113.34:60065/";
    /**
     * Endpoint paths start without a slash, so this trailing slash is the only separator between
     * host and path. For example, joining it with API_LOGIN gives the host followed by "v1/login".
     */
    String ONLINE_API = "https://api-server.example/";// 域名访问地址
    /**
     * A separate host from the main API addresses.
     */
    String JPUSH_BASE_URL = "https://push-host.example/";


    /**
     * A key name rather than a path, so it must not be joined to a base address like the endpoint
     * constants.
     */
    String REQUEST_PARAMS = "requestData";

    /**
     * No other constant in this interface is built from this tag.
     */
    String API_BASE_TAG = "ul/";
    /**
     * This address already ends in "v1/". Appending an endpoint built on API_VERSION_V1 would
     * therefore give ".../v1/v1/login", so endpoints are joined to a base without a version
     * segment, such as ONLINE_API.
     */
    String API_BASE_URL = "http://10.0.0.202:10086/v1/";

    // 基础版本号
    String API_VERSION_V1 = "v1/";
    /**
     * No endpoint in this interface is built on this prefix. Every path uses API_VERSION_V1 except
     * API_BASIC_HOME_INFO, which uses API_VERSION_V3.
     */
    String API_VERSION_V2 = "v2/";
    /**
     * Unlike the prefixes, this is an uppercase suffix with no slash. Paths that end in "V2", such
     * as "everyday/checkInV2" and "everyday/getSignInInfoV2", spell it out in their literals
     * instead of using this constant.
     */
    String API_VERSION_V2_END_TAG = "V2";
    /**
     * Used only by API_BASIC_HOME_INFO, which is why that path resolves to "v3/getBasicInfo" while
     * its neighbours resolve under "v1/".
     */
    String API_VERSION_V3 = "v3/";

    /**
     * Each endpoint is built by concatenation, for example "v1/" + "game/hotGameLogin" =
     * "v1/game/hotGameLogin". Since both parts are literals, the result is itself a compile-time
     * constant.
     */
    String API_GET_HOT_GAME_LOGIN = API_VERSION_V1 + "game/hotGameLogin";
    /**
     * Shares the game/ segment with API_GET_HOT_GAME_LOGIN; the two paths differ only in their
     * last word.
     */
    String API_GET_HOT_GAME_FREE_LOGIN = API_VERSION_V1 + "game/hotGameFreeLogin";
    /**
     * Despite the API_ prefix, this is an absolute URL with its own host rather than a relative
     * path. Joining it to a base address would produce a broken URL.
     */
    String API_GET_HOST_URL = "https://support-host.example/APP/";
    /**
     * This path and the four that follow sit directly under the version prefix with no module
     * segment such as game/ or self/.
     */
    String API_HELP_CUSTOMER = API_VERSION_V1 + "getHelpCenterUrl";
    String API_ONLINE_CUSTOMER = API_VERSION_V1 + "getLive800Url";
    String API_GET_COMMUNITY_URL = API_VERSION_V1 + "getCommunityUrl";
    String API_QQ_CUSTOMER = API_VERSION_V1 + "getQQUrl";
    String API_WECHAT_CUSTOMER = API_VERSION_V1 + "getWechatQRcode";
    // 客服邮箱
    String API_EMAIL_CUSTOMER = API_VERSION_V1 + "getCustomerServiceEmail";

    /**
     * These three paths also sit directly under "v1/".
     */
    String API_GET_USER_DEPOSIT = API_VERSION_V1 + "getUserDeposit";
    /**
     * The constant name and the path word differ here (JIUAN vs createWalletUser), so match
     * requests by the path string rather than by the name.
     */
    String API_INIT_JIUAN = API_VERSION_V1 + "createWalletUser";
    String API_JIUAN_INFO = API_VERSION_V1 + "jiuanUrlInfo";

    /**
     * Forms a group with API_GET_COMMENT_QUERY and API_QUERY_USER_COMMENT_PERMISSION further down.
     * Only the first two share the comment/ segment.
     */
    String API_GET_COMMENT_SAVE = API_VERSION_V1 + "comment/save";// 发表评论

    // 游戏大厅信息
    String API_GET_GAME_PLATFORMS = API_VERSION_V1 + "getGameLobbyInfo";
    // 游戏大厅-获取转账信息
    String API_TRANSFER_PLAT_INFO = API_VERSION_V1 + "getTransferPlatInfo";
    // 游戏大厅-获取游戏第三方余额
    String API_GET_GAME_PLAT_BALANCE = API_VERSION_V1 + "getGamePlatBalance";
    // 游戏大厅-游戏平台一键转账
    String API_GAME_PLAT_TRANSFER = API_VERSION_V1 + "transfer";
    // 游戏大厅-单个平台洗码
    String API_GET_GAME_PLATFORM_SINGLE = API_VERSION_V1 + "self/singleXM";
    // 游戏大厅-老虎机单平台洗码
    String API_GET_SLOT_GAME_PLATFORM_SINGLE = API_VERSION_V1 + "self/singleSlotXM";
    // 游戏大厅-游戏链接请求
    String API_GET_GAME_PLATFORM_URL = API_VERSION_V1 + "game/enter";
    // 游戏大厅--积分商城
    String API_INTEGRAL_SHOP = API_VERSION_V1 + "game/enterPointHall";
    // 启动页图标
    String API_GET_STARTUP_ICON = API_VERSION_V1 + "getStartUpIcon";
    // 手机回拨
    String API_CALLBACK_CELLPHONE = API_VERSION_V1 + "mobileMakeCall";
    // 更新用户信息
    String API_UPDATE_USER_INFO = API_VERSION_V1 + "updateUserInfo";
    // 更新用户昵称
    String API_UPDATE_USER_NICKNAME = API_VERSION_V1 + "updateUserAliasName";
    // 绑定银行卡
    String API_BIND_BANK_CARD = API_VERSION_V1 + "bankBinding";
    // 解绑银行卡
    String API_BIND_UNBANK_CARD = API_VERSION_V1 + "unbind";
    // 解锁账号
    String API_UNLOCK_ACCOUNT_BY_INFO = API_VERSION_V1 + "unlockAccountByInfo";
    // 解锁账号
    String API_UNLOCK_ACCOUNT_BY_PWD = API_VERSION_V1 + "unlockAccountByPassword";
    /**
     * Pairs with API_QUERY_PAY_PASSWORDSTATUS just below it; both sit directly under "v1/".
     */
    String API_CHANGE_PAY_PASSWORD = API_VERSION_V1 + "changePayPassword";
    // 查询支付密码状态
    String API_QUERY_PAY_PASSWORDSTATUS = API_VERSION_V1 + "queryPayPasswordStatus";
    // 品牌站点
    String API_GET_BRAND_STATION = API_VERSION_V1 + "brandSite";
    /**
     * Reads from the same comment/ segment that API_GET_COMMENT_SAVE writes to.
     */
    String API_GET_COMMENT_QUERY = API_VERSION_V1 + "comment/query";// 获取评论列表
    /**
     * The constant name says comment permission while the path says queryUserDiscuss.
     */
    String API_QUERY_USER_COMMENT_PERMISSION = API_VERSION_V1 + "queryUserDiscuss";// 查询用户评论权限
    // 注册声明
    String API_REGISTER_STATEMENT = API_VERSION_V1 + "registerProtocol";
    // 存款优惠
    String API_DEPOSIT_COUPONS_QUERY = API_VERSION_V1 + "self/queryDepositYHJ";
    /**
     * Submit counterpart of API_DEPOSIT_COUPONS_QUERY; the two paths differ only in the
     * query/submit verb after "self/".
     */
    String API_DEPOSIT_COUPONS_SUBMIT = API_VERSION_V1 + "self/submitDepositYHJ";
    // 设置页面注册URL
    String API_GET_JOINREGISTER_URL = API_VERSION_V1 + "getJoinHtmlUrl";
    // 自助体验金提交
    String API_SELF_HELP_EXPERIENCE_COMMIT_PT8_SELF = API_VERSION_V1 + "self/commitPT8Self";
    /**
     * Resolves to "v1/register". This is a different path from API_REGISTER_STATEMENT
     * ("v1/registerProtocol") and from API_GET_JOINREGISTER_URL.
     */
    String API_REGISTER = API_VERSION_V1 + "register";
    //密码查询(短信)
    String API_FIND_PWD_BY_SMS = API_VERSION_V1 + "findPasswordByPhone";
    /**
     * Although it sits under the password-by-SMS comment, this path finds an account. Its email
     * counterpart is API_FIND_ACCOUNT_BY_EMAIL.
     */
    String API_FIND_ACCOUNT_BY_SMS = API_VERSION_V1 + "findAccountByPhone";
    // 自助体验获取手机号与验证码
    String API_SELF_HELP_EXPERIENCE_GET_PHONE_AND_CODE = API_VERSION_V1 + "self/getPhoneAndCode";
    // 存款接口
    String API_SELF_HELP_DEPOSIT_SUBMIT = API_VERSION_V1 + "self/saveDeposit";
    // 存款初始化数据
    String API_SELF_HELP_DEPOSIT_INIT_DATA = API_VERSION_V1 + "self/queryDeposit";
    // 领取老虎机奖励
    String API_GET_TIGER_MACHINE_BOOM_BONUS = API_VERSION_V1 + "everyday/receiveSMBB";
    // 老虎机奖励列表
    String API_TIGER_MACHINE_BOOM = API_VERSION_V1 + "everyday/querySMBBList";
    // 代理提款查询银行卡信息
    String API_AGENT_WITHDRAW_QUERYBANK = API_VERSION_V1 + "queryBankInfo";
    // 自助优惠平台列表
    String API_SELF_HELP_GET_PLATFORM_LIST = API_VERSION_V1 + "self/queryLPPlatform";
    /**
     * The only relative endpoint path in this interface built without a version prefix. It
     * resolves to "device/init/jpush" exactly as written.
     */
    String API_JPUSH_INIT = "device/init/jpush";// 极光推送初始化
    // 站内信及邮件订阅相关
    String API_EMAIL_SUBSCRIPTION = API_VERSION_V1 + "emialSubscription";// 邮箱订阅
    // 消息
    String API_MESSAGE_SEND = API_VERSION_V1 + "insertMail";// 消息发送


    // 积分中心初始化
    String API_INTEGRAL_CENTER_INIT = API_VERSION_V1 + "everyday/getIntegralAndRatio";
    // APP下载体验优惠
    String API_SELF_APP_DOWNLOAD_EXPERICE = API_VERSION_V1 + "self/getAppPreferentialM";
    // 优惠分页
    String API_INIT_PREFERENTIAL_TAB = API_VERSION_V1 + "latest/page";
    // 最新优惠
    String API_GET_LATEST_PREFERENTIAL = API_VERSION_V1 + "latest/query";
    // 优惠详情
    String API_GET_PREFERENTIAL_DETAILS = API_VERSION_V1 + "latest/single";

    // 代理额度记录
    String API_AGENT_QUOTA_RECORD = API_VERSION_V1 + "agent/commissionCreditLog";

    // 未读站内信
    String API_UNREAD_STATION_LETTER = API_VERSION_V1 + "getUnReadInfo";
    // 设置站內信已读
    String API_READED_STATION_LETTER = API_VERSION_V1 + "readedMail";

    // 用户信息
    String API_GET_USER_INFO = API_VERSION_V1 + "getUserInfo";
    // 登入
    String API_LOGIN = API_VERSION_V1 + "login";
    // 令牌登录
    String API_LOGIN_BY_TOKEN = API_VERSION_V1 + "loginByToken";
    // 优惠类型
    String API_INIT_PREFERENTIAL_TYPE = API_VERSION_V1 + "latest/querytype";
    // 会员登出
    String API_LOGOUT = API_VERSION_V1 + "loginOut";
    // 邮箱找回密码
    String API_FIND_PWD_BY_EMAIL = API_VERSION_V1 + "findPasswordByEmail";
    // 邮箱查询账号
    String API_FIND_ACCOUNT_BY_EMAIL = API_VERSION_V1 + "findAccountByEmail";
    // 修改用户登入密码
    String API_MODIFY_PWD = API_VERSION_V1 + "changePassword";
    // 刷新验证码
    String API_REFRESH_IMGCODE = API_VERSION_V1 + "getValidateCode";
    // 首页动态更新
    String API_INSTANT_DYNAMIC = API_VERSION_V1 + "queryIndexTopList";
    // 人工存款记录
    String API_GET_MANUAL_DEPOSIT_RECORDS = API_VERSION_V1 + "getCashinRecords";
    // 在线支付请求
    String API_ONLINE_PAY_URL = API_VERSION_V1 + "getOnlinePayUrl";
    // 提款银行卡类型
    String API_GET_BANK_CARD_TYPE = API_VERSION_V1 + "getBankInfo";
    // 查询银行信息
    String API_GET_BANK_INFO = API_VERSION_V1 + "querybank";

    // 提款初始化数据
    String API_WITHDRAW_QUERY_INIT_DATA = API_VERSION_V1 + "querytk";
    // 提款保存问题答案
    String API_WITHDRAW_SAVE_QUESTION = API_VERSION_V1 + "saveQuestion";
    // 提款提交
    String API_WITHDRAW_SUBMIT = API_VERSION_V1 + "submittk";

    // 代理推广链接信息
    String API_AGENT_ADDRESS = API_VERSION_V1 + "agent/spreadAddress";
    // 代理每日收益
    String API_AGENT_DAY_COMMISSION = API_VERSION_V1 + "agent/commissionReport";
    // 每日签到
    String API_EVERYDAY_CHECKIN = API_VERSION_V1 + "everyday/checkInV2";
    // 获取签到信息
    String API_GET_EVERYDAY_CHECKIN = API_VERSION_V1 + "everyday/getSignInInfoV2";

    // 代理提款提交
    String API_AGENT_WITHDRAW_SUBMIT = API_VERSION_V1 + "agent/agentWithdrawal";
    // 代理保存问题答案
    String API_AGENT_WITHDRAW_BINDQUESTION = API_VERSION_V1 + "agent/bindQuestion";
    // 会员基础信息
    String API_BASIC_HOME_INFO = API_VERSION_V3 + "getBasicInfo";
    // 代理提款初始化数据
    String API_AGENT_WITHDRAW_INIT_DATA = API_VERSION_V1 + "agent/initAgentWithdrawal";

    // 优惠记录
    String API_GET_CONCESSION_RECCORDS = API_VERSION_V1 + "getConcessionRecords";
    // 在线存款记录
    String API_ONLINE_PAY_RECORD_URL = API_VERSION_V1 + "getOnlinePayRecords";
    // 现金存款记录
    String API_GET_DEPOSIT_ORDER_RECCORDS = API_VERSION_V1 + "getDepositOrderRecords";
    // 好友记录
    String API_GET_FRIEND_RECORDS = API_VERSION_V1 + "getFriendRecords";
    // 提款记录
    String API_GET_WITHDRAW_RECCORDS = API_VERSION_V1 + "getWithdrawRecords";
    // 洗码返利明细
    String API_GET_XIMA_RECCORDS = API_VERSION_V1 + "getXimaRecords";
    // 转账记录
    String API_GET_TRANSFER_RECCORDS = API_VERSION_V1 + "getTransferRecords";
    // 优惠券记录
    String API_GET_COUPON_RECCORDS = API_VERSION_V1 + "getCouponRecords";
    // 積分記錄
    String API_GET_POINT_RECORDS = API_VERSION_V1 + "getPointRecords";
    // 投注记录
    String API_BET_QUOTA_QUERY = API_VERSION_V1 + "getBetRecords";
    // 投注记录游戏平台
    String API_BET_QUOTA_QUERY_GAME_PLATFORMS = API_VERSION_V1 + "getBetPlatInfo";

    // 客服意见反馈请求类型
    String API_GET_QUESTION_TYPE = API_VERSION_V1 + "getQustionList";
    // 提交投诉建议
    String API_COMMIT_COMPLAINT = API_VERSION_V1 + "submitSuggestion";
    // 获取投訴記录
    String API_GET_COMPLAINT_RECORD = API_VERSION_V1 + "getSuggetionsByUser";
    // 获取投诉详情
    String API_GET_COMPLAINT_DETAIL = API_VERSION_V1 + "getSuggetionsById";
    /*************************** 代理部分 **********************************/
    // 个人中心
    String AGENT_PERSONAL_CENTER = API_VERSION_V1 + "agent/personalCenter";
    // 修改代理信息
    String API_UPDATE_AGENT_INFO = API_VERSION_V1 + "agent/modifyAgentInfo";
    // 下线会员列表
    String API_OFFLINE_MEMBER = API_VERSION_V1 + "agent/offLineMemberList";
    // 下线提案
    String API_OFFLINE_PROPOSAL = API_VERSION_V1 + "agent/underLineProposal";
    /**
     * Shares the agent/ segment with API_OFFLINE_PROPOSAL. Its path uses the word "init" where the
     * constant name says WITHDRAWAL_TYPE.
     */
    String API_OFFLINE_PROPOSAL_WITHDRAWAL_TYPE = API_VERSION_V1 + "agent/initUnderLineProposal";
    // 实时输赢列表获取
    String API_REALTIME_WINNING_OR_LOSING = API_VERSION_V1 + "agent/queryRTLWList";
    /**
     * Companion of API_REALTIME_WINNING_OR_LOSING. The two paths share the "agent/queryRTLW" stem
     * and end in "P" versus "List".
     */
    String API_REALTIME_WINNING_OR_LOSING_GAME_PLATFORM = API_VERSION_V1 + "agent/queryRTLWP";
    // 平台输赢列表获取
    String API_PLATFORM_WINNING_OR_LOSING = API_VERSION_V1 + "agent/platformWinLose";
    /**
     * Companion of API_PLATFORM_WINNING_OR_LOSING. Its path adds the "init" prefix to the same
     * "PlatformWinLose" stem.
     */
    String API_PLATFORM_WINNING_OR_LOSING_GAME_PLATFORM = API_VERSION_V1 + "agent/initPlatformWinLose";
    // 洗码返水详情请求
    String API_SELF_QUERY_XM = API_VERSION_V1 + "self/queryXM";
    // 洗码返水资讯提交
    String API_SELF_HELP_XI_MA_SUBMIT = API_VERSION_V1 + "self/execXM";

    // 领取红包
    String API_GET_RED_PACKET = API_VERSION_V1 + "everyday/receiveHB";
    // 红包转出
    String API_TRANSFER_RED_PACKET_OUT = API_VERSION_V1 + "everyday/submitHB";
    // 存款红包选项初始化
    String API_DEPOSIT_FOUR_STEPS_INIT = API_VERSION_V1 + "everyday/queryHBSelect";
    // 佣金记录获取
    String API_AGENT_COMMISSION_RECORD = API_VERSION_V1 + "agent/queryCommissionrecords";
    //彩金活動正式申請
    String API_APPLY_ACTIVITY_BONUS = API_VERSION_V1 + "win/applyActivity";
    //活動名稱校驗
    String API_CHECK_ACTIVITY_INFO = API_VERSION_V1 + "win/checkActivityInfo";

    //自助晉级师 已發起的晉級優惠
    String API_SELF_HELP_PROMOTION_RECORD = API_VERSION_V1 + "self/querySelfPromotion";
    //自助晉级师 搶晉級優惠前核對是否已發起過晉級彩金
    String API_SELF_HELP_PROMOTION_CHECK = API_VERSION_V1 + "self/checkUpgrade";

    // 提交存款红包优惠券
    String API_SELF_HELP_RED_PACKET_COMMIT = API_VERSION_V1 + "self/submitDepositHBYHJ";
    // 查询存款红包优惠券
    String API_SELF_HELP_RED_PACKET_QUERY_INIT = API_VERSION_V1 + "self/queryDepositHBYHJ";
    // 每日任务初始化
    String API_SELFHELP_CHECKIN_INIT = API_VERSION_V1 + "everyday/getEveryDayTaskInfo";
    // 好友礼金初始化
    String API_FRIEND_GIFT_BONUS_INIT = API_VERSION_V1 + "everyday/queryFriendBonus";
    // 好友礼金转出
    String API_TRANSFER_FRIEND_GIFT_BONUS = API_VERSION_V1 + "everyday/transferFriendBonus";
    // 任务奖金转出
    String API_COMMIT_SELFHELP_CHECKIN_BONUS = API_VERSION_V1 + "everyday/transferForPrizeMoney";
    // 已有礼金
    String API_GIFTS_REGISTED = API_VERSION_V1 + "everyday/getExistGift";
    // 禮金普發的領取與否請求
    String API_GIFTS_CHECK_REGISTED_DETAILS = API_VERSION_V1 + "everyday/checkGiftReceive";
    // 申请领取礼金
    String API_GIFTS_REGISTED_DETAILS = API_VERSION_V1 + "everyday/applyGift";

    //失败补助游戏记录查询
    String API_SELF_HELP_BAILOUTS_RECORD = API_VERSION_V1 + "self/queryLosePromo";
    //失败补助更新
    String API_SELF_HELP_BAILOUTS_UPDATE = API_VERSION_V1 + "self/updateLosePromo";
    //领取活跃度宝箱
    String API_GET_LIVENESS_BOX = API_VERSION_V1 + "self/drawActiveAward";
    //活跃度兑换初始化
    String API_LIVENESS_BOX_INIT = API_VERSION_V1 + "self/getVitalityExchange";

    //站内信收件箱
    String API_MESSAGE_GET_INBOX_LIST = API_VERSION_V1 + "getMailListByPage";
    //站内信发件箱
    String API_MESSAGE_GET_OUTBOX_LIST = API_VERSION_V1 + "getSendByMySelfMailListByPage";

    String API_ROB_RECHARGE_TELEPHONE_FEE = API_VERSION_V1 + "";


    // 老虎机体验详情请求
    String API_SELF_HELP_EXPERIENCE_PLATFORM_LIST = API_VERSION_V1 + "self/getGamePlatFormList";
    // 一键领取返水详情接口
    String API_SELF_ONE_KEY_XIMA = API_VERSION_V1 + "self/getOnekeyXimaData";
    // 执行一键洗码
    String API_EXEC_ONE_KEY_XIMA = API_VERSION_V1 + "self/execOneKeyXima";
    // 超级红利游戏详情请求
    String API_BATTLE_DRAGON_GATE_INIT = API_VERSION_V1 + "everyday/queryEmigratedBonus";
    // 现场申请超级红利游戏金额
    String API_IMMEDIATELY_APPLY_BATTLE_DRAGON_GATE = API_VERSION_V1 + "everyday/applyEmigratedBonus";
    // 老虎机体验检查手机号是否可用
    String API_SELF_HELP_EXPERIENCE_CHECK_PHONE_CODE = API_VERSION_V1 + "self/checkPhoneCode";
    // 老虎机体验检查验证码是否正确
    String API_SELF_HELP_EXPERIENCE_CHECK_VALIDATE_CODE = API_VERSION_V1 + "self/checkValidateCode";
    // 老虎机体验发送短信
    String API_SELF_HELP_EXPERIENCE_VALIDATE_CODE = API_VERSION_V1 + "self/getSmsValidateCode";
    // 老虎机体验检查是否存在相同信息
    String API_SELF_HELP_EXPERIENCE_SMS_WAY = API_VERSION_V1 + "self/haveSameInfo";
    // 昨日超级红利游戏奖励金额领取
    String API_YESTERDAY_BATTLE_DRAGON_GATE_REWARD = API_VERSION_V1 + "everyday/receiveEmigratedBonus";
    // 超级红利游戏余额转账
    String API_TRANSFER_BATTLE_DRAGON_GATE_BALANCE = API_VERSION_V1 + "everyday/submitEmigratedBonus";
    // 積分兌換
    String API_COMMIT_INTEGRAL_EXCHANGE_BONUS = API_VERSION_V1 + "everyday/commitIntegralExchange";




}
