/*
 * Builds the fixed content of the mobile betting screen: five client headers, each with one detail
 * row holding its description, QR image and download link. When the view is created it fills the
 * lists once and passes the headers to the view. Detail rows reach the screen only as sub-items of
 * their headers.
 */
package com.welvarix.php.youle.ui.module.usercenter.mobilebet;

import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.ArrayList;

/**
 * Description: <手机投注><br>
 */
public class MobileBetPresenterImpl extends BasePresenter<MobileBetContract.View>
        implements MobileBetContract.MobileBetPresenter {
    private ArrayList<MobileBetLv0Model> lv0ModelDatas;
    private ArrayList<MobileBetLv1Model> lv1ModelDatas;
    /**
     * The loop indexes these parallel arrays together, so each must hold five entries in the same
     * client order.
     */
    private int[] item0Images = {R.drawable.mobile_bet_pt, R.drawable.mobile_bet_dt, R.drawable.mobile_bet_ag
            , R.drawable.mobile_bet_fish, R.drawable.mobile_bet_ebet};
    private String[] item0Titles = {"PT客户端", "DT客户端", "AG真人客户端", "AG捕鱼客户端", "EBET客户端"};
    /**
     * The zero in the fourth slot means that client has no QR image, which gives its detail row
     * the layout without one.
     */
    private int[] imageQR = {R.drawable.mobile_bet_qr_android_pt, R.drawable.mobile_bet_qr_android_dt
            , R.drawable.mobile_bet_qr_ag, 0, R.drawable.mobile_bet_qr_ebet};
    private String tips = "温馨提示：PT客户端登录时，需要在游戏账号前加上大写字母“L”";
    private String[] item1Titles = {"安卓PT客户端为您带来非一般的游戏体验！！"
            , "勾起童年回忆，满腔热血的DT老虎机游戏，无限畅享吧！！"
            , "一键下载，三种类型同时畅游，直击真人现场！！"
            , "大炮一响，黄金万两！同台竞技，大鱼一网打尽！！"
            , "手机带您感受真人赌场激情！！"};
    private String item1DownloadDes0 = "使用安卓下载“扫码神器”扫码下载\n(使用微信扫码无法正常打开)";
    private String item1DownloadDes1 = "单击链接复制网址，使用浏览器输入网址即可进行下载\n(或下载到电脑，使用数据线传输到手机安装)";
    private String item1DownloadDes1_0 = "请浏览器登录论坛，传送门：";

    private String[] item1Links = {"http://client-cdn.example/v2/Client.apk"
            , "https://goo.gl/1oKUeJ"
            , "http://agmbet.com/"
            , "https://forum.example/forum.php?mod=viewthread&tid=40144&extra=page%3D1"
            , "https://www.ebetapp.com/l8"};

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        initDatas();
        mView.showInitDatas(lv0ModelDatas);
    }

    public void initDatas() {
        // Guarded so that a repeated onViewCreate reuses the existing models instead of building
        // them again.
        if (lv0ModelDatas == null && lv1ModelDatas == null) {
            lv0ModelDatas = new ArrayList<>(5);
            lv1ModelDatas = new ArrayList<>(5);

            for (int i = 0; i < 5; i++) {
                MobileBetLv0Model lv0Model = new MobileBetLv0Model(item0Images[i], item0Titles[i]);
                // Only the first row gets the tip and the rest get an empty string; the fourth
                // row, index 3, shows the forum prompt in place of the second download label.
                MobileBetLv1Model lv1Model = new MobileBetLv1Model(item1Titles[i], (i == 0 ? tips : ""), imageQR[i], 0
                        , "下载方式一", item1DownloadDes0, (i == 3 ? item1DownloadDes1_0 : "下载方式二"), item1DownloadDes1, item1Links[i]);
                lv0Model.addSubItem(lv1Model);
                lv0ModelDatas.add(lv0Model);
                lv1ModelDatas.add(lv1Model);
            }
        }
    }
}
