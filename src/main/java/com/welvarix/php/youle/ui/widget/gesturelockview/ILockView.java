package com.welvarix.php.youle.ui.widget.gesturelockview;

import android.content.Context;
import android.view.View;

/**
 * 九宫格解锁View 接口
 * 1. 是否正在手指触摸 2、手指抬起密码正确 3、手指抬起密码错误
 *
 */

public interface ILockView {

    /**
     * Implementations keep one of these in their current state and pick what to draw from it.
     */
    int NO_FINGER = 0;//三个状态当前viewl显示的是什么 2,抬起 手指密码正确，3：抬起 手指 密码错误 1：按住手， 显示其他的view
    int FINGER_TOUCH = 1;
    int FINGER_UP_MATCHED = 2;
    int FINGER_UP_UN_MATCHED = 3;

    /**
     * The shown implementations return themselves, so the caller can add the lock object straight
     * into a layout.
     */
    View getView();

    /**
     * Returns a fresh view of the same type, so one prototype can produce a view for every cell.
     */
    View newInstance(Context context);

    void onFingerTouch();

    void onFingerUpMatched();

    void onFingerUpUnmatched();

    void onNoFinger();
}
