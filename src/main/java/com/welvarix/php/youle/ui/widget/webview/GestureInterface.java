package com.welvarix.php.youle.ui.widget.webview;

/**
 * Callback for a vertical fling; only the Y distance is passed.
 */
public interface GestureInterface {

    /**
     * 滑动动画
     * @param distanceY 滑动方向
     */
    void onFling(float distanceY);
}
