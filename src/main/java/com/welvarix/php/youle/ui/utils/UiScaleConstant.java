package com.welvarix.php.youle.ui.utils;

/**
 * Ui 界面参数比例常量
 */
public interface UiScaleConstant {

    /**
     * 金管特邀图片宽：高
     */
    float HOME_SPECITAL_TOPIC_SCALE = 16f / 30f;

    /**
     * 首页精彩游戏图片宽：高
     */
    float HOME_GAME_PLAT_SCALE = 0.53614455f;

    /**
     * 首页推荐游戏图片宽：高
     */
    float HOME_RECOMMEND_GAME_IMAGE_SCALE = 22f / 35f;

    /**
     * 首页最新内容图片宽：高
     */
    float HOME_LATEST_IMAGE_SCALE = 0.36070383f;

    /**
     * 首页平台宽：高
     */
    float HOME_SLOT_MACHINE_PLATFORM_IMG_SCALE = 0.28169015f;

    /**
     * 首页真人宽：高
     */
    float HOME_LIVE_CASINO_PLATFORM_IMG_SCALE = 0.4608295f;

    /**
     * 首页体育赛事宽：高
     */
    float HOME_SPORTS_EVENT_PLATFORM_IMG_SCALE = 25f / 32f;

    /**
     * 首页捕鱼宽：高
     */
    float HOME_FISHING_GAME_PLATFORM_IMG_SCALE = 100f / 217f;

    /**
     * 首页电子游戏宽：高
     */
    float HOME_SLOT_MACHINE_IMAGE_SCALE = 0.5889571f;

    /**
     * 首页棋牌宽：高
     */
    float HOME_CHESS_GAME_PLATFORM_IMG_SCALE = 25f / 32f;

    /**
     * 首页客户端下载图片宽：高
     */
    float HOME_CLIENT_DOWNLOAD_IMAGE_SCALE = 22f / 30f;

    /**
     * 游戏大厅厅的宽：高
     */
    float GAMES_LOBBY_PLATFORM_IMAGE_SCALE = 104f / 220f;

    /**
     * 游戏大厅平台图片最大宽：高
     */
    float INDOOR_TRANSFER_PLATFORM_SELECTED_BG_SCALE = 44f / 170f;

    /**
     * 游戏大厅打开的图片宽：高
     */
    float GAMES_LOBBY_SUPERIOR_GAME_IMAGE_SCALE = 64f / 100f;

    /**
     * 首页-优惠活动列表图片宽：高
     */
    float PREFERENTIAL_SUB_IMAGE_SCALE = 0.5131579f;

    /**
     * 首页-优惠活动详情的图片宽：高
     */
    float PREFERENTIAL_DETAIL_IMAGE_SCALE = 390f / 760f;

    /**
     * 银行卡背景图片的宽：高
     */
    float BANK_CARD_BG_SCALE = 0.26865673f;

    /**
     * Vip 佣金返点的 VIP 专属客服图片的宽：高
     */
    float VIP_EXCLUSIVE_CUSTOMER_SERVICE_BG_SCALE = 1005f / 625f;

    /**
     * VIP 特殊优惠宽：高
     */
    float VIP_SPECIAL_TOUR_IMAGE_SCALE = 0.6151515f;

    /**
     * 商城的兑换图片宽：高
     */
    float MALL_EXCHANGE_IMAGE_SCALE = 0.656f;

    /**
     * 活体检测实名信息的最上方图片
     */
    float LIVENESS_BOX_TOP_IMAGE_SCALE = 34f / 72f;

    /**
     * 朋友圈宽：高
     */
    float MOMENT_HEAD_IMAGE_SCALE = 0.6193029f;
}
