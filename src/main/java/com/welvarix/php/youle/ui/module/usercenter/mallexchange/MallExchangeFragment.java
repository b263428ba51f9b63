/*
 * Shows the gift-registration screen. On setup it sets the page title and asks the presenter for
 * the current gift activity, then fills the frame with one of two inflated layouts, depending on
 * which render method the presenter calls. The detail layout loads the activity image with Glide,
 * sizes it to the screen width, formats the end time, shows the summary as HTML, and wires the
 * claim button to the presenter's check. Each render clears the frame first, so repeated calls
 * replace the page and never stack.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvarix.commonlibrary.utils.DateUtils;
import com.welvarix.commonlibrary.utils.DensityUtil;
import com.welvarix.php.youle.data.source.entity.usercenter.GiftsRegistedResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.utils.UiScaleConstant;
import com.welvarix.youle.R;

public class MallExchangeFragment extends BaseFragment<MallExchangeContract.MallExchangePresenter> implements MallExchangeContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl)
    FrameLayout fl;




    public static MallExchangeFragment newInstance() {
        MallExchangeFragment fragment=new MallExchangeFragment();
       return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mall_exchange;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.gift_registration);
        // Starts the first load; the presenter answers with renderNoneGiftsPage or
        // renderGiftsPage, or with an error toast on failure.
        mPresenter.getCanBeRegisteredGifts();

    }

    @Override
    protected MallExchangeContract.MallExchangePresenter generatePresenter() {
        return PresenterInjection.provideMallExchangePresenter(getActivity());
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finishActivity();
    }

    @Override
    public void renderNoneGiftsPage() {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied,
        // and the view takes the frame's default parameters when added.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_none_gifts, null);
        fl.removeAllViews();
        fl.addView(view);
    }

    @Override
    public void renderGiftsPage(GiftsRegistedResponse response) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_gifts_registed, null);
        ImageView ivActivityImg = (ImageView) view.findViewById(R.id.iv_activity_img);
        TextView tvActivityEndTime = (TextView) view.findViewById(R.id.tv_activity_end_time);
        TextView tvClickToCollect = (TextView) view.findViewById(R.id.tv_click_to_collect);
        TextView tvActivityIntroduction = (TextView) view.findViewById(R.id.tv_activity_introduction);

        Glide.with(getActivity()).load(response.getImageUrl()).placeholder(R.drawable.fragment_gifts_registed_holder_bg).into(ivActivityImg);

        int imageWidth = DensityUtil.getScreenW(getActivity());
        // The height is the screen width times the scale constant, with any fraction truncated;
        // for example, a 1080-pixel-wide screen and a scale of 0.5 give 1080 by 540.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth,(int) (imageWidth*UiScaleConstant.MALL_EXCHANGE_IMAGE_SCALE));
        ivActivityImg.setLayoutParams(lp);
        // The pattern prints the year, month and day, each followed by its Chinese unit character.
        tvActivityEndTime.setText("活动截止时间："+DateUtils.formatDateCustom(response.getEndTime(), "yyyy年MM月dd日"));
        tvClickToCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming runs the presenter's check with the gift id stored when this page was
                // rendered; the claim screen opens only if that check succeeds.
                mPresenter.checkIsReceivingGifts();
            }
        });
        // The summary is interpreted as HTML markup.
        tvActivityIntroduction.setText(Html.fromHtml(response.getSummary()));
        fl.removeAllViews();
        fl.addView(view);
    }
}
