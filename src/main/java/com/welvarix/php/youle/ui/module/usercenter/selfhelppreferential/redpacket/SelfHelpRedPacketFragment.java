/*
 * Shows the red packet form: a platform spinner filled by the presenter, a coupon code field and a
 * submit button. The presenter loads the platform list and calls setupPlatformList, and picking an
 * entry stores it in mCurPlatform. Submitting passes that selection with the typed code back to
 * the presenter, which checks the selection and sends the request.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.redpacket;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.deposit.model.PlatformViewModel;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 自助红包
 */
public class SelfHelpRedPacketFragment extends BaseFragment<SelfHelpRedPacketContract.MyPresenter>
        implements SelfHelpRedPacketContract.View {
    @BindView(R.id.red_packet_game_platform_spinner)
    MySpinner redPacketGamePlatformSpinner;
    @BindView(R.id.red_packet_coupons_et)
    EditText redPacketCouponsEt;
    @BindView(R.id.textView2)
    TextView tvTips;

    /**
     * Stays null until the user picks a platform from the popup; the presenter refuses a
     * submission while it is null.
     */
    private PlatformViewModel mCurPlatform;

    public static SelfHelpRedPacketFragment newInstance() {
        SelfHelpRedPacketFragment fragment = new SelfHelpRedPacketFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_red_packet_fragment;
    }

    @Override
    protected SelfHelpRedPacketContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpRedPacketPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The prompt string resource is parsed as HTML so that its markup is rendered in the tips
        // text.
        tvTips.setText(Html.fromHtml(getString(R.string.self_help_red_packet_prompt)));
    }

    @Override
    public void setupPlatformList(final List<PlatformViewModel> platformViewModels) {
        // A null list leaves the spinner's adapter and listener untouched. Rows show each model's
        // toString, and the same list backs the click handler, so one position indexes both.
        if (platformViewModels != null) {
            ArrayAdapter<PlatformViewModel> adapter = new ArrayAdapter<>(
                    getActivity(), R.layout.fragment_friend_record_spinner_item, platformViewModels);
            redPacketGamePlatformSpinner.setAdapter(adapter);
            redPacketGamePlatformSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    redPacketGamePlatformSpinner.setText(platformViewModels.get(position).toString());
                    // The popup is closed by hand after the text is set, and the model at that
                    // position becomes the one submitted.
                    redPacketGamePlatformSpinner.dissmissPop();
                    mCurPlatform = platformViewModels.get(position);
                }
            });
        }
    }

    @OnClick({R.id.red_packet_game_platform_spinner, R.id.red_packet_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.red_packet_game_platform_spinner:
                redPacketGamePlatformSpinner.showPop();
                break;
            case R.id.red_packet_submit_btn:
                // The code is read at click time and passed on exactly as typed, without trimming.
                String couponsCode = redPacketCouponsEt.getText().toString();
                mPresenter.submit(mCurPlatform, couponsCode);
                break;
        }
    }
}
