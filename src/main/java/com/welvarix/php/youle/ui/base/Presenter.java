package com.welvarix.php.youle.ui.base;

/**
 * 描述：请求数据基础展示类
 *
 */
public interface Presenter<V extends BaseView> {

    /**
     * BaseLazyFragment calls onViewCreate after attachView, and onViewDestroy before detachView.
     */
    void onViewCreate();//视图创建时，做操作

    void onViewPause();//视图暂停时，做操作

    void onViewResume();//视图恢复时，做操作

    void onViewDestroy();//视图销毁时，做操作

    void attachView(V view);//连接视图对象

    void detachView();//断开视图对象

    void onRefreshData();//刷新数据的方法
}
