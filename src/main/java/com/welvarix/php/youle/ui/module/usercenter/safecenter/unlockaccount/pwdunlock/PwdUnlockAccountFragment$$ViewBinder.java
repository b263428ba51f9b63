/*
 * Binds a PwdUnlockAccountFragment to its layout. bind fills its two input fields and sends
 * commit-button taps to the fragment's onClick. It keeps the button in an InnerUnbinder so that
 * unbind can later clear both fields and remove the listener.
 */
package com.welvarix.php.youle.ui.module.usercenter.safecenter.unlockaccount.pwdunlock;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

/**
 * Information:通过密码解锁游戏账号视图的绑定器
 */

public class PwdUnlockAccountFragment$$ViewBinder<T extends PwdUnlockAccountFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below supplies an InnerUnbinder for this binder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.et_game_account, "field 'etGameAccount'");
        target.etGameAccount = finder.castView(view, R.id.et_game_account, "field 'etGameAccount'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        // The button is kept on the unbinder because no fragment field points at it, only the
        // listener does.
        view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
        unbinder.btCommitView = view;
        // Debouncing drops a tap that arrives right after another, so a quick double press does
        // not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PwdUnlockAccountFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T>{
        View btCommitView;
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.etGameAccount = null;
            target.etPwd = null;
            // Removing the listener drops its reference to the target fragment.
            btCommitView.setOnClickListener(null);
        }
    }
}
