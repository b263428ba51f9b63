/*
 * Shows the complaint form and hands the trimmed account, the chosen type index and the
 * description to the presenter on commit. The account field is prefilled from saved preferences.
 * The presenter supplies question types through renderQuestionType, and choosing one stores its
 * position in selectedIndex. The presenter later maps that index back to the type string. After a
 * successful submission the presenter calls reset, which clears the inputs and sets the index back
 * to -1.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

public class ComplaintFragment extends BaseFragment<ComplaintContract.MyPresenter> implements ComplaintContract.MyView {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_desc)
    EditText etDesc;
    // index of question type
    private int selectedIndex = -1;
    @BindView(R.id.ms_question_type)
    MySpinner questionSpinner;

    public static ComplaintFragment newInstance() {
        return new ComplaintFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_complaint;
    }

    @Override
    protected ComplaintContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideComplaintPresenter(getApp());
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The account field starts with the login name stored under this preference file and key.
        SPUtils spUtils = new SPUtils(getApp(), "reqeust_args");
        String loginName = spUtils.getString("user_loginname");
        etAccount.setText(loginName);
    }

    @OnClick({R.id.ms_question_type, R.id.bt_commit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ms_question_type:
                // show popup to choose question type
                if (questionSpinner != null && questionSpinner.getAdapter() != null) {
                    questionSpinner.showPop();
                }
                break;
            case R.id.bt_commit:
                mPresenter.commitComplaint(etAccount.getText().toString().trim(), selectedIndex, etDesc.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void renderQuestionType(final String[] questionTypeArray) {
        if (questionTypeArray != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.fragment_friend_record_spinner_item, questionTypeArray);
            questionSpinner.setAdapter(adapter);
            questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                                   long id) {
                    // The guard keeps a stale position from indexing past the array. selectedIndex
                    // indexes the same list that the presenter keeps as questionTypeResponse.
                    if (questionTypeArray == null || questionTypeArray.length <= position) return;
                    selectedIndex = position;
                    questionSpinner.setText(questionTypeArray[selectedIndex]);
                    questionSpinner.dissmissPop();
                }
            });
        }
    }

    @Override
    public void reset() {
        // Clearing selectedIndex along with the spinner text stops a later commit from reusing the
        // previous type.
        etAccount.setText(null);
        etDesc.setText(null);
        selectedIndex = -1;
        questionSpinner.setText(null);
    }
}
