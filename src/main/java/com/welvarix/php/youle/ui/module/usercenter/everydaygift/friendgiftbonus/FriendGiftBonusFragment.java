/*
 * Shows the friend gift bonus balance, a recommend link and a list of game platforms, and lets the
 * user move part of the balance to one platform. On setup it asks the presenter to load data, and
 * the presenter answers through showBonusAndPlatforms. The commit button reads the chosen platform
 * and typed amount and hands them to the presenter. After a successful transfer, refreshBonus
 * lowers the balance held in this fragment, which keeps the shown figure current without a reload.
 */
package com.welvarix.php.youle.ui.module.usercenter.everydaygift.friendgiftbonus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welvarix.youle.R;

/**
 * PHP好友禮金
 */

public class FriendGiftBonusFragment extends BaseFragment<FriendGiftBonusContract.FriendGiftBonusPresenter> implements FriendGiftBonusContract.View, AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_recommend_bonus_user) TextView tvRecommendBonusUser;
    @BindView(R.id.et_transfer_amount) EditText etTransferAmount;
    @BindView(R.id.spinner_game_platform) MySpinner spinnerGamePlatform;
    @BindView(R.id.tv_recommend_url) TextView tvRecommendUrl;

    /**
     * Local copy of the balance, so refreshBonus can subtract from it and redisplay the result.
     */
    private float bonus;
    /**
     * Holds the names shown in the spinner. It is set only when real platforms arrive, and
     * onItemClick indexes into it.
     */
    private String[] platforms;

    public static FriendGiftBonusFragment newInstance() {
        FriendGiftBonusFragment fragment = new FriendGiftBonusFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_gift_bonus;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.friend_gift_bonus);
        spinnerGamePlatform.setOnItemSelectedListener(this);
        // The loading call is made after the views are bound, because its result writes into them.
        mPresenter.getBonusAndPlatforms();

        etTransferAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String amount = s.toString().trim();
                // Only a lone "0" is cleared, so the amount cannot start with zero. For example,
                // typing "0" empties the field, while "10" stays.
                if (amount.length() == 1) {
                    if (amount.equals("0")) {
                        etTransferAmount.setText("");
                    }
                }
            }
        });
    }

    @Override
    protected FriendGiftBonusContract.FriendGiftBonusPresenter generatePresenter() {
        return PresenterInjection.provideFriendGiftBonusPresenter(getActivity());
    }

    @OnClick({R.id.iv_back, R.id.spinner_game_platform, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            // A tap on the spinner opens its popup list; the choice then comes back through
            // onItemClick.
            case R.id.spinner_game_platform:
                spinnerGamePlatform.showPop();
                break;

            case R.id.bt_commit:
                // Validation is left to the presenter; an empty amount reaches it as 0.
                mPresenter.commitTransferFriendBonus(getTransferToPlatform(), getTransferAmount());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spinnerGamePlatform.dissmissPop();
        // The chosen name is written as the spinner's text, and that text is what
        // getTransferToPlatform later reads.
        spinnerGamePlatform.setText(platforms[position]);
    }

    @Override
    public void showBonusAndPlatforms(float money, String url, String[] platforms) {
        bonus = money;
        tvRecommendBonusUser.setText("" + money);
        tvRecommendUrl.setText(url);

        // The presenter sends this single marker value when there are no platforms. In that case
        // only a hint is shown and no adapter is set.
        if (platforms[0].equals("-30003")){
            spinnerGamePlatform.setHint(R.string.no_available_platform);
        } else {
            this.platforms = platforms;
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.fragment_friend_gift_bonus_spinner_item, platforms);
            spinnerGamePlatform.setAdapter(adapter);
        }
    }

    @Override
    public int getTransferAmount() {
        // The field is trimmed and parsed, with empty text treated as 0. For example, " 25 " gives
        // 25.
        return Integer.parseInt(TextUtils.isEmpty(etTransferAmount.getText().toString().trim()) ? "0" : etTransferAmount.getText().toString().trim());
    }

    @Override
    public String getTransferToPlatform() {
        String platform = spinnerGamePlatform.getText().toString().trim();
        // The spinner text is lowercased before being sent. For example, "ABC" becomes "abc", and
        // an unchosen spinner gives "".
        return TextUtils.isEmpty(platform) ? "" : platform.toLowerCase();
    }

    @Override
    public void refreshBonus(int transferredAmount) {
        // The float balance minus the int amount. For example, 100.5 after a transfer of 20 shows
        // "80.5".
        bonus -= transferredAmount;
        tvRecommendBonusUser.setText("" + bonus);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorToast(String msg) {
        super.showErrorToast(msg);
    }
}
