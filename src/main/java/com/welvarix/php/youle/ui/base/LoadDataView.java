/*
 * Adds loading dialog, toast, login-state, role and visibility calls to the base view, for screens
 * that show progress while loading.
 */
package com.welvarix.php.youle.ui.base;

/**
 * 弹出加载框的基础View
 */
public interface LoadDataView extends BaseView {

    void showLoading();

    void hideLoading();

    void showErrorToast(String errorMsg);

    void showErrorToast(int errorMsgId);

    void showSuccessToast(String successMsg);

    void showSuccessToast(int successMsgId);

    /*** 得到用户角色**/
    String getUserRole();

    /*** 是否已经登陆*/
    boolean isLogined(boolean isShowLoginTipWindow);

    boolean isShowing();

    }
