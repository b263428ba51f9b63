/*
 * Binds AccountSettingFragment's form views and click targets. Eight views are cast into the
 * fragment's fields. The birthday, back and submit views get debouncing listeners that forward to
 * the fragment's onClick, and InnerUnbinder keeps those three so unbind can remove their listeners
 * after clearing the fields.
 */
package com.welvarix.php.youle.ui.module.usercenter.accountsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

public class AccountSettingFragment$$ViewBinder<T extends AccountSettingFragment> extends BaseFragment$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        AccountSettingFragment$$ViewBinder.InnerUnbinder<T> unbinder = (AccountSettingFragment$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        // Birthday is the one view bound both as a field and as a click target, so it is both cast
        // into tvBirthday and recorded on the unbinder.
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        unbinder.birthdayView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cellphone_number, "field 'tvCellphoneNumber'");
        target.tvCellphoneNumber = finder.castView(view, R.id.tv_cellphone_number, "field 'tvCellphoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
        target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
        view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
        target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
        // The cast is to ScrollView, the type of the fragment's sv field; a different view type
        // under this id would fail inside castView.
        view = finder.findRequiredView(source, R.id.sv_account_setting, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv_account_setting, "field 'sv'");
        view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
        // Back and submit are click-only, so the fragment holds no field for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        unbinder.backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
        unbinder.submitView = view;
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
    protected AccountSettingFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        // Must stay the type that bind casts super.bind's result to.
        return new AccountSettingFragment$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AccountSettingFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View birthdayView;
        View backView;
        View submitView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.tvTitle = null;
            target.etUsername = null;

            // The listener is removed before tvBirthday is cleared; both point at the same view.
            birthdayView.setOnClickListener(null);
            target.tvBirthday = null;
            target.tvCellphoneNumber = null;
            target.tvNickname = null;
            target.tvQq = null;
            target.tvWechat = null;
            target.sv = null;
            target.tvEmail = null;
            backView.setOnClickListener(null);
            submitView.setOnClickListener(null);
        }
    }

}
