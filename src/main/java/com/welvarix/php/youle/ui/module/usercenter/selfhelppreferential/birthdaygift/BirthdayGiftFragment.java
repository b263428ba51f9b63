/*
 * Shows the birthday gift screen and hands user actions to its presenter. The presenter picks
 * showTipsView, whose button leads to account settings, or showMainView with the birthday;
 * showMainView asks the presenter to check the activity, whose answer comes back through
 * showMainChildView to show the bonus and fill the platform dropdown. Picking a platform stores
 * its value in the spinner's tag, the claim button sends that tag, and successfulGotCaijin resets
 * the controls after a claim.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.birthdaygift;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.SpanUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.data.source.entity.usercenter.CheckCaijinActivityResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.GamePlatformBean;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

import java.util.List;

/**
 * The view fields are filled by the fragment's binder and set back to null on unbind, so they are
 * only usable while the view exists.
 */
public class BirthdayGiftFragment extends BaseFragment<BirthdayGiftContract.BirthdayGiftPresenter> implements BirthdayGiftContract.BirthdayGiftView, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.birthday_gift_tips_ll)
    LinearLayout mBirthdayGiftTipsLl;
    @BindView(R.id.birthday_gift_main_ll)
    LinearLayout mBirthdayGiftMainLl;
    @BindView(R.id.birthday_gift_birthday_tv)
    TextView mBirthdayGiftBirthdayTv;
    @BindView(R.id.birthday_gift_bonus_tv)
    TextView mBirthdayGiftBonusTv;
    @BindView(R.id.birthday_gift_main_child_ll)
    LinearLayout mBirthdayGiftMainChildLl;
    @BindView(R.id.birthday_gift_platforms_spinner)
    MySpinner mBirthdayGiftPlatformsSpinner;
    @BindView(R.id.birthday_gift_show_platforms_ib)
    ImageButton mBirthdayGiftShowPlatformsIb;
    @BindView(R.id.birthday_gift_get_btn)
    Button mBirthdayGiftGetBtn;
    @BindView(R.id.birthday_gift_rules_tv)
    TextView mBirthdayGiftRulesTv;

    public static BirthdayGiftFragment newInstance() {
        return new BirthdayGiftFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_birthday_gift;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The rules string is parsed as HTML, so any markup in it becomes styled text.
        tvTitle.setText(R.string.birthday_gift);
        mBirthdayGiftRulesTv.setText(Html.fromHtml(getString(R.string.birthday_gift_rules)));
        // Registers this fragment so that picking a platform from the spinner reaches onItemClick.
        mBirthdayGiftPlatformsSpinner.setOnItemSelectedListener(this);
    }


    @Override
    protected BirthdayGiftContract.BirthdayGiftPresenter generatePresenter() {
        return PresenterInjection.provideBirthdayGiftPresenter(getActivity());
    }

    @Override
    public void showTipsView() {
        mBirthdayGiftTipsLl.setVisibility(View.VISIBLE);
        mBirthdayGiftMainLl.setVisibility(View.GONE);
    }

    @Override
    public void showMainView(String birthday) {
        // The activity check is started before the layout switches; its reply arrives later
        // through showMainChildView.
        mPresenter.checkActivityInfo();

        mBirthdayGiftTipsLl.setVisibility(View.GONE);
        mBirthdayGiftMainLl.setVisibility(View.VISIBLE);

        // The label and the birthday are appended as separate spans so each keeps its own size and
        // color.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(getString(R.string.your_filled_register_birthday_is))
                .setFontSize(15, true)
                .setForegroundColor(0xff666666);
        spanUtils.append(birthday)
                .setFontSize(15, true)
                .setForegroundColor(0xffcc2525);
        mBirthdayGiftBirthdayTv.setText(spanUtils.create());
    }

    @Override
    public void showMainChildView(CheckCaijinActivityResponse response) {
        // An empty message means the bonus can be claimed: the amount and platform row are shown
        // and the dropdown button enabled; otherwise the message takes the amount's place and the
        // platform row is hidden.
        String msg = response.getMsg();
        if (TextUtils.isEmpty(msg)) {
            mBirthdayGiftMainChildLl.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils();
            float amount = response.getAmount();
            spanUtils.append(getString(R.string.your_birthday_bonus_is))
                    .setFontSize(15, true)
                    .setForegroundColor(0xff666666);
            // String.valueOf on a float always includes a decimal part, so an amount of 88 shows
            // as 88.0.
            spanUtils.append(String.valueOf(amount))
                    .setFontSize(15, true)
                    .setForegroundColor(0xffcc2525);
            spanUtils.append(getString(R.string.yuan))
                    .setFontSize(15, true)
                    .setForegroundColor(0xffcc2525);
            mBirthdayGiftBonusTv.setText(spanUtils.create());

            // ArrayAdapter displays each GamePlatformBean through its toString.
            List<GamePlatformBean> platformDatas = mPresenter.getPlatformDatas();
            ArrayAdapter<GamePlatformBean> adapter = new ArrayAdapter<GamePlatformBean>(getActivity(),
                    R.layout.fragment_friend_record_spinner_item, platformDatas);
            mBirthdayGiftPlatformsSpinner.setAdapter(adapter);
            mBirthdayGiftShowPlatformsIb.setEnabled(true);
        } else {
            mBirthdayGiftMainChildLl.setVisibility(View.GONE);

            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(getString(R.string.your_birthday_bonus_is))
                    .setFontSize(15, true)
                    .setForegroundColor(0xff666666);
            spanUtils.append(msg)
                    .setFontSize(15, true)
                    .setForegroundColor(0xffcc2525);
            mBirthdayGiftBonusTv.setText(spanUtils.create());
        }
    }

    @Override
    public void successfulGotCaijin() {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(getString(R.string.your_birthday_bonus_is))
                .setFontSize(15, true)
                .setForegroundColor(0xff666666);
        spanUtils.append(getString(R.string.current_year_already_got_it))
                .setFontSize(15, true)
                .setForegroundColor(0xffcc2525);
        mBirthdayGiftBonusTv.setText(spanUtils.create());

        // With text and tag cleared, a later claim click would send null; both buttons are
        // disabled so the user cannot pick or claim again.
        mBirthdayGiftPlatformsSpinner.setText(null);
        mBirthdayGiftPlatformsSpinner.setTag(null);
        mBirthdayGiftShowPlatformsIb.setEnabled(false);
        mBirthdayGiftGetBtn.setEnabled(false);
    }

    @OnClick({R.id.iv_back, R.id.birthday_gift_show_platforms_ib, R.id.birthday_gift_get_btn, R.id.birthday_gift_improve_immediately_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.birthday_gift_improve_immediately_btn:
                Navigator.navigateToAccountSetting(getActivity(), true);
                break;
            case R.id.birthday_gift_show_platforms_ib:
                mBirthdayGiftPlatformsSpinner.showPop();
                break;
            case R.id.birthday_gift_get_btn:
                // The tag holds the plat_value set in onItemClick, or null when nothing has been
                // picked or after a successful claim cleared it.
                mPresenter.getActivityCaijin((String) mBirthdayGiftPlatformsSpinner.getTag());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed first; the position then indexes the presenter's platform info,
        // whose key is displayed and whose value becomes the tag read by the claim button.
        mBirthdayGiftPlatformsSpinner.dissmissPop();
        CheckCaijinActivityResponse.PlatformInfo curSelectedPlatformInfo = mPresenter.getCurSelectedPlatformInfo(position);
        mBirthdayGiftPlatformsSpinner.setText(curSelectedPlatformInfo.getPlat_key());
        mBirthdayGiftPlatformsSpinner.setTag(curSelectedPlatformInfo.getPlat_value());
    }
}
