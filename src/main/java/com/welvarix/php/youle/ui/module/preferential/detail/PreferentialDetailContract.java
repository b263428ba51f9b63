/*
 * Defines the two sides of the detail screen. The presenter loads the detail data and the first
 * and later comment pages, and submits comments. The view renders each detail field and each
 * comment page, reports the current id and shows or hides comment input.
 */
package com.welvarix.php.youle.ui.module.preferential.detail;

import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryResponse;
import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface PreferentialDetailContract {
    interface MyPresenter extends Presenter<View> {
        void loadInitDetailData(int preferentialId);
        void loadCommentInitData(int preferentialId);
        /**
         * The fragment's paging stays in its loading state until renderMoreData or
         * renderLoadMoreFailed is called back.
         */
        void loadCommentMoreData(int preferentialId);
        void commentSubmit(int advertId,String content);
    }

    interface View extends LoadDataView {
        void renderStartAndEndDate(String start, String end);

        void renderImage(String url);

        void renderContent(String content);

        /**
         * Appends a page to the existing list, while renderInitData replaces the list or creates
         * it.
         */
        void renderMoreData(PreferentialCommentQueryResponse commentQueryResponse);

        void renderInitData(PreferentialCommentQueryResponse commentQueryResponse);

        void renderLoadMoreFailed();

        int getPreferentialId();

        /**
         * In the fragment, false hides the whole input panel, not just the send button.
         */
        void showCommentInput(boolean hasPermission);

        void clearCommentContent();

        void renderTitle(String title);

        void renderSummary(String summary);
    }
}
