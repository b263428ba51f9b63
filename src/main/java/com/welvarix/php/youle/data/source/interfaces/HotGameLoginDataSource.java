package com.welvarix.php.youle.data.source.interfaces;

import com.welvarix.php.youle.data.source.entity.homepage.HotGameLoginRequest;

/**
 * 热门游戏登录
 */
public interface HotGameLoginDataSource {
    void getHotGameFreeLogin(HotGameLoginRequest request);

    /**
     * The login variant adds extras for the result event beyond the shared request object.
     */
    void getHotGameLogin(HotGameLoginRequest request, String extras);
}
