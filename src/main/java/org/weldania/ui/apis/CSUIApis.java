/*
 * Static entry points that open the SDK's screens and its service from any Context. Each method
 * packs its arguments into an Intent as string-keyed extras and starts it. The three chat-window
 * methods (feedBack, startChat, startECChat) also copy the title, initial message count and menu
 * flag into the CSSettingsManager singleton right after starting the screen. A screen can
 * therefore find those values both in the extras and in shared settings. leaveMessage instead
 * sends an action Intent to CSMainService. No method checks its arguments before packing them.
 */
package org.weldania.ui.apis;

import android.content.Context;
import android.content.Intent;

import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.service.CSMainService;
import org.weldania.lib.xmpp.utils.CSXConst;
import org.weldania.ui.MainActivity;
import org.weldania.ui.StartChatActivity;
import org.weldania.ui.fragments.first.ChatFragment;

/**
 * 使用chatsdk的sdk的api总类
 */
public class CSUIApis {

    /**
     * 启动会员版的主界面
     * @param context
     */
    public static void startUserMainActivity(Context context) {
        Intent it = new Intent(context, MainActivity.class);
        // The "type" extra is the only thing that tells MainActivity which variant to show: "user"
        // here, and "kefu" in startKeFuMainActivity.
        it.putExtra("type", "user");
        context.startActivity(it);
    }

    /**
     *  启动聊天的界面
     * @param context
     * @param Type 发起聊天的类型
     */
    public static void startChatActivity(Context context, String Type) {
        Intent it = new Intent(context, StartChatActivity.class);
        // Unlike every other extra in this class, the chat type travels under a CSXConst key
        // rather than a string literal, so the reading side has to use that same constant.
        it.putExtra(CSXConst.CHATSDK_EXTRA_STRING_TYPE, Type);
        context.startActivity(it);

    }

    /*
    启动客服版的主界面
     */
    public static void startKeFuMainActivity(Context context) {
        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("type", "kefu");
        context.startActivity(it);
    }

    /**
     * 启动意见反馈界面
     * @param context
     * @param workgroupName 客服组名称
     * @param Title        上方显示标题
     * @param showmenu 是否显示自定义菜单  true显示 false不显示
     * @param messagecount 界面显示的历史消息数目
     * @param kefuAvatarURL 对方客服的头像位置
     * @param userAvatarURL 用户自己的头像位置
     */
    public static void feedBack(Context context, String workgroupName,
                                String Title, Boolean showmenu, int messagecount, String kefuAvatarURL, String userAvatarURL) {
        // Carries the same keys as startChat except "product", "robot" and "mustrate", and sets
        // "feedback" to true, so the chat screen receives no value for those three keys on this
        // path.
        Intent it = new Intent(context, ChatFragment.class);
        it.putExtra("workgroup", workgroupName);         //客服组名称
        it.putExtra("title", Title);                  //页面title名
        it.putExtra("menu", showmenu);   //是否显示自定义菜单  true显示 false不显示
        it.putExtra("count", messagecount); //界面显示的历史消息数目
        it.putExtra("kefuavatarurl", kefuAvatarURL); //对方客服头像url
        it.putExtra("useravatarurl", userAvatarURL); //用户自己头像url

        it.putExtra("feedback", true);  //意见反馈页面
        context.startActivity(it);

        // These three settings fields are shared state: whichever of feedBack, startChat or
        // startECChat runs next overwrites them, and each getInstance call reaches the same
        // singleton.
        CSSettingsManager.getInstance(context).m_chatWinTitleString = Title;
        CSSettingsManager.getInstance(context).m_initShowMessageCount = messagecount;
        CSSettingsManager.getInstance(context).m_showMenu = showmenu;
    }


    /**
     * 启动聊天的界面
     * @param context
     * @param workgroupName 工作组名称
     * @param Title        上方显示标题
     * @param intentmessage 初始产品信息
     * @param showmenu 是否显示自定义菜单
     * @param messagecount 界面显示的历史消息数目
     * @param kefuAvatarURL 对方客服的头像位置
     * @param userAvatarURL 用户自己的头像位置
     * @param defaultRobot true开启机器人的配置 false: 关闭机器人
     * @param mustRateBoolean true开启必须退出本次会话并评价接口 false:关闭
     */

    public static void startChat(Context context, String workgroupName,          /*1 工作组名称*/
                                 String Title,                                   /*2 上方显示标题*/
                                 String intentmessage,                           /*3 初始产品信息*/
                                 Boolean showmenu,                               /*4 是否显示自定义菜单*/
                                 int messagecount,                               /*5 显示消息数量*/
                                 String kefuAvatarURL, String userAvatarURL,     /*6 头像*/
                                 Boolean defaultRobot,                            /*7 用户自己指定是否开启机器人的配置 true开启 false: 关闭*/
                                 Boolean mustRateBoolean                          /*8 是否必须退出本次会话并评价接口*/
    ){
        // The key strings here must match the ones the chat screen reads; a typo only makes the
        // value arrive empty or default, without any error.
        Intent it = new Intent(context, ChatFragment.class);
        it.putExtra("workgroup", workgroupName);
        it.putExtra("title", Title);               //页面title名
        it.putExtra("product", intentmessage);     //初始产品信息
        it.putExtra("menu", showmenu);             //是否显示自定义菜单
        it.putExtra("count", messagecount);        //显示的历史消息数目
        it.putExtra("robot", defaultRobot);       //默认是否开启机器人
        it.putExtra("mustrate", mustRateBoolean);
        it.putExtra("kefuavatarurl", kefuAvatarURL);
        it.putExtra("useravatarurl", userAvatarURL);
        // false marks an ordinary chat session; feedBack is the only method here that sends true
        // under this key.
        it.putExtra("feedback", false);
        context.startActivity(it);

        CSSettingsManager.getInstance(context).m_chatWinTitleString = Title;
        CSSettingsManager.getInstance(context).m_initShowMessageCount = messagecount;
        CSSettingsManager.getInstance(context).m_showMenu = showmenu;

    }


    /**
     * Sends the same extras as startChat plus the goods-card values, which pass through unchanged:
     * the show flag, image URL, title, price, web URL and callback id. The avatar URLs are added
     * after the goods fields, but order does not matter because extras are looked up by key.
     */
    public static void startECChat(Context context, String workgroupName,          /*1 工作组名称*/
                                   String Title,                                   /*2 上方显示标题*/
                                   String intentmessage,                           /*3 初始产品信息*/
                                   Boolean showmenu,                               /*4 是否开启自定义菜单*/
                                   int messagecount,                               /*5 显示消息数量*/
                                   String kefuAvatarURL, String userAvatarURL,     /*6 头像*/
                                   Boolean defaultRobot,                            /*7 是否开启机器人的配置 true开启*/
                                   Boolean showGoodsLayout,                        /*8 是否开启卡片式商品*/
                                   String goodsImageViewURL,                       /*9 商品缩略图 */
                                   String goodsTitleDetail,                        /*10 商品名称*/
                                   String goodsPrice,                              /*11 商品价格*/
                                   String goodsWeburl,                             /*12 商品网页*/
                                   String goodsCallbackID                         /*13 导购报表id*/,
                                   Boolean mustRateBoolean                          /*14 是否必须退出本次会话并评价接口*/
    ){
        Intent it = new Intent(context, ChatFragment.class);
        it.putExtra("workgroup", workgroupName);
        it.putExtra("title", Title);               //页面title名
        it.putExtra("product", intentmessage);     //初始产品信息
        it.putExtra("menu", showmenu);             //是否显示自定义菜单
        it.putExtra("count", messagecount);        //显示的历史消息数目
        it.putExtra("robot", defaultRobot);       //默认是否开启机器人
        it.putExtra("mustrate", mustRateBoolean);
        it.putExtra("feedback", false);

        //商品信息
        it.putExtra("showgoodslayout", showGoodsLayout);
        it.putExtra("goodsimageviewurl", goodsImageViewURL);
        it.putExtra("goodstitledetail", goodsTitleDetail);
        it.putExtra("goodsprice", goodsPrice);
        it.putExtra("goodsweburl", goodsWeburl);
        it.putExtra("goodscallbackid", goodsCallbackID);

        //客服+用户头像
        it.putExtra("kefuavatarurl", kefuAvatarURL);
        it.putExtra("useravatarurl", userAvatarURL);

        context.startActivity(it);

        CSSettingsManager.getInstance(context).m_chatWinTitleString = Title;
        CSSettingsManager.getInstance(context).m_initShowMessageCount = messagecount;
        CSSettingsManager.getInstance(context).m_showMenu = showmenu;

    }

    /**
     * 留言
     * @param context
     * @param workgroupName 客服组名称
     * @param mobile 用户手机号码
     * @param content 留言内容
     * @param reply 客服回复后是否发送消息的通知
     */
    public static void leaveMessage(Context context, String workgroupName, String mobile, String content, String reply)
    {

        // CSMainService sees this request only through the action string, which is written as a
        // literal here. The setClass call below names the same service class the constructor
        // already set.
        Intent intent = new Intent("com.appkefu.lib.action.LEAVE_MESSAGE", null, context, CSMainService.class);
        intent.putExtra("workgroupname", workgroupName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("content", content);
        intent.putExtra("reply", reply);
        intent.setClass(context, CSMainService.class);
        //启动服务
        context.startService(intent);


    }



}
