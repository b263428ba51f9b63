package base;

/**
 * 加载数据的视图均要实现的接口
 */
public interface LoadDataView extends BaseView {

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 显示错误信息
     *
     * @param errorMsg 错误信息字符串
     */
    void showErrorToast(String errorMsg);

    /**
     * 显示错误信息
     *
     * @param errorMsgId 错误信息的字符串资源ID
     */
    void showErrorToast(int errorMsgId);


}
