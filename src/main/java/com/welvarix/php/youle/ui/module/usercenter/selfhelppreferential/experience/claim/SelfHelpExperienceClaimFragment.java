/*
 * Drives the claim form: it picks experience or app-download wording from the launching intent's
 * type extra, fills a platform spinner when the presenter delivers platforms, remembers the chosen
 * platform, and passes it with the mode flag to the presenter on confirm. Views are bound by the
 * companion binder, and the presenter comes from PresenterInjection.
 */
package com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.claim;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.selfhelppreferential.experience.userinfo.SelfHelpExperienceFragment;
import com.welvarix.youle.R;

import java.util.List;

public class SelfHelpExperienceClaimFragment extends BaseFragment<SelfHelpExperienceClaimContract.MyPresenter>
    implements SelfHelpExperienceClaimContract.View {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.experience_claim_platform_spinner)
    MySpinner experienceClaimPlatformSpinner;
    /**
     * 当前选择的游戏平台
     */
    private PlatformViewModel mCurPlatform;

    @BindView(R.id.tv_get_tip)
    TextView tvGetTip;
    @BindView(R.id.tv_claim_self_help_experience_bonus_tips)
    TextView tvClaimSelfHelpExperienceBonusTips;

    //是否是申请体验金 默认是体验金
    private boolean isExperience = false;
    public static SelfHelpExperienceClaimFragment newInstance() {
        SelfHelpExperienceClaimFragment fragment = new SelfHelpExperienceClaimFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.self_help_experience_claim_fragment;
    }

    @Override
    protected SelfHelpExperienceClaimContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideSelfHelpExperienceClaimPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The tip string is parsed as HTML, so its markup is rendered rather than shown as literal
        // text.
        tvClaimSelfHelpExperienceBonusTips.setText(Html.fromHtml(getString(R.string.self_help_experience_claim_tips)));

        // A missing type extra counts as TYPE_EXPERIENCE; any other value switches the titles and
        // the flag to app download.
        if (getActivity().getIntent().getIntExtra("type", SelfHelpExperienceFragment.TYPE_EXPERIENCE) == SelfHelpExperienceFragment.TYPE_EXPERIENCE) {
            commonTitleTv.setText(R.string.self_help_ti_yan_jin);
            tvGetTip.setText(R.string.self_help_experience_claim);
            isExperience = true;
        } else {
            commonTitleTv.setText(R.string.self_help_app_download);
            tvGetTip.setText(R.string.self_help_app_download_claim);
            isExperience = false;
        }
    }

    /**
     * All three views reach this method through the binder, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.common_exit_iv, R.id.experience_claim_platform_spinner, R.id.experience_claim_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_exit_iv:
                finishActivity();
                break;
            case R.id.experience_claim_platform_spinner:
                experienceClaimPlatformSpinner.showPop();
                break;
            case R.id.experience_claim_confirm_btn:
                //回调Presenter请求提交记录
                mPresenter.cliamSubmitClick(mCurPlatform, isExperience);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPlatformList(final List<PlatformViewModel> platformViewModels) {
        // A null list leaves the spinner without items, so no platform can be chosen.
        if (platformViewModels != null) {
            // ArrayAdapter shows each model's toString in the row layout, and the same text is
            // copied into the spinner once an item is picked.
            ArrayAdapter<PlatformViewModel> adapter =
                new ArrayAdapter<PlatformViewModel>(getActivity(), R.layout.fragment_friend_record_spinner_item,
                    platformViewModels);
            experienceClaimPlatformSpinner.setAdapter(adapter);
            //Spinner选择器事件监听
            experienceClaimPlatformSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is looked up in the captured list, so the position must match the
                    // adapter built from that same list.
                    experienceClaimPlatformSpinner.setText(platformViewModels.get(position).toString());
                    experienceClaimPlatformSpinner.dissmissPop();
                    //保存当前选择的平台信息
                    mCurPlatform = platformViewModels.get(position);
                }
            });
        }
    }
}
