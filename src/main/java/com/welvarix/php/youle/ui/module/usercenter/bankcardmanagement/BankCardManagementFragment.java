/*
 * Shows the user's bound bank cards in a list and keeps that list current as cards are bound or
 * unbound. On setup it configures the list and asks the presenter for the cards. The presenter
 * answers with a full adapter through renderBoundBankCards, or with single-card edits through the
 * two refreshBankCardList overloads. Both overloads edit the adapter's data list in place. Rows of
 * item type 2 are bound cards and type 1 is the add-card row, and the add row is removed once
 * three cards are bound.
 */
package com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.bankcard.BankCardBindFragment;
import com.welvarix.php.youle.ui.module.usercenter.accountsetting.unbankcard.UnBankCardBindFragment;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.adapter.BankCardInfoRvAdapter;
import com.welvarix.php.youle.ui.module.usercenter.bankcardmanagement.model.BankCardModel;
import com.welvarix.youle.R;

import java.util.List;

/**
 * 银行卡管理界面
 *
 */

public class BankCardManagementFragment extends BaseFragment<BankCardManagementContract.BankCardManagementPresenter>
        implements BankCardManagementContract.BankCardManagementView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_bank_cards)
    RecyclerView rvBankCards;

    public static BankCardManagementFragment newInstance() {
        return new BankCardManagementFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_bank_card_management;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        tvTitle.setText(R.string.bank_card_management);
        rvBankCards.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBankCards.setItemAnimator(new DefaultItemAnimator());
        rvBankCards.addItemDecoration(new BankCardsRvItemDecoration());
        // Listens for taps on child views inside the rows. The add-card row opens the bind dialog
        // and a card's unbind button opens the unbind dialog. Taps on any other child view are
        // ignored.
        rvBankCards.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_add_bank_card: {
                        // The bind dialog is created for the current user role and shown in a new
                        // transaction with no tag.
                        BankCardBindFragment bankCardBindFragment = BankCardBindFragment.newInstance(getUserRole());
                        bankCardBindFragment.show(getFragmentManager().beginTransaction(), null);
                        break;
                    }
                    case R.id.btn_unbind_bank_card: {
                        // Looks up the row by its adapter position, and passes that card's number
                        // and bank name to the unbind dialog.
                        BankCardModel bankCardModel = (BankCardModel) adapter.getItem(position);
                        UnBankCardBindFragment unBankCardBindFragment =
                                UnBankCardBindFragment.newInstance(bankCardModel.getBankno(),
                                        bankCardModel.getBankname());
                        unBankCardBindFragment.show(getFragmentManager().beginTransaction(), null);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        // Starts the load last, after the list has a layout manager, so the adapter set later in
        // renderBoundBankCards can lay out its rows.
        mPresenter.getBoundBankCards();
    }

    @Override
    protected BankCardManagementContract.BankCardManagementPresenter generatePresenter() {
        return PresenterInjection.provideBankCardManagementPresenter(getActivity());
    }

    @OnClick(R.id.iv_back)
    public void backClicked() {
        finishActivity();
    }

    @Override
    public void renderBoundBankCards(List<BankCardModel> bankCardModels) {
        // Clears the attached child views and then installs a new adapter for the given list, so
        // each full load replaces every row.
        rvBankCards.removeAllViews();
        BankCardInfoRvAdapter bankCardInfoRvAdapter = new BankCardInfoRvAdapter(bankCardModels);
        rvBankCards.setAdapter(bankCardInfoRvAdapter);
    }

    @Override
    public void refreshBankCardList(BankCardModel bankCardModel) {
        // The view binding or the adapter may not exist yet, for example before the first render,
        // and in that case the update is dropped.
        if (rvBankCards == null) return;
        BankCardInfoRvAdapter bankCardInfoRvAdapter = (BankCardInfoRvAdapter) rvBankCards.getAdapter();
        if (bankCardInfoRvAdapter == null) return;

        List<BankCardModel> bankCardModels = bankCardInfoRvAdapter.getData();
        // The new card goes first, which matches the order the presenter uses for its own copy.
        bankCardModels.add(0, bankCardModel);
        // Counts bound rows from the top and stops at the third one. Example: the list [card,
        // card, add] becomes [new, card, card, add] after the insert. The count reaches 3 at index
        // 2, and the add row is removed, leaving [new, card, card].
        int boundBankCardNum = 0;
        for (BankCardModel bankCardInfoModel : bankCardModels) {
            // 条目类型 2: 已绑定的银行卡
            if (2 == bankCardInfoModel.getItemType()) {
                boundBankCardNum++;
            }

            // 最多绑3张
            if (3 == boundBankCardNum) {
                // 去除掉: 添加组 (条目类型 1)
                for (BankCardModel row : bankCardModels) {
                    // Only the first add row is removed. The break right after remove leaves the
                    // loop before the changed list is walked again.
                    if (1 == row.getItemType()) {
                        bankCardModels.remove(row);
                        break;
                    }
                }
                break;
            }
        }
        // Redraws the whole list, because rows may have been both inserted and removed.
        bankCardInfoRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshBankCardList(String bankCardNum) {
        if (rvBankCards == null) return;
        BankCardInfoRvAdapter bankCardInfoRvAdapter = (BankCardInfoRvAdapter) rvBankCards.getAdapter();
        if (bankCardInfoRvAdapter == null) return;

        List<BankCardModel> bankCardInfoModels = bankCardInfoRvAdapter.getData();
        // Removes only the first row whose card number matches. The break exits the loop before
        // the changed list is walked again, and nothing changes if no row matches.
        for (BankCardModel bankCardInfoModel : bankCardInfoModels) {
            String bankCardNumTemp = bankCardInfoModel.getBankno();
            if (TextUtils.equals(bankCardNum, bankCardNumTemp)) {
                bankCardInfoModels.remove(bankCardInfoModel);
                break;
            }
        }

        // The check counts every row, including the add row. With fewer than three rows left, the
        // add row is appended at the end if it is not already present, so the user can bind again.
        if (bankCardInfoModels.size() < 3) {
            boolean isExistedAddBankGroup = false;
            for (BankCardModel bankCardInfoModel : bankCardInfoModels) {
                int itemType = bankCardInfoModel.getItemType();
                if (1 == itemType) {
                    isExistedAddBankGroup = true;
                    break;
                }
            }

            if (!isExistedAddBankGroup) {
                BankCardModel bankCardModel = new BankCardModel(1);
                bankCardInfoModels.add(bankCardInfoModels.size(), bankCardModel);
            }
        }

        bankCardInfoRvAdapter.notifyDataSetChanged();
    }
}
