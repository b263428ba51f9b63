/*
 * UI tests for the complaint (投诉建议) screen, reached from the customer-service centre and run
 * against the backend from ScreensTest. One test submits a complaint, adds the service's reply on
 * the backend side, and checks that the records tab shows the type, text, today's date and the
 * reply. The other test checks that a complaint without a question type is refused with a toast
 * and sends no request.
 */
package com.welvarix.php.youle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.commonlibrary.widget.MySpinner;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.SuggestionActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.complaint.ComplaintFragment;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.suggestion.record.ComplaintRecordFragment;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import backend.MessageApis;

import static com.welvarix.php.youle.AccountTestSupport.calls;
import static com.welvarix.php.youle.AccountTestSupport.page;
import static com.welvarix.php.youle.AccountTestSupport.tab;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.text;
import static com.welvarix.php.youle.MineTestSupport.type;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static com.welvarix.php.youle.WalletTestSupport.pick;
import static com.welvarix.php.youle.WalletTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Writing a complaint, and reading it and the service's reply in the records. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest extends ScreensTest {

    /** The customer-service centre's 投诉建议 row, with the question types loaded. */
    private static SuggestionActivity openComplaints() {
        // The call count is taken before the screen opens, so the wait below passes only on a new
        // question-list request and not on one made by an earlier test.
        long asked = calls(backend, "v1/getQustionList");
        CustomerServiceActivity centre = CustomerServiceTest.openFromHome();
        click(centre, R.id.cs_suggestion_tv);
        SuggestionActivity screen = next(centre, SuggestionActivity.class);
        // Both conditions are needed: the request has been made, and the spinner's adapter is set,
        // since picking a type needs that adapter.
        waitUntil("the question types", () -> calls(backend, "v1/getQustionList") > asked
                && ((MySpinner) screen.findViewById(R.id.ms_question_type)).getAdapter() != null);
        return screen;
    }

    @Test
    public void aComplaintShowsInTheRecordsWithTheServicesReply() throws Exception {
        BackendStandIn.User user = logIn(backend, "plaintiff1", "secret88", "MONEY_CUSTOMER");
        SuggestionActivity screen = openComplaints();
        // The account field is filled in from the logged-in user.
        assertEquals("plaintiff1", text(screen, R.id.et_account));
        // Index 2 in the backend's list of question types is 游戏问题, as the next assertion checks.
        pick((MySpinner) screen.findViewById(R.id.ms_question_type), 2);
        assertEquals("游戏问题", text(screen, R.id.ms_question_type));
        type(screen, R.id.et_desc, "老虎机卡住了");
        click(screen, R.id.bt_commit);
        waitUntil("the submission", () -> latestToast().equals("提交投诉成功"));
        // A successful submission clears the description field.
        assertEquals("", text(screen, R.id.et_desc));
        @SuppressWarnings("unchecked")
        Map<String, Object> complaint = ((List<Map<String, Object>>) user.data.get("suggestions")).get(0);
        MessageApis.answerSuggestion(user, (String) complaint.get("id"), "已为您恢复游戏");

        // Tab 1 shows the records, and their fragment may not exist yet, so the wait checks for
        // null before reading its text.
        tab(screen, R.id.suggestion_stl, 1);
        waitUntil("the records", () -> page(screen.getSupportFragmentManager(), ComplaintRecordFragment.class) != null
                && textOf(page(screen.getSupportFragmentManager(), ComplaintRecordFragment.class)).contains("游戏问题"));
        View records = page(screen.getSupportFragmentManager(), ComplaintRecordFragment.class);
        assertTrue(textOf(records).contains(today()));
        // Tapping the first record expands it to show the service's reply.
        tapRow((RecyclerView) records.findViewById(R.id.rv), 0);
        waitUntil("the reply", () -> textOf(records).contains("客服回复：已为您恢复游戏"));
        assertTrue(textOf(records), textOf(records).contains("游戏问题：老虎机卡住了"));
    }

    @Test
    public void aComplaintNeedsAQuestionType() throws Exception {
        logIn(backend, "plaintiff2", "secret88", "MONEY_CUSTOMER");
        SuggestionActivity screen = openComplaints();
        // The count is read before the tap; if it is unchanged afterwards, no submit request was
        // sent.
        long sent = calls(backend, "v1/submitSuggestion");
        type(screen, R.id.et_desc, "没有选类型");
        // Here the commit button is looked up inside ComplaintFragment's own view rather than
        // through the activity.
        click(page(screen.getSupportFragmentManager(), ComplaintFragment.class).findViewById(R.id.bt_commit));
        assertEquals("请选择问题类型", latestToast());
        assertEquals(sent, calls(backend, "v1/submitSuggestion"));
    }

    /** Today's date as the records show it. */
    private static String today() {
        // Formatted in the default time zone, so it must match the date stamped on the record made
        // during this run.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
