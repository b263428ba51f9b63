package dynamic.ui.base;

/**
 * MVP model base presenter interface, and all other presenter implementations should extend this.
 */
public interface Presenter<V extends base.BaseView> {

    /**
     * Presenter lifeCycle method
     *
     */
    void onViewCreate();

    /**
     * Presenter lifeCycle method
     *
     */
    void onViewResume();

    /**
     * Presenter lifeCycle method
     */
    void onViewPause();

    /**
     * Presenter lifeCycle method
     */
    void onViewDestroy();

    /**
     * Attaches a view to the presenter
     *
     * @param View
     */
    void attachView(V View);

    /**
     * Detaches a view from the presenter
     */
    void detachView();

    /**
     * Called from BaseFragment.onSwipeRefresh. The base fragments call attachView before
     * onViewCreate, and onViewDestroy before detachView.
     */
    void onRefreshData();
}
