/*
 * Pairs the demo presenter, which is asked to load news, with its view, which receives the loaded
 * News list to display.
 */
package com.welvarix.php.youle.ui.module.app.demo;

import com.welvarix.php.youle.data.source.entity.demo.News;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

import java.util.List;

public interface DemoContract {

    interface MyPresenter extends Presenter<View> {
        void  loadNews();
    }

    interface View extends LoadDataView {
        void showNews(List<News> newses);
    }
}
