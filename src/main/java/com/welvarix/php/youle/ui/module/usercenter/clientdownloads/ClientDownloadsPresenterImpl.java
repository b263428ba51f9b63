/*
 * Builds the fixed list of downloadable clients from five parallel arrays, where index i of each
 * array describes the same platform. It hands the list to the view as soon as the view is created.
 * Each entry becomes a header model with one child holding its QR code image and download link.
 */
package com.welvarix.php.youle.ui.module.usercenter.clientdownloads;

import com.welvarix.php.youle.ui.base.BasePresenter;
import com.welvarix.youle.R;

import java.util.ArrayList;
import java.util.List;

public class ClientDownloadsPresenterImpl extends BasePresenter<ClientDownloadsContract.View> implements
        ClientDownloadsContract.ClientDownloadsPresenter {
    //下载客户端平台图标
    private int[] platformImgResIds = new int[]{
            R.drawable.dt,
            R.drawable.ag,
            R.drawable.ag,
            R.drawable.ebet
    };
    //下载客户端平台名称
    private String[] platforms = new String[]{
            "DT客户端",
            "AG真人客户端",
            "AG捕鱼客户端",
            "EBET客户端"
    };
    //小图标
    private int[] smallImgResIds = new int[]{
            0,// 不显示小图标
            R.drawable.ag_live,// 显示小图标
            R.drawable.ag_fish,// 显示小图标
            0// 不显示小图标
    };
    //二维码图片
    private int[] qrCodeImgResIds = new int[] {
            R.drawable.dt_qrcode,
            R.drawable.ag_live_qrcode,
            R.drawable.ag_fish_qrcode,
            R.drawable.ebet_qrcode
    };
    //下载链接
    private String[] downloadLinks = new String[]{
            "http://down.dreamtech.asia/YOULE/android.html",
            "http://agmbet.com",
            "http://hunter2.agmjs.com/",
            "https://www.ebetapp.com/ul"
    };
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        mView.renderDatas(initDatas());
    }

    private List<ClientDownloadsRvLv0Model> initDatas(){
        List<ClientDownloadsRvLv0Model> models = new ArrayList<>();
        // The bound of 4 must match the length of every array above, so adding a platform means
        // extending all five.
        for (int i = 0; i < 4; i++) {
            ClientDownloadsRvLv0Model lv0Model = new ClientDownloadsRvLv0Model(
                    platformImgResIds[i],platforms[i],smallImgResIds[i]!=0,smallImgResIds[i]
            );
            ClientDownloadsRvLv1Model lv1Model = new ClientDownloadsRvLv1Model(
                    qrCodeImgResIds[i],downloadLinks[i]
            );
            lv0Model.addSubItem(lv1Model);
            models.add(lv0Model);
        }
        return models;
    }
}
