/*
 * Callbacks a presenter can make on its view: stop refreshing, get the context or application, and
 * show login prompts.
 */
package com.welvarix.php.youle.ui.base;

import android.content.Context;

import com.welvarix.php.youle.AppApplication;

public interface BaseView{

    void stopSwipeRefresh();

    Context getContext();

    AppApplication getApp();

    void showCompulsoryLoginTipWindow(String msg, Context context);

    void showLoginTipWindow(String s);

}
