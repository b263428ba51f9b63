/*
 * Comment tab for one circle. It lists comments in a pull-to-refresh XListView and posts new
 * comments or replies from an input box. Loading, posting and deleting go through the injected
 * presenter, which calls back into this class's view methods. mPageNum tracks the last page shown
 * so that load-more can ask for the next one. Tapping a comment opens an action sheet to reply or,
 * for the user's own comments, to delete. The host activity must implement Listener to receive
 * comment counts.
 */
package dynamic.ui.modules.funny.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvenix.R;

import dynamic.data.entity.Comment;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.di.PresenterInjection;
import dynamic.ui.base.BaseLazyFragment;

import java.util.List;

import utils.GlobalCache;

import view.ActionSheetDialog;
import view.LoginTipDialog;
import view.pulltorefresh.XListView;

public class CommentFragment extends BaseLazyFragment<CommentContract.MyPresenter> implements CommentContract.MyView {
    private XListView mListView;
    private EditText commontContentEt;
    private TextView sendTv;
    /**
     * Last page shown. It is reset to 1 when a first page renders and goes up only when a
     * load-more returns rows.
     */
    private int mPageNum = 1;
    private CommentAdapter mAdapter;
    private String circleId;
    /**
     * Set by the reply action and sent with the next submission. clearComment empties only the
     * text, so this value stays set.
     */
    private String mReplyUserId;
    private Listener mListener;

    public interface Listener {
        void showCommentCount(int cmtCount);
    }

    public static CommentFragment newInstance(String circleId) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommentContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideCommentPresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.comment_fragment, container, false);
        mListView = (XListView) root.findViewById(R.id.listview);
        commontContentEt = (EditText) root.findViewById(R.id.input_content_et);
        sendTv = (TextView) root.findViewById(R.id.send_tv);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails at attach time if the host does not implement Listener.
            // CommentActivity does.
            mListener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        circleId = getArguments().getString("circleId");
        // The first page is requested as soon as views are set up, before the pull listeners are
        // attached.
        mPresenter.getComments(circleId, mPageNum);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);

        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh(XListView v) {
                mPresenter.getComments(circleId, 1);
            }

            @Override
            public void onLoadMore(XListView v) {
                // Asks for the next page without changing mPageNum: with mPageNum 2 it requests
                // page 3. The count moves only when renderMoreComments gets rows, so a failed or
                // empty load-more asks for the same page again.
                mPresenter.getComments(circleId, (mPageNum + 1));
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter != null) {
                    // Subtracting 1 turns the list position into an adapter index, because the
                    // list's first position is not a comment row.
                    final Comment.CmtsBean comment = mAdapter.getDatas().get(position - 1);
                    ActionSheetDialog sheetDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                            .addSheetItem("回复", ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            mReplyUserId = comment.getUserID();
                                            commontContentEt.setHint("回复" + "@" + comment.getCmtUser().getNickname() + ":");
                                            commontContentEt.requestFocus();
                                        }
                                    });
                    // Delete is offered only when the comment's author ID equals the logged-in
                    // user's ID.
                    if (TextUtils.equals(comment.getUserID(), GlobalCache.getInstance().getUserId())) {
                        sheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        mPresenter.deleteComment(comment.getDiveCircleID(), comment.getCommentID());
                                    }
                                });
                    }
                    sheetDialog.show();
                }
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: logged in, not muted, allowed to comment, then non-empty
                // text. The first check that fails shows its message and nothing is sent.
                boolean isLogin = MomentCommonLocalDataSource.getInstance(getContext().getApplicationContext()).isLogin();
                if (isLogin) {
                    boolean canSpeak = MomentCommonLocalDataSource.getInstance(getActivity().getApplicationContext()).isCanSpeak();
                    if (!canSpeak) {
                        showErrorToast("您已被禁言，请联系在线客服");
                    } else {
                        boolean canComment = MomentCommonLocalDataSource.getInstance(getContext().getApplicationContext()).isCanComment();
                        if (!canComment) {
                            showErrorToast(getString(R.string.disable_comment));
                        } else {
                            // Trimming makes whitespace-only input count as empty.
                            String commontContent = commontContentEt.getText().toString().trim();
                            if (TextUtils.isEmpty(commontContent)) {
                                showErrorToast("请输入评论内容");
                            } else {
                                mPresenter.submitComments(circleId, commontContent, mReplyUserId);
                            }
                        }
                    }
                } else {
                    LoginTipDialog.getInstance(getContext(), getString(R.string.tip_login)).showDialog();
                }
            }
        });
    }

    @Override
    public void showCommentCount(int cmtCount) {
        if (mListener != null) {
            mListener.showCommentCount(cmtCount);
        }
    }

    @Override
    public void renderComments(List<Comment.CmtsBean> cmts) {
        // A null list leaves the current adapter. Otherwise a new adapter replaces the list,
        // dropping any appended pages.
        if (cmts != null) {
            mAdapter = new CommentAdapter(cmts);
            mListView.setAdapter(mAdapter);
            mPageNum = 1;
        }

    }

    @Override
    public void stopRefresh() {
        mListView.stopRefresh();
    }

    @Override
    public void clearComment() {
        commontContentEt.setText(null);
    }

    @Override
    public void renderMoreComments(List<Comment.CmtsBean> cmts) {
        if (cmts != null && !cmts.isEmpty()) {
            // Relies on mAdapter having been created by an earlier renderComments.
            mAdapter.addDatas(cmts);
            mPageNum += 1;
        } else {
            // A null or empty page hides the footer, so no further load-more prompt is shown.
            mListView.getmFooterView().setVisibility(View.GONE);
        }
    }

    @Override
    public void stopLoadMore() {
        mListView.stopLoadMore();
    }

    @Override
    public void removeComment(String commentId) {
        if (mAdapter != null) {
            // Scans from the end and removes only the first matching entry it meets, then stops.
            for (int i = mAdapter.getDatas().size() - 1; i >= 0; i--) {
                Comment.CmtsBean cmts = mAdapter.getDatas().get(i);
                if (TextUtils.equals(cmts.getCommentID(), commentId)) {
                    mAdapter.getDatas().remove(i);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
