/*
 * Connects PreferentialDetailFragment to its layout, running after the base fragment binder. It
 * assigns four view fields and wires the back arrow and the send button to their handler methods.
 * Each lookup uses findRequiredView, so a layout missing one of these ids fails at bind time
 * rather than leaving a null field. The clickable views are kept in InnerUnbinder, so that unbind
 * can null the fields and detach both listeners.
 */
package com.welvarix.php.youle.ui.module.preferential.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvarix.php.youle.ui.base.BaseFragment$$ViewBinder;
import com.welvarix.youle.R;

import view.FaceRelativeLayout;

public class PreferentialDetailFragment$$ViewBinder<T extends PreferentialDetailFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast only holds because createUnbinder below returns this class's InnerUnbinder,
        // which the base bind is expected to use. Changing either side alone breaks the cast.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.preferential_detail_comment_rv, "field 'preferentialDetailCommentRv'");
        target.preferentialDetailCommentRv = finder.castView(view, R.id.preferential_detail_comment_rv, "field 'preferentialDetailCommentRv'");
        view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'preferentialDetailCommentInputEt'");
        target.preferentialDetailCommentInputEt = finder.castView(view, R.id.et_sendmessage, "field 'preferentialDetailCommentInputEt'");
        // This id comes from the com.fenvenix resource class, not the app's own R, because the
        // face input panel is defined there.
        view = finder.findRequiredView(source, com.fenvenix.R.id.FaceRelativeLayout, "field 'faceRelativeLayout'");
        target.faceRelativeLayout = finder.castView(view, com.fenvenix.R.id.FaceRelativeLayout, "field 'faceRelativeLayout'");

        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackArrowClicked'");
        // The view is stored so that unbind can later remove the listener set on it.
        unbinder.backArrowView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before it resets, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onBackArrowClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_send, "method 'commentSendBtnClick'");
        // Kept for the same reason as the back arrow view, so unbind can detach its listener.
        unbinder.sendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.commentSendBtnClick();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PreferentialDetailFragment> extends BaseFragment$$ViewBinder.InnerUnbinder<T> {
        View backArrowView;
        View sendBtnView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base fields are released first, then this class's fields and listeners.
            super.unbind(target);

            target.mTitleTv = null;
            target.preferentialDetailCommentRv = null;
            target.preferentialDetailCommentInputEt = null;
            target.faceRelativeLayout = null;

            // Removing the listeners drops the anonymous listeners' hold on the target fragment.
            backArrowView.setOnClickListener(null);
            sendBtnView.setOnClickListener(null);
        }
    }
}
