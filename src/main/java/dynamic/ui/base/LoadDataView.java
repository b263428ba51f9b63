package dynamic.ui.base;

/**
 * define a common LoadDataView interface
 */

public interface LoadDataView extends base.BaseView {


   /** show loading view */
    void showLoading();

    /** dismiss loading view*/
    void hideLoading();

    /** show error information  toast */
    void showErrorToast(String errorMsg);
    /** show error information  toast */
    void showErrorToast(int errorMsgId);

}
