/*
 * Wires AccountListFragment's views at bind time. The superclass binds first and returns the
 * unbinder. Then the title view is looked up and cast into titleTv, and each of eleven clickable
 * views gets a debouncing listener that forwards to the fragment's single onClick. Each clickable
 * view is kept on InnerUnbinder so that unbind can later detach every listener and clear titleTv.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AccountListFragment$$ViewBinder<T extends AccountListFragment> extends BaseFragment$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast lets the clickable views be recorded on the unbinder; it throws
        // ClassCastException if super.bind returns any Unbinder other than this class's
        // InnerUnbinder.
        AccountListFragment$$ViewBinder.InnerUnbinder<T> unbinder = (AccountListFragment$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        // findRequiredView throws with the given description when the id is missing from the bound
        // view hierarchy, so every id used here must exist there.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Kept only so unbind can reach this view again to remove its listener.
        unbinder.ivBackView = view;
        // Butterknife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on a later main-thread turn, so a quick double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Every listener below calls this same method, and the fragment tells the taps
                // apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manual_deposit_record, "method 'onClick'");
        unbinder.manualDepositRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_online_deposit_record, "method 'onClick'");
        unbinder.onlineDepositRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_withdrawal_record, "method 'onClick'");
        unbinder.withdrawalRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_transfer_record, "method 'onClick'");
        unbinder.transferRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_concession_record, "method 'onClick'");
        unbinder.concessionRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_coupon_record, "method 'onClick'");
        unbinder.couponRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_xima_record, "method 'onClick'");
        unbinder.ximaRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_deposit_order_record, "method 'onClick'");
        unbinder.depositOrderRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_point_record, "method 'onClick'");
        unbinder.pointRecordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bet_quota_query, "method 'onClick'");
        unbinder.betQuotaQueryView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected AccountListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        // The cast at the top of bind only succeeds if super.bind returns the object created here.
        return new AccountListFragment$$ViewBinder.InnerUnbinder<T>(target);
    }

    /**
     * Holds one field per clickable view so their listeners can be removed on unbind.
     */
    protected static class InnerUnbinder<T extends AccountListFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View ivBackView;
        View manualDepositRecordView;
        View onlineDepositRecordView;
        View withdrawalRecordView;
        View transferRecordView;
        View concessionRecordView;
        View couponRecordView;
        View ximaRecordView;
        View depositOrderRecordView;
        View pointRecordView;
        View betQuotaQueryView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Cleared after the base unbind so the fragment keeps no reference to the bound title
            // view.
            target.titleTv = null;

            // Relies on bind having set every field below. Each listener captures the fragment, so
            // clearing them stops the views from holding on to it.
            ivBackView.setOnClickListener(null);
            manualDepositRecordView.setOnClickListener(null);
            onlineDepositRecordView.setOnClickListener(null);
            withdrawalRecordView.setOnClickListener(null);
            transferRecordView.setOnClickListener(null);
            concessionRecordView.setOnClickListener(null);
            couponRecordView.setOnClickListener(null);
            ximaRecordView.setOnClickListener(null);
            depositOrderRecordView.setOnClickListener(null);
            pointRecordView.setOnClickListener(null);
            betQuotaQueryView.setOnClickListener(null);
        }
    }

}
