package base;

import android.content.Context;

/**
 * BaseView的父接口
 */
public interface BaseView {

    /**
     * 获取视图的上下文
     *
     * @return
     */
    Context getContext();
}
