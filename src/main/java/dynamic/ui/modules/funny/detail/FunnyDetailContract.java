/*
 * Pairs the presenter and view roles for the funny detail screen. The presenter loads the item,
 * its likes, paged comments and a deposit quota, and it submits and deletes comments. The view
 * receives the results through its render, change and quota callbacks.
 */
package dynamic.ui.modules.funny.detail;

import dynamic.data.entity.Comment;
import dynamic.data.entity.PraiseCircleList;
import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

import java.util.List;

public interface FunnyDetailContract {

    interface MyPresenter extends Presenter<MyView> {

        void getDetailData(String momentId);

        /**
         * Unlike getDetailData and the comment methods, the like and unlike methods take the
         * moment id as an int.
         */
        void praiseDiveCircl(int momentId);

        void unPraiseDiveCircle(int momentId);

        void getComments(String momentID, int pageNum);

        void submitComments(String momentID, String msg, String replyId);

        void deleteComment(String momentID, String cmtID);

        void getDepositQuota();

        int getDepositLimitType();
        int getDepositLimitQuota();
    }

    interface MyView extends LoadDataView {

        void renderPraiseView(List<PraiseCircleList.PraiseCircle> praiseCircles);

        void renderComments(List<Comment.CmtsBean> cmtBeen);

        void renderMoreComments(List<Comment.CmtsBean> cmtBeen);

        void clearComment();

        void removeComment(String cmtID);

        void stopLoadMore();

        /**
         * The quota arrives here as a float, while the presenter's limit getters return ints.
         */
        void accordingToDepositQuotaOperating(float quota);

        void praiseChanged(boolean isPraised);
    }
}
