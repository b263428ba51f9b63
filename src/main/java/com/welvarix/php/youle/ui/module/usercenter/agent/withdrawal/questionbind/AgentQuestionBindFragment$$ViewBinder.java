/*
 * Connects AgentQuestionBindFragment's fields and click handler to views found in a given source,
 * and returns an unbinder that undoes this. bind looks up each required view by id, stores three
 * of them on the target and routes five clicks to target.onClick. The unbinder keeps the clickable
 * views so their listeners can be removed later, and calling unbind twice is rejected.
 */
package com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.youle.R;

public class AgentQuestionBindFragment$$ViewBinder<T extends com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind.AgentQuestionBindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and its description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.setup_question_ask_spinner, "field 'setupQuestionAskSpinner' and method 'onClick'");
    target.setupQuestionAskSpinner = finder.castView(view, R.id.setup_question_ask_spinner, "field 'setupQuestionAskSpinner'");
    // The spinner is both a field and a click target, so it is also kept on the unbinder for
    // listener removal.
    unbinder.askSpinnerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields are bound as fields only, with no click listener, so the unbinder does
    // not track them.
    view = finder.findRequiredView(source, R.id.setup_question_answer_et, "field 'setupQuestionAnswerEt'");
    target.setupQuestionAnswerEt = finder.castView(view, R.id.setup_question_answer_et, "field 'setupQuestionAnswerEt'");
    view = finder.findRequiredView(source, R.id.setup_question_login_pwd_et, "field 'setupQuestionLoginPwdEt'");
    target.setupQuestionLoginPwdEt = finder.castView(view, R.id.setup_question_login_pwd_et, "field 'setupQuestionLoginPwdEt'");
    view = finder.findRequiredView(source, R.id.setup_question_exit_iv, "method 'onClick'");
    unbinder.exitIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setup_question_modify_btn, "method 'onClick'");
    unbinder.modifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setup_question_cancel_btn, "method 'onClick'");
    unbinder.cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setup_question_ask_rl, "method 'onClick'");
    unbinder.askRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welvarix.php.youle.ui.module.usercenter.agent.withdrawal.questionbind.AgentQuestionBindFragment> implements Unbinder {
    private T target;

    View askSpinnerView;

    View exitIvView;

    View modifyBtnView;

    View cancelBtnView;

    View askRlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener set in bind and nulls the three bound fields, so the fragment no
     * longer holds these views.
     */
    protected void unbind(T target) {
      askSpinnerView.setOnClickListener(null);
      target.setupQuestionAskSpinner = null;
      target.setupQuestionAnswerEt = null;
      target.setupQuestionLoginPwdEt = null;
      exitIvView.setOnClickListener(null);
      modifyBtnView.setOnClickListener(null);
      cancelBtnView.setOnClickListener(null);
      askRlView.setOnClickListener(null);
    }
  }
}
