/*
 * Defines the two halves of the game detail screen. The presenter loads the header data, paged
 * comments, praise state and deposit quota, and handles posting and deleting comments. It passes
 * each result back through the MyView callbacks, such as render methods for the header, praise and
 * comments, and praiseChanged for the outcome of a praise toggle.
 */
package dynamic.ui.modules.game.detail;

import dynamic.data.entity.Comment;
import dynamic.data.entity.PraiseCircleList;
import dynamic.data.entity.SpecialCircle;
import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

import java.util.List;

public interface GameDetailContract {

    interface MyView extends LoadDataView {

        void renderPraiseView(List<PraiseCircleList.PraiseCircle> praiseCircles);

        void renderHeaderView(SpecialCircle.DatasBean data);

        void renderComments(List<Comment.CmtsBean> cmtList);

        void renderMoreComments(List<Comment.CmtsBean> cmtList);

        void clearComment();

        void praiseChanged(boolean isSuccess);

        void removeComment(String commentID);

        void stopLoadMore();

        void accordingToDepositQuotaOperating(float flag);

    }

    interface MyPresenter extends Presenter<MyView> {

        int getDepositLimitType();

        int getDepositLimitQuota();

        void getDepositQuota();

        void getDetailData(String circleId);

        void getComments(String circleId, int page);

        void submitComments(String circleId, String commentMsg, String replyUserId);

        /**
         * The praise calls take the circle id as an int, while the other calls take it as a
         * String, so callers must convert between them.
         */
        void praiseDiveCircl(int circleId);

        void unPraiseDiveCircle(int circleId);

        void deleteComment(String circleId, String cmtId);
    }
}
