/*
 * Callback contract a host app implements to handle chat-screen button and goods-card clicks and
 * to choose default or custom button actions.
 */
package org.weldania.lib.xmpp.apis;

public interface KFCallBack {

    void OnChatActivityTopRightButtonClicked();

    Boolean useTopRightBtnDefaultAction();

    Boolean userSelfFaqAction();

    void OnFaqButtonClicked();

    void OnECGoodsImageViewClicked(String imgUrl);

    void OnECGoodsTitleDetailClicked(String title);

    void OnECGoodsPriceClicked(String price);

    void OnEcGoodsInfoClicked(String goodsInfo);
}
