package com.welvarix.php.youle.data.source.interfaces;

public interface JiuAnDataSource {

    /**
     * The extras are not sent; they come back with the result event.
     */
    void getJiuAnInfo(String extras);
}
