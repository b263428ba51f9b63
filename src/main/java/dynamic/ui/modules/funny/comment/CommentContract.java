/*
 * Pairs the comment view and presenter. The presenter loads, submits and deletes comments for a
 * circle. The view renders a first or appended page, stops the refresh or load-more indicator,
 * clears its input, removes one entry and shows the total count.
 */
package dynamic.ui.modules.funny.comment;

import dynamic.data.entity.Comment;
import dynamic.ui.base.LoadDataView;
import dynamic.ui.base.Presenter;

import java.util.List;

public interface CommentContract {

    interface MyView extends LoadDataView {
        void renderComments(List<Comment.CmtsBean> cmts);

        void stopRefresh();

        void clearComment();

        void renderMoreComments(List<Comment.CmtsBean> cmts);

        void stopLoadMore();

        void removeComment(String commentId);

        void showCommentCount(int cmtCount);
    }

    interface MyPresenter extends Presenter<MyView> {
        void getComments(String circleId, int pageNum);

        void submitComments(String circleId, String content, String replyUserId);

        void deleteComment(String circleId, String commentId);
    }
}
