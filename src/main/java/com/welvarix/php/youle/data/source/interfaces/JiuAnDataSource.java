package com.welvarix.php.youle.data.source.interfaces;

public interface JiuAnDataSource {

    /**
     * Takes the login name explicitly rather than reading a stored one.
     */
    void getJiuAnInfo(String loginName);
}
