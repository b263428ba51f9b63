package com.welvarix.php.youle.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.welvarix.youle.R;

/**
 * The app's load-more footer for list adapters: R.layout.custom_load_more_view, with one child
 * for each of the loading, failed ("tap to retry") and no-more-data states.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.custom_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
