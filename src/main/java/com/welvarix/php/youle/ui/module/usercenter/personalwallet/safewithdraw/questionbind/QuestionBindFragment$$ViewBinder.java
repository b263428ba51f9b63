/*
 * Wires the question-binding dialog's views to its fields and click handler. bind finds each view
 * by id, assigns the spinner and both text fields into the target, and gives the spinner, exit
 * icon, modify button, cancel button and question row a debouncing listener that forwards to
 * target.onClick. Views with listeners are kept in an InnerUnbinder, whose unbind removes those
 * listeners and nulls the fields; it may run only once.
 */
package com.welvarix.php.youle.ui.module.usercenter.personalwallet.safewithdraw.questionbind;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.youle.R;

public class QuestionBindFragment$$ViewBinder<T extends QuestionBindFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each view can be recorded on it as soon as it is wired.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field or method in that error.
        view = finder.findRequiredView(source, R.id.setup_question_ask_spinner, "field 'setupQuestionAskSpinner' and method 'onClick'");
        target.setupQuestionAskSpinner = finder.castView(view, R.id.setup_question_ask_spinner, "field 'setupQuestionAskSpinner'");
        unbinder.view2131297460 = view;
        // DebouncingOnClickListener lets a burst of rapid taps across these views reach onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The answer and login-password fields are only assigned, with no listener, so the
        // unbinder keeps no reference to them.
        view = finder.findRequiredView(source, R.id.setup_question_answer_et, "field 'setupQuestionAnswerEt'");
        target.setupQuestionAnswerEt = finder.castView(view, R.id.setup_question_answer_et, "field 'setupQuestionAnswerEt'");
        view = finder.findRequiredView(source, R.id.setup_question_login_pwd_et, "field 'setupQuestionLoginPwdEt'");
        target.setupQuestionLoginPwdEt = finder.castView(view, R.id.setup_question_login_pwd_et, "field 'setupQuestionLoginPwdEt'");
        // The exit icon, modify button, cancel button and question row have no field; they are
        // looked up only to attach the shared onClick.
        view = finder.findRequiredView(source, R.id.setup_question_exit_iv, "method 'onClick'");
        unbinder.view2131297462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setup_question_modify_btn, "method 'onClick'");
        unbinder.view2131297464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setup_question_cancel_btn, "method 'onClick'");
        unbinder.view2131297461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setup_question_ask_rl, "method 'onClick'");
        unbinder.view2131297459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends QuestionBindFragment> implements Unbinder {
        private T target;
        View view2131297460;
        View view2131297462;
        View view2131297464;
        View view2131297461;
        View view2131297459;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target null and throws instead of touching the views
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the stored view references, because only the spinner is
         * also reachable through a target field.
         */
        protected void unbind(T target) {
            view2131297460.setOnClickListener(null);
            target.setupQuestionAskSpinner = null;
            target.setupQuestionAnswerEt = null;
            target.setupQuestionLoginPwdEt = null;
            view2131297462.setOnClickListener(null);
            view2131297464.setOnClickListener(null);
            view2131297461.setOnClickListener(null);
            view2131297459.setOnClickListener(null);
        }

    }
}
