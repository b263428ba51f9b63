package com.welvarix.php.youle.data.source.interfaces;

/**
 * 在线支付
 */
public interface OnlinePayUrlDataSource {


    /**
     * Type selects the payment URL; the URL is not returned here.
     */
    void getOnlinePayUrl(String type);
}
