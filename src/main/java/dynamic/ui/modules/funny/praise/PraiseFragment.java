/*
 * Shows who praised a circle as a wrapping row of avatars, with a button that toggles the current
 * user's praise. newInstance stores the circle id, the current user's id and the user's avatar
 * path. initViewsAndEvents requests the list, and renderPraieList redraws it both for the first
 * load and after each praise change. isPraise picks the button label, and isOnClick blocks repeat
 * toggles until renderPraieList or changeOnClick re-arms it. The host must implement Listener to
 * receive the praise count.
 */
package dynamic.ui.modules.funny.praise;

import activity.MyMomentsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenix.R;

import dynamic.data.entity.PraiseCircleList;
import dynamic.data.local.MomentCommonLocalDataSource;
import dynamic.di.PresenterInjection;
import dynamic.ui.base.BaseLazyFragment;

import java.util.Iterator;

import utils.Utils;

import view.LinebreakLayout;
import view.LoginTipDialog;
import view.RoundImageView;

public class PraiseFragment extends BaseLazyFragment<PraieContract.MyPresenter> implements PraieContract.MyView {


    /**
     * Taken from the host context in onAttach; it receives the count on every renderPraieList.
     */
    private Listener mListener;
    /*
     * 线性布局
     * */
    private LinebreakLayout linebreakLayout;
    private TextView praiseTv;
    /**
     * 点赞root
     */
    private LinearLayout praise_root;
    /**
     * 当前用户是否点过赞
     */
    private boolean isPraise = false;
    /**
     * 点击事件点击一次之后，再点击就无效
     */
    private boolean isOnClick = true;

    /**
     * circleId and userid must be decimal integer strings, because both are later parsed with
     * Integer.parseInt.
     */
    public static PraiseFragment newInstance(String circleId, String userid, String headPicPath) {

        PraiseFragment fragment = new PraiseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("circleId", circleId);
        bundle.putString("userid", userid);
        bundle.putString("headPicPath", headPicPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PraiseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Attaching fails with ClassCastException if the host does not implement Listener, so
            // the fragment never runs without a count receiver.
            mListener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected PraieContract.MyPresenter generatePresenter() {
        return PresenterInjection.getInstance().providePraiePresenter(getApp());
    }

    @Override
    protected View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.praise_fragment, container, false);
        linebreakLayout = (LinebreakLayout) root.findViewById(R.id.linear_praise);
        praise_root = (LinearLayout) root.findViewById(R.id.praise_root);
        praiseTv = (TextView) praise_root.findViewById(R.id.praise_tv);
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        final int circleId = Integer.parseInt(getArguments().getString("circleId"));
        mPresenter.getPraiseList(circleId);
        // Hidden until the first renderPraieList shows it, so the toggle is not offered before the
        // praise state is known.
        praise_root.setVisibility(View.GONE);
        // Login state is read on each click.
        praise_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = MomentCommonLocalDataSource.getInstance(getContext().getApplicationContext()).isLogin();

                if (isLogin) {
                    // The checks run in order: login, pending request, speak permission, then
                    // praise permission. Both permission failures return before isOnClick is
                    // cleared, so the button stays usable.
                    if (isOnClick) {
                        if (!MomentCommonLocalDataSource.getInstance(getApp()).isCanSpeak()) {
                            showErrorToast(R.string.prohibition_tip);
                            return;
                        }
                        if (!MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isCanPraise()) {
                            showErrorToast(R.string.disable_praise);
                            return;
                        }
                        // Cleared before the request so taps during the round trip are ignored.
                        // renderPraieList on success, or changeOnClick on failure, sets it back.
                        isOnClick = false;
                        if (isPraise) {
                            mPresenter.unPraiseDiveCircle(circleId);
                        } else {
                            mPresenter.PraiseDiveCircl(circleId);
                        }
                    }
                } else {
                    LoginTipDialog.getInstance(getContext(), getString(R.string.tip_login)).showDialog();
                }
            }
        });

    }


    @Override
    public void renderPraieList(PraiseCircleList praiseViewModel, String TYPE) {
        // The list passed in is edited in place. After a praise, the current user is appended
        // locally with their stored avatar instead of being fetched again, e.g. 3 users become 4
        // and the count shows 4.
        final int userid = Integer.parseInt(getArguments().getString("userid"));
        String mPicPath = getArguments().getString("headPicPath");
        linebreakLayout.removeAllViews();
        praise_root.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(TYPE)) {
            if (TextUtils.equals(TYPE, "praiseDiveCircle")) {
                //对象中包含头像和id数据，直接在前端加入list尾部，手动让点赞数加1，就不用再次网络请求
                PraiseCircleList.PraiseCircle praiseCircle = new PraiseCircleList.PraiseCircle();
                praiseCircle.setHeadPicPath(mPicPath);
                praiseCircle.setUserID(userid);
                praiseViewModel.getUsers().add(praiseCircle);
            } else if (TextUtils.equals(TYPE, "unPraiseDiveCircle")) {
                // The iterator allows removal during the walk; every entry matching the current
                // user's id is removed, and isPraise is cleared.
                Iterator<PraiseCircleList.PraiseCircle> iterator = praiseViewModel.getUsers().iterator();
                while (iterator.hasNext()) {
                    PraiseCircleList.PraiseCircle praiseCircle = iterator.next();
                    if (userid == praiseCircle.getUserID()) {
                        iterator.remove();
                        isPraise = false;
                    }
                }
            }
        }

        mListener.showPraiseCount(praiseViewModel.getUsers().size());
        // Rebuilds one avatar per user after the removeAllViews above. Meeting the current user's
        // id sets isPraise, which then picks the button icon and label.
        for (int i = 0; i < praiseViewModel.getUsers().size(); i++) {
            View itemView = View.inflate(getActivity(), R.layout.funny_item_linebreak, null);

            RoundImageView avatarView = (RoundImageView) itemView.findViewById(R.id.img_sharevisibilty);
            final int userID = praiseViewModel.getUsers().get(i).getUserID();
            if (userid == userID) {
                isPraise = true;
            }

            String headPicPath = praiseViewModel.getUsers().get(i).getHeadPicPath();
            Utils.DisplayImage(headPicPath, avatarView);
            linebreakLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping an avatar opens that user's moments page, passing the id as a
                    // string.
                    Intent intent = new Intent(getActivity(), MyMomentsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("userId", userID + "");
                    startActivity(intent);
                }
            });
        }
        // The label reads "取消点赞" (cancel praise) when the user is in the list, and "点赞" (praise)
        // otherwise.
        if (isPraise) {
            Drawable praiseIcon = getContext().getResources().getDrawable(R.drawable.funny_praise);
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(praiseIcon, null, null, null);
            praiseTv.setText("取消点赞");
        } else {
            Drawable praiseIcon = getContext().getResources().getDrawable(R.drawable.funny_list_praise);
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(praiseIcon, null, null, null);
            praiseTv.setText("点赞");
        }
        // Re-arms the toggle once the list has been redrawn.
        isOnClick = true;
    }

    @Override
    public void changeOnClick() {
        isOnClick = true;
    }

    /**
     * Lets the host show the number of praises each time the list is redrawn.
     */
    public interface Listener {
        void showPraiseCount(int count);
    }
}
