/*
 * Defines the complaint screen's presenter and view pair: the view shows question types and clears
 * the form, and the presenter submits an account, a chosen type index and a description.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint;

import com.welvarix.php.youle.ui.base.LoadDataView;
import com.welvarix.php.youle.ui.base.Presenter;

public interface ComplaintContract {
    interface MyPresenter extends Presenter<MyView> {
        void commitComplaint(String memberNumber, int questionIndex, String description);
    }

    interface MyView extends LoadDataView{
        void renderQuestionType(String[] questionTypeList);

        void reset();
    }
}
