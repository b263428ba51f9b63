/*
 * Gift registration form for one exchange record. It shows a title and three inputs and hands
 * their trimmed text to the presenter. The submit button sends the id stored in the arguments,
 * together with those values, to MallExchangeDetailsPresenter.receivingGifts. Back closes the
 * hosting activity, and success only shows a toast, leaving the form open.
 */
package com.welvarix.php.youle.ui.module.usercenter.mallexchange.mallexchangedetails;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * 商城兑换详情
 */
public class MallExchangeDetailsFragment extends BaseFragment<MallExchangeDetailsContract.MallExchangeDetailsPresenter> implements MallExchangeDetailsContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_recipient_name)
    EditText etRecipientName;
    @BindView(R.id.et_recipient_address)
    EditText etRecipientAddress;
    @BindView(R.id.et_recipient_number)
    EditText etRecipientNumber;


    /**
     * The id lives in the arguments bundle so it survives fragment recreation; onClick reads it
     * back under the same "id" key.
     */
    public static MallExchangeDetailsFragment newInstance(String id) {
        MallExchangeDetailsFragment fragment = new MallExchangeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mall_exchange_details;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.gift_registration);
    }

    @Override
    protected MallExchangeDetailsContract.MallExchangeDetailsPresenter generatePresenter() {
        return PresenterInjection.provideMallExchangeDetailsPresenter(getActivity());
    }

    @Override
    public String getRecipientName() {
        // Trimming turns input of only spaces into an empty string, which the presenter's empty
        // checks then reject.
        return etRecipientName.getText().toString().trim();
    }

    @Override
    public String getRecipientAddress() {
        return etRecipientAddress.getText().toString().trim();
    }

    @Override
    public String getRecipientNumber() {
        return etRecipientNumber.getText().toString().trim();
    }

    @Override
    public void receivingGiftsSuccess() {
        ToastUtils.showShort(getActivity(), R.string.receiving_gifts_success);

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @OnClick({R.id.iv_back, R.id.bt_receiving_gift})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.bt_receiving_gift:
                // The fields are read here for validation, and the presenter reads them again from
                // this view when the check step succeeds.
                mPresenter.receivingGifts(getArguments().getString("id"), getRecipientName(), getRecipientAddress(), getRecipientNumber());
                break;
            default:
                break;
        }
    }
}
