/*
 * Base fragment that inflates the shared activity_base layout: a title bar with several buttons
 * plus a content container that subclasses fill through addView. Title-bar clicks are routed to
 * this fragment's own onClick, which is empty here, so handling them means overriding it. The
 * helpers show, hide or relabel title-bar widgets and are only usable after onCreateView has bound
 * the fields. The progress dialog helpers post to the UI thread, and onPause dismisses the dialog.
 */
package dynamic.ui.modules.player;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenix.R;

import utils.Utils;

import view.HikerDialog;

public class PlayerBaseFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView mButtonClose;
    /**
     * Public widget fields can be changed directly from outside once onCreateView has run; before
     * that they are null.
     */
    public TextView mButtonLeft;
    public TextView mButtonRight;
    public ImageView mButtonAdd;
    public ImageView mButtonMap;
    private TextView mTextViewTitle;
    private LinearLayout mViewEdit;
    private ImageView mButtonRightSelect;
    public View mLayoutTitle;
    public ImageView mButtonSeach;
    private ImageView img_right;
    private TextView tv_right;
    private LinearLayout linear_base_content;
    public ImageView mButtonChat;
    /**
     * Root view returned from onCreateView.
     */
    protected View baseView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        baseView = inflater.inflate(R.layout.activity_base, container, false);
        linear_base_content = (LinearLayout) baseView
                .findViewById(R.id.linear_base_content);
        mLayoutTitle = baseView.findViewById(R.id.layout_basetitle);
        mTextViewTitle = (TextView) baseView
                .findViewById(R.id.text_title);
        mButtonRightSelect = (ImageView) baseView
                .findViewById(R.id.img_base_rightselect);
        mButtonRight = (TextView) baseView
                .findViewById(R.id.tw_base_right);
        mButtonLeft = (TextView) baseView
                .findViewById(R.id.tw_base_left);
        mButtonClose = (ImageView) baseView
                .findViewById(R.id.img_base_close);
        mButtonSeach = (ImageView) baseView
                .findViewById(R.id.img_base_select);
        mButtonChat = (ImageView) baseView
                .findViewById(R.id.img_base_chat);
        mButtonAdd = (ImageView) baseView
                .findViewById(R.id.img_base_add);
        mButtonMap = (ImageView) baseView
                .findViewById(R.id.img_base_map);
        mViewEdit = (LinearLayout) baseView
                .findViewById(R.id.view_base_edittext);
        img_right = (ImageView) baseView.
                findViewById(R.id.img_right);
        tv_right = (TextView) baseView.
                findViewById(R.id.tv_right);
        // Every view bound here must exist in activity_base, or a null from findViewById throws
        // when its listener is set. mButtonLeft gets no listener.
        mButtonClose.setOnClickListener(this);
        mButtonSeach.setOnClickListener(this);
        mButtonRight.setOnClickListener(this);
        mButtonAdd.setOnClickListener(this);
        mButtonChat.setOnClickListener(this);
        mButtonMap.setOnClickListener(this);
        mViewEdit.setOnClickListener(this);
        mButtonRightSelect.setOnClickListener(this);
        img_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        return baseView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns a new PlayerFragment, not an instance of this class.
     */
    public static PlayerFragment newInstance() {
        return new PlayerFragment();
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * linear_base_content is null until onCreateView runs, so calling this earlier throws.
     */
    public void addView(View view) {
        linear_base_content.addView(view);
    }

    /*
  隐藏左侧按钮
   */
    public void hiddenLeftButton(boolean isHidden) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        if (isHidden) {
            mButtonClose.setVisibility(View.GONE);
        } else {
            mButtonClose.setVisibility(View.VISIBLE);
        }
    }

    /*
    隐藏添加按钮
     */
    public void hiddenRightAddButton(boolean isHidden) {
        if (isHidden) {
            mButtonAdd.setVisibility(View.GONE);
        } else {
            mButtonAdd.setVisibility(View.VISIBLE);
        }
    }

    /*
  隐藏标题栏
   */
    public void hiddenTitleLayout(boolean isHidden) {
        // true hides the title bar.
        if (isHidden) {
            mLayoutTitle.setVisibility(View.GONE);
        } else {
            mLayoutTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题名称
     */
    public void setTitleText(String title) {
        mTextViewTitle.setText(title);
    }

    /**
     * 设置MainTitle标题右侧图标样式
     */
    @SuppressWarnings("deprecation")
    public void setTitleDrawableRight(int drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; unset bounds would leave it with no size.
        if (mTextViewTitle != null) {
            Drawable right = getResources().getDrawable(drawable);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            mTextViewTitle.setCompoundDrawables(null, null, right, null);
        }
    }

    /**
     * 设置右侧图片按钮背景
     */
    public void setRightButtonBg(int id) {
        // Targets img_right, while the similarly named setRigthButtonBg targets mButtonAdd. This
        // one has no null check, so it throws before onCreateView.
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(id);
    }

    /**
     * 设置右侧文字按钮文字
     */
    public void setRigthButtonText(String text) {
        // The null check makes this a no-op before onCreateView.
        if (mButtonRight != null) {
            mButtonRight.setVisibility(View.VISIBLE);
            mButtonRight.setText(text);
        }
    }

    /**
     * 设置左侧文字按钮文字
     */
    public void setLeftButtonText(String text) {
        if (mButtonLeft != null) {
            mButtonLeft.setVisibility(View.VISIBLE);
            mButtonLeft.setText(text);
        }
    }

    /**
     * 设置右侧图标按钮背景
     */
    public void setRigthButtonBg(int id) {
        if (mButtonAdd != null) {
            mButtonAdd.setVisibility(View.VISIBLE);
            mButtonAdd.setImageResource(id);
        }
    }

    // 显示等待进度条
    public void showProgressDialog() {
        // Posting to the UI thread lets this be called from any thread. getActivity() is null once
        // the fragment is detached, so calling then throws.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HikerDialog.getInstance(getActivity())
                        .showProgressDialog(getActivity());
            }
        });
    }

    // 隐藏等待进度条
    public void disMissProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HikerDialog.getInstance(getActivity()).dismissProgressDialog();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // A progress dialog shown from this fragment is closed whenever the fragment pauses.
        disMissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Show message
     */
    public void showToast(String msg) {
        // A null message is ignored.
        if (msg != null) {
            Utils.showToast(msg, getActivity());
        }
    }

}
