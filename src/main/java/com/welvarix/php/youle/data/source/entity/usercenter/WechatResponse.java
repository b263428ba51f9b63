/*
 * Holds one wechatImg string; its setter names the parameter url but stores it unchanged.
 */
package com.welvarix.php.youle.data.source.entity.usercenter;

public class WechatResponse {
    private String wechatImg;

    public String getWechatImg() {
        return wechatImg;
    }

    public void setWechatImg(String url) {
        wechatImg = url;
    }
}
