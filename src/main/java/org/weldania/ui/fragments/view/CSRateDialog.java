/*
 * Shows a five-star rating dialog for a chat agent, lets the user pick a score and type a comment,
 * and reports the result. onCreate wires each star and the three action buttons to onClick. Star
 * taps go through rateButtonClicked, which updates m_score and the star drawables; the submit
 * button goes to submitButtonClicked. Submitting sends the score and comment through
 * CSXAPIs.rateAgent5, then posts a CSRateDialogCallbackEvent on the default EventBus and
 * dismisses. The score starts at five each time the dialog is created, and a score of three or
 * less needs a non-blank comment before anything is sent.
 */
package org.weldania.ui.fragments.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.weldania.lib.R;
import org.weldania.lib.utils.event.CSRateDialogCallbackEvent;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.greenrobot.eventbus.EventBus;

public class CSRateDialog extends CSBaseDialog implements
        android.view.View.OnClickListener {

    private Button m_rate1Button;
    private Button m_rate2Button;
    private Button m_rate3Button;
    private Button m_rate4Button;
    private Button m_rate5Button;
    private TextView m_rateValueTextView;
    private EditText m_rateCommentEditText;

    /**
     * Agent and workgroup names are passed unchanged to rateAgent5; the workgroup name also keys
     * the chat session id lookup.
     */
    private String m_agentName;
    private String m_workgroupName;
    private Context m_context;
    /**
     * Whether rating, or skipping, should also close the chat; the skip path unboxes it, so it
     * must not be null there.
     */
    private Boolean m_shouldCloseWhenRated;

    /**
     * Settings store read at submit time for the user's nickname and the workgroup's session id.
     */
    private CSSettingsManager sSettingsManager;

    /**
     * Current star count, 1 to 5 once onCreate has run; it holds 0 only before that.
     */
    private int m_score ;

    public CSRateDialog(String workgroupname, String agentname, Boolean shouldCloseWhenRated,
            Context context) {
        super(context, R.layout.appkefu_dialog_rate);

        this.m_workgroupName = workgroupname;
        this.m_agentName = agentname;
        this.m_shouldCloseWhenRated = shouldCloseWhenRated;
        this.m_context = context;
        sSettingsManager = CSSettingsManager.getInstance(m_context);

        m_score = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_rate1Button = (Button) findViewById(R.id.appkefu_ratebtn_1);
        m_rate1Button.setOnClickListener(this);
        m_rate2Button = (Button) findViewById(R.id.appkefu_ratebtn_2);
        m_rate2Button.setOnClickListener(this);
        m_rate3Button = (Button) findViewById(R.id.appkefu_ratebtn_3);
        m_rate3Button.setOnClickListener(this);
        m_rate4Button = (Button) findViewById(R.id.appkefu_ratebtn_4);
        m_rate4Button.setOnClickListener(this);
        m_rate5Button = (Button) findViewById(R.id.appkefu_ratebtn_5);
        m_rate5Button.setOnClickListener(this);
        
        m_rateValueTextView = (TextView) findViewById(R.id.appkefu_rate_value_text);
        m_rateCommentEditText = (EditText) findViewById(R.id.appkefu_rate_comment_textedit);

        // The submit, skip and cancel buttons need no fields, since onClick tells them apart by
        // view id.
        findViewById(R.id.appkefu_rate_comment_submit).setOnClickListener(this);
        findViewById(R.id.appkefu_rate_comment_nosub).setOnClickListener(this);
        findViewById(R.id.appkefu_rate_comment_cancel).setOnClickListener(this);
        
        // Preselects five stars so an untouched dialog submits a score of 5; the label text is not
        // set here, only by a star tap.
        rateButtonClicked(5);
    }

    @Override
    public void onClick(View v) {
        // Each star sets the score and its matching label text; the action buttons choose between
        // sending, skipping and plain closing.
        int viewId = v.getId();
        if (viewId == R.id.appkefu_ratebtn_1) {
            rateButtonClicked(1);
            m_rateValueTextView.setText(m_context.getString(R.string.appkefu_dialog_rate_verybad));
        } else if (viewId == R.id.appkefu_ratebtn_2) {
            rateButtonClicked(2);
            m_rateValueTextView.setText(m_context.getString(R.string.appkefu_dialog_rate_bad));
        } else if (viewId == R.id.appkefu_ratebtn_3) {
            rateButtonClicked(3);
            m_rateValueTextView.setText(m_context.getString(R.string.appkefu_dialog_rate_normal));
        } else if (viewId == R.id.appkefu_ratebtn_4) {
            rateButtonClicked(4);
            m_rateValueTextView.setText(m_context.getString(R.string.appkefu_dialog_rate_ok));
        } else if (viewId == R.id.appkefu_ratebtn_5) {
            rateButtonClicked(5);
            m_rateValueTextView.setText(m_context.getString(R.string.appkefu_dialog_rate_good));
        } else if (viewId == R.id.appkefu_rate_comment_submit) {
            submitButtonClicked();
        } else if (viewId == R.id.appkefu_rate_comment_nosub) {
            // This path sends no rating; when leaving, it ends the chat as a sent rating does.
            if (m_shouldCloseWhenRated){
                EventBus.getDefault().post(new CSRateDialogCallbackEvent(true));
            }
            dismiss();
        } else if (viewId == R.id.appkefu_rate_comment_cancel) {
            // Cancel only dismisses: it sends no rating and posts no event, so the chat is left as
            // it was.
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the appkefu_rate_backkey_down toast; this override never calls the superclass
        // and handles no key itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(m_context, R.string.appkefu_rate_backkey_down, Toast.LENGTH_LONG)
                    .show();
        }
        return false;
    }

    /**
     * Sets the score and lights stars 1 through index, dimming the rest, so no earlier selection
     * lingers; index 3, for example, selects stars 1 to 3 and unselects 4 and 5. An index outside
     * 1 to 5 still becomes m_score but changes no star.
     */
    private void rateButtonClicked(int index) {
        m_score = index;
        if (index == 1) {
            m_rate1Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate2Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
            m_rate3Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
            m_rate4Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
            m_rate5Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
        } else if (index == 2) {
            m_rate1Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate2Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate3Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
            m_rate4Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
            m_rate5Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
        } else if (index == 3) {
            m_rate1Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate2Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate3Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate4Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
            m_rate5Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
        } else if (index == 4) {
            m_rate1Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate2Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate3Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate4Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate5Button
                    .setBackgroundResource(R.drawable.appkefu_star_unselected);
        } else if (index == 5) {
            m_rate1Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate2Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate3Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate4Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
            m_rate5Button
                    .setBackgroundResource(R.drawable.appkefu_star_selected);
        }
    }

    private void submitButtonClicked() {
        // Nickname and session id are read when submit is pressed, so both reflect the settings
        // store at that moment rather than when the dialog opened.
        String nickname = sSettingsManager.getNickname();
        String sessionid = sSettingsManager
                .getChatSessionId(m_workgroupName);
        String comment = m_rateCommentEditText.getText().toString();

        if (m_score <= 3){//如果评价分数小于等于3分，则必须要输入原因
            // trim makes a comment of only spaces count as empty; the toast is shown and the
            // dialog stays open with nothing sent, so the user can add a reason and submit again.
            if (comment.trim().length() == 0){
                Toast.makeText(m_context, R.string.appkefu_rate_reason, Toast.LENGTH_LONG).show();

            }else{
                // The score goes as a decimal string, so a score of 2 is sent as "2".
                CSXAPIs.rateAgent5(m_workgroupName, sessionid, nickname, m_agentName,
                        "" + m_score, comment, m_context);
                // The callback event tells the chat it is rated, and closes it when the caller asked
                // to close on rating, always before dismiss.
                EventBus.getDefault().post(new CSRateDialogCallbackEvent(m_shouldCloseWhenRated));
                dismiss();
            }
        }else{
            // Scores of 4 and 5 are sent with whatever comment was typed, an empty one included.
            CSXAPIs.rateAgent5(m_workgroupName, sessionid, nickname, m_agentName,
                    "" + m_score, comment, m_context);
            EventBus.getDefault().post(new CSRateDialogCallbackEvent(m_shouldCloseWhenRated));
            dismiss();
        }
    }

}
