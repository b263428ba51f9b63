package base;

/**
 * MVP模式的Presenter的父接口
 */
public interface Presenter<V extends BaseView> {

    /**
     * 绑定视图对象
     *
     * @param view
     */
    void attachView(V view);

    /**
     * 解绑视图对象
     */
    void detachView();

    /**
     * 视图创建时调用
     */
    void onViewCreate();

    /**
     * 视图暂停时调用
     */
    void onViewPause();

    /**
     * 视图恢复时调用
     */
    void onViewResume();

    /**
     * 视图销毁时调用
     */
    void onViewDestroy();

    /**
     * 刷新指定的数据
     */
    void onRefreshData();
}
