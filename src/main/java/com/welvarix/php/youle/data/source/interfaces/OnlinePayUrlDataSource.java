package com.welvarix.php.youle.data.source.interfaces;

/**
 * 在线支付
 */
public interface OnlinePayUrlDataSource {


    /**
     * The extras come back with the result event; the URL is not returned here.
     */
    void getOnlinePayUrl(String extras);
}
