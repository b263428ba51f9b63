/*
 * Shows one preferential item: a list header with title, summary, date range, image, HTML content
 * and comment count sits above a paged comment list, with a comment input panel below.
 * initViewsAndEvents inflates the header, then asks the presenter for the detail and the first
 * comment page. The presenter answers through the render methods. The header is only attached when
 * renderInitData first gets a non-null response, and a null response hides the list. Paging runs
 * from onLoadMoreRequested to the presenter and back into renderMoreData or renderLoadMoreFailed.
 * The id is read from the "id" argument each time it is needed.
 */
package com.welvarix.php.youle.ui.module.preferential.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.php.youle.data.source.entity.Preferential.PreferentialCommentQueryResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.php.youle.ui.widget.CustomLoadMoreView;
import com.welvarix.php.youle.utils.GLogger;
import com.welvarix.youle.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Date;

import view.FaceRelativeLayout;

public class PreferentialDetailFragment extends BaseFragment<PreferentialDetailContract.MyPresenter> implements PreferentialDetailContract.View
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.preferential_detail_comment_rv)
    RecyclerView preferentialDetailCommentRv;
    /**
     * The header lives outside the fragment layout, so its child views are found by hand below
     * rather than bound by annotation.
     */
    private View rvHeaderView;
    /**
     * Stays null until the first non-null renderInitData. Until then, paging and failure callbacks
     * do nothing.
     */
    private PreferentialDetailCommentAdater mCommentAdapter;
    TextView preferentialSubItemTitleTv;
    TextView preferentialSubItemSummaryTv;
    TextView preferentialDetailStartTimeTv;
    ImageView preferentialDetailImageIv;
    TextView tvCommentNum;
    WebView mContentWv;
    @BindView(R.id.et_sendmessage)
    EditText preferentialDetailCommentInputEt;
    @BindView(com.fenvenix.R.id.FaceRelativeLayout)
    FaceRelativeLayout faceRelativeLayout;

    /**
     * The id goes into the arguments bundle, so it survives fragment recreation. Every later read
     * uses the same "id" key with a default of 0.
     */
    public static PreferentialDetailFragment newInstance(int id) {
        GLogger.i("PreferentialDetailFragment", id+"");
        PreferentialDetailFragment fragment = new PreferentialDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_preferential_detail;
    }

    @Override
    protected String getPageName() {
        return "preferentialDetail";
    }

    @Override
    protected PreferentialDetailContract.MyPresenter generatePresenter() {
        return PresenterInjection.providePreferentialDetailPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Inflated with no parent because the adapter attaches it as a header later.
        rvHeaderView = getActivity().getLayoutInflater().inflate(R.layout.fragment_preferential_detail_rv_header, null);
        preferentialSubItemTitleTv = (TextView) rvHeaderView.findViewById(R.id.preferential_sub_item_title_tv);
        preferentialSubItemSummaryTv = (TextView) rvHeaderView.findViewById(R.id.preferential_sub_item_summary_tv);
        preferentialDetailStartTimeTv = (TextView) rvHeaderView.findViewById(R.id.preferential_detail_start_time_tv);
        mContentWv = (WebView) rvHeaderView.findViewById(R.id.preferential_detail_content_wv);
        preferentialDetailImageIv = (ImageView) rvHeaderView.findViewById(R.id.preferential_detail_image_iv);
        tvCommentNum = (TextView) rvHeaderView.findViewById(R.id.tv_comment_num);
        TextView tvComment = (TextView)rvHeaderView.findViewById(R.id.tv_comment);
        // Tapping the comment label toggles the soft keyboard: it opens it if hidden and hides it
        // if shown.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        mTitleTv.setText(getString(R.string.latest_preferential));
        // Must run after the header views are looked up, since it reads the image view's layout
        // params.
        computeImageWidthAndHeight();
        mPresenter.loadInitDetailData(getArguments().getInt("id",0));
        WebSettings setting = mContentWv.getSettings(); //获取websettings
        setting.setBuiltInZoomControls(false); //隐藏webview缩放按钮
        setting.setUseWideViewPort(true);
        setting.setSupportZoom(false); //禁止缩放
        setting.setDisplayZoomControls(false);  //隐藏缩放按钮
        setting.setLoadWithOverviewMode(true); //自适应屏幕
        mContentWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded in this same WebView rather than handed to another app.
                view.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示处理了url的跳转，否则webview会处理url的跳转。
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch every resource itself.
                return null;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {

            }
        });
        preferentialDetailCommentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each comment row is separated by a thin light-gray divider.
        preferentialDetailCommentRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xfff1f1f1)
                .build());
        // The adapter does not exist yet; it is created when this first page arrives in
        // renderInitData.
        mPresenter.loadCommentInitData(getArguments().getInt("id",0));
    }

    @Override
    public void renderStartAndEndDate(String start, String end) {
        // Both strings must match the millisecond pattern. If either fails to parse, the date line
        // keeps its old text.
        Date startDate = DateUtils.string2Date(start, "yyyy-MM-dd HH:mm:ss.SSS");
        Date endDate = DateUtils.string2Date(end, "yyyy-MM-dd HH:mm:ss.SSS");
        if (startDate != null && endDate != null) {
            String startStr = DateUtils.formatDate(startDate.getTime());
            String endStr = DateUtils.formatDate(endDate.getTime());
            // Both dates are reformatted with hyphens turned into dots and then joined by a single
            // hyphen, under the label on the line above.
            preferentialDetailStartTimeTv.setText(getString(R.string.home_avtive_start_end_time) + "\n"+(startStr.replaceAll("-",".") + "-" + endStr.replaceAll("-",".")));
        }
    }

    @Override
    public void renderImage(String url) {
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.drawable.preferential_sub_list_place_holder)
                .error(R.drawable.preferential_sub_list_place_holder)
                .into(preferentialDetailImageIv);
    }

    @Override
    public void renderContent(String content) {
        // Content must be non-null. With a null base URL, relative links in the HTML have no page
        // to resolve against.
        mContentWv.loadDataWithBaseURL(null,content.toString(), "text/html", "utf-8",null);
    }

    @Override
    public void renderMoreData(PreferentialCommentQueryResponse commentQueryResponse) {
        if (mCommentAdapter != null) {
            // The loading state is ended before anything else, so the footer stops spinning
            // whatever the outcome.
            mCommentAdapter.loadMoreComplete();
            if (commentQueryResponse != null && !commentQueryResponse.getCommentList().isEmpty()) {
                mCommentAdapter.addData(commentQueryResponse.getCommentList());
                // Paging stops once the loaded rows reach the server's total. For example, 20 rows
                // loaded with a commentNumber of 20 ends it.
                if (mCommentAdapter.getData().size() >= commentQueryResponse.getCommentNumber()) {
                    mCommentAdapter.loadMoreEnd();
                }
            } else {
                // A null or empty page also ends paging, so no further requests are made.
                mCommentAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void renderInitData( PreferentialCommentQueryResponse commentQueryResponse) {
        //设置评论人数
        int commentNumber = commentQueryResponse != null ? commentQueryResponse.getCommentNumber() : 0;
        // The count is shown even when the response is null, as "0人评论". The text must contain the
        // "人" separator that setTvRichText splits on.
        setTvRichText(commentNumber+"人评论",tvCommentNum,"人");
        //设置评论列表
        if (commentQueryResponse == null) {
            // Because the header is only added with the adapter, hiding the list here also leaves
            // the detail header unshown.
            preferentialDetailCommentRv.setVisibility(View.GONE);
        } else if (mCommentAdapter == null) {
            mCommentAdapter = new PreferentialDetailCommentAdater(commentQueryResponse.getCommentList());
            mCommentAdapter.openLoadAnimation();
            mCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
            mCommentAdapter.setOnLoadMoreListener(this);
            preferentialDetailCommentRv.setAdapter(mCommentAdapter);
            // The header is added after the adapter is set, and it stays in place when later calls
            // replace the data with setNewData.
            mCommentAdapter.addHeaderView(rvHeaderView);
        } else {
            mCommentAdapter.setNewData(commentQueryResponse.getCommentList());
        }
    }

    @Override
    public void renderLoadMoreFailed() {
        if (mCommentAdapter != null) {
            // The failure state is posted to the list's message queue, so it is applied on the UI
            // thread after any pending work there.
            preferentialDetailCommentRv.post(new Runnable() {
                @Override
                public void run() {
                    mCommentAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    public void showCommentInput(boolean hasPermission) {
        // GONE removes the panel from the layout entirely rather than just hiding it.
        faceRelativeLayout.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearCommentContent() {
        preferentialDetailCommentInputEt.setText(null);
    }

    @OnClick(R.id.iv_back)
    void onBackArrowClicked() {
        finishActivity();
    }

    private void computeImageWidthAndHeight() {
        //计算ImageView的高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) preferentialDetailImageIv.getLayoutParams();
        // Height is derived from the width given in the header layout. For example, a width of 300
        // with a scale of 0.5 gives a height of 150, with any fraction truncated.
        lp.height = (int) (lp.width * UiScaleConstant.PREFERENTIAL_DETAIL_IMAGE_SCALE);
    }

    /**
     * 发送评论
     */
    @OnClick(R.id.btn_send)
    void commentSendBtnClick() {
        // Role and nickname come from the "reqeust_args" preferences file, under the exact keys
        // read below.
        SPUtils sp = new SPUtils(getActivity(), "reqeust_args");

        //判断用户角色
        String userRole = sp.getString("user_role");
        // Agent accounts are refused with a toast before any other check.
        if(!StringUtils.isEmpty(userRole)&&"AGENT".equals(userRole)){
            showErrorToast("您好，代理账号不能操作。");
            return;
        }

        //判断用户昵称
        String userNickName = sp.getString("user_nickname");
        // Users without a nickname are told to set one and no request is sent.
        if(StringUtils.isEmpty(userNickName)){
            showErrorToast(getString(R.string.perfect_nickname_tip));
            return;
        }

        int id = getArguments().getInt("id", 0);
        String commentContent = preferentialDetailCommentInputEt.getText().toString();
        // The text is sent as typed, even if empty; clearing the field is left to
        // clearCommentContent.
        mPresenter.commentSubmit(id, commentContent);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadCommentMoreData(getArguments().getInt("id", 0));
    }

    @Override
    public int getPreferentialId() {
        return getArguments().getInt("id", 0);
    }

    @Override
    public void renderTitle(String title) {
        preferentialSubItemTitleTv.setText(title);
    }

    @Override
    public void renderSummary(String summary) {
        preferentialSubItemSummaryTv.setText(summary);

    }


    /**
     * The separator must occur in text, since a missing separator makes the index -1 and the spans
     * invalid. The text before the separator is red, the rest is gray, and both are 12dp. For
     * example, "5人评论" splits at index 1, so "5" is red and "人评论" is gray.
     */
    public void setTvRichText(String text, TextView tv, String Separator) {
        SpannableString ss = new SpannableString(text);
        int i = text.indexOf(Separator);//人
        int length = text.length();
        ss.setSpan(new TypefaceSpan("default"),0,i, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TypefaceSpan("default"),i,length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true),0,i,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true),i,length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xffff283e),0,i,Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //人前面的数字
        ss.setSpan(new ForegroundColorSpan(0xffb4b4b4),i,length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //人评论
        tv.setText(ss);
    }
}
