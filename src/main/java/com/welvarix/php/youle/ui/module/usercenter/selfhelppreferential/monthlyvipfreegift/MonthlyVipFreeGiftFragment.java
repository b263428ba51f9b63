/*
 * Shows one of two monthly VIP offers, chosen by an intent extra, and lets the user claim it into
 * a selected game platform. On setup it picks the title, picture and texts for the offer type,
 * then asks the presenter to check the activity. The presenter answers through showTipsView or
 * showMainView; the main view fills a platform spinner, and each selection is written into the
 * spinner's text and tag. The claim button sends the tag value, and successfulGotCaijin then
 * clears the choice and disables further claims.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.monthlyvipfreegift;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

import java.util.List;

public class MonthlyVipFreeGiftFragment extends BaseFragment<MonthlyVipFreeGiftContract.MonthlyVipFreeGiftPresenter>
        implements MonthlyVipFreeGiftContract.MonthlyVipFreeGiftView, AdapterView.OnItemClickListener {
    /**
     * Intent extra key for the offer type; 1 and 4 are the values this fragment styles.
     */
    public static final String VIP_TYPE_PARAM = "preferentialType";
    public static final int TYPE_FREE_GIFT = 1;
    public static final int TYPE_DEPOSIT_FEEDBACK = 4;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.monthly_vip_tips_ll)
    LinearLayout mMonthlyVipTipsLL;
    @BindView(R.id.monthly_vip_free_gift_msg_tv)
    TextView mMonthlyVipFreeGiftMsgTv;
    @BindView(R.id.monthly_vip_free_gift_amount_tv)
    TextView mMonthlyVipFreeGiftAmountTv;
    @BindView(R.id.monthly_vip_free_gift_platforms_spinner)
    MySpinner mMonthlyVipFreeGiftPlatformsSpinner;
    @BindView(R.id.monthly_vip_free_gift_show_platforms_ib)
    ImageButton mMonthlyVipFreeGiftShowPlatformsIb;
    @BindView(R.id.monthly_vip_free_gift_get_btn)
    Button mMonthlyVipFreeGiftGetBtn;
    @BindView(R.id.monthly_vip_free_gift_main_ll)
    LinearLayout mMonthlyVipFreeGiftMainLl;
    @BindView(R.id.monthly_vip_title_pic_iv)
    ImageView monthlyVipTitlePicIv;
    @BindView(R.id.monthly_vip_amonut_tv)
    TextView monthlyVipAmountTv;
    @BindView(R.id.monthly_vip_free_gift_rules_tv)
    TextView mMonthlyVipFreeGiftRulesTv;
    /**
     * Offer type read from the intent, kept so refreshes and the success message use the same
     * type.
     */
    private int titleId;

    public static MonthlyVipFreeGiftFragment newInstance() {
        return new MonthlyVipFreeGiftFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_monthly_vip_free_gift;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Without the extra the type falls back to TYPE_FREE_GIFT. Any value other than 1 or 4
        // keeps the layout's default texts but is still sent to the presenter.
        titleId = getActivity().getIntent().getIntExtra(VIP_TYPE_PARAM, TYPE_FREE_GIFT);
        if (titleId == TYPE_FREE_GIFT) {
            tvTitle.setText(R.string.monthly_vip_free_gift);
            monthlyVipTitlePicIv.setImageResource(R.drawable.monthly_vip_free_gift_title_pic);
            monthlyVipAmountTv.setText(R.string.this_month_vip_gift);
            mMonthlyVipFreeGiftRulesTv.setText(R.string.monthly_vip_free_gift_rules);
        } else if (titleId == TYPE_DEPOSIT_FEEDBACK) {
            tvTitle.setText(R.string.monthly_vip_deposit_feedback);
            monthlyVipTitlePicIv.setImageResource(R.drawable.monthly_vip_deposit_feedback);
            monthlyVipAmountTv.setText(R.string.this_month_vip_deposit_feedback);
            mMonthlyVipFreeGiftRulesTv.setText(R.string.month_vip_deposit_feedback_rules);
        }

        // The fragment itself receives spinner item events in onItemClick, which relies on the
        // presenter's stored response.
        mMonthlyVipFreeGiftPlatformsSpinner.setOnItemSelectedListener(this);
        mPresenter.checkActivityInfo(titleId);
    }

    @Override
    protected MonthlyVipFreeGiftContract.MonthlyVipFreeGiftPresenter generatePresenter() {
        return PresenterInjection.provideMonthlyVipFreeGiftPresenter(getActivity());
    }

    @Override
    public int getCurTitleId() {
        return titleId;
    }

    @Override
    public void showTipsView(String msg) {
        mMonthlyVipTipsLL.setVisibility(View.VISIBLE);
        mMonthlyVipFreeGiftMainLl.setVisibility(View.GONE);
        mMonthlyVipFreeGiftMsgTv.setText(msg);
    }

    @Override
    public void showMainView(CheckCaijinActivityResponse response) {
        // Only one of the tips and main panels is visible at a time; showTipsView does the
        // reverse.
        mMonthlyVipTipsLL.setVisibility(View.GONE);
        mMonthlyVipFreeGiftMainLl.setVisibility(View.VISIBLE);

        float amount = response.getAmount();
        mMonthlyVipFreeGiftAmountTv.setText(String.valueOf(amount));

        // The adapter is built from the presenter's list, which is null if no response has been
        // stored. The platform button is enabled only now that choices exist.
        List<GamePlatformBean> platformDatas = mPresenter.getPlatformDatas();
        ArrayAdapter<GamePlatformBean> adapter = new ArrayAdapter<>(getActivity(),R.layout
                .fragment_friend_record_spinner_item,platformDatas);
        mMonthlyVipFreeGiftPlatformsSpinner.setAdapter(adapter);
        mMonthlyVipFreeGiftShowPlatformsIb.setEnabled(true);
    }

    @Override
    public void successfulGotCaijin() {
        if (titleId == TYPE_FREE_GIFT) {
            ToastUtils.showShort(getActivity(), getString(R.string
                    .successful_got_vip_free_gift_msg));
            mMonthlyVipFreeGiftAmountTv.setText(getString(R.string.current_month_already_got_it));
        } else if (titleId == TYPE_DEPOSIT_FEEDBACK) {
            ToastUtils.showShort(getActivity(),getString(R.string
                    .successful_got_vip_deposit_feedback_msg));
            mMonthlyVipFreeGiftAmountTv.setText(getString(R.string.current_week_already_got_it));
        }

        // Clearing the text and tag leaves no platform chosen. With both the platform button and
        // the claim button disabled, the user cannot claim twice on this screen.
        mMonthlyVipFreeGiftPlatformsSpinner.setText(null);
        mMonthlyVipFreeGiftPlatformsSpinner.setTag(null);
        mMonthlyVipFreeGiftShowPlatformsIb.setEnabled(false);
        mMonthlyVipFreeGiftGetBtn.setEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.monthly_vip_free_gift_show_platforms_ib, R.id.monthly_vip_free_gift_get_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.monthly_vip_free_gift_show_platforms_ib:
                mMonthlyVipFreeGiftPlatformsSpinner.showPop();
                break;
            case R.id.monthly_vip_free_gift_get_btn:
                // The tag holds the selected platform's plat_value, set in onItemClick, and is
                // null if nothing was chosen.
                mPresenter.getActivityCaijin((String)mMonthlyVipFreeGiftPlatformsSpinner.getTag());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mMonthlyVipFreeGiftPlatformsSpinner.dissmissPop();
        // The position indexes the presenter's stored platform list, in the same order the adapter
        // was built from. For position 2, the third entry's plat_key is shown and its plat_value
        // is kept as the tag for the claim.
        CheckCaijinActivityResponse.PlatformInfo platformInfo = mPresenter.getCurSelectedPlatformInfo(position);
        mMonthlyVipFreeGiftPlatformsSpinner.setText(platformInfo.getPlat_key());
        mMonthlyVipFreeGiftPlatformsSpinner.setTag(platformInfo.getPlat_value());
    }
}
