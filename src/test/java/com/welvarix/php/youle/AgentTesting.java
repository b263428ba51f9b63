package com.welvarix.php.youle;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.AgentAccountListActivity;
import com.welvarix.php.youle.ui.module.usercenter.agent.accountlist.record.AgentRecordsActivity;
import com.welvarix.youle.R;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static org.robolectric.Shadows.shadowOf;

/** What the agent centre's tests share: an agent logged in, its members, the screens' date pickers. */
final class AgentTesting {

    private AgentTesting() {
    }

    /** A new agent with the password "secret88", logged in on this device. */
    static BackendStandIn.User agent(BackendStandIn backend) throws Exception {
        return MineTestSupport.logIn(backend, "ag" + UUID.randomUUID().toString().substring(0, 6), "secret88", "AGENT");
    }

    /** A member of the agent's, registered today. */
    static BackendStandIn.User member(BackendStandIn backend, BackendStandIn.User agent, String name) {
        BackendStandIn.User member = new BackendStandIn.User(name, "pw1234");
        member.createtime = day(0) + " 10:00:00";
        member.data.put("agent", agent.loginname);
        backend.users.put(name, member);
        return member;
    }

    /** Opens the mine tab, the agent's account list, and the record screen behind the row. */
    static Activity openRecords(int row) {
        MainActivity main = MineTabTest.openMineTab();
        click(main, R.id.personal_center_agent_account_list_tv);
        AgentAccountListActivity list = next(main, AgentAccountListActivity.class);
        click(list, row);
        return next(list, AgentRecordsActivity.class);
    }

    /** Taps the date field and sets the day daysFromToday away in the date picker it opens. */
    static void chooseDate(Activity activity, int field, int daysFromToday) {
        click(activity, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The day daysFromToday away, as "yyyy-MM-dd". */
    static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    static void waitFor(Activity activity, String text) {
        waitUntil("\"" + text + "\" on the screen", () -> screen(activity).contains(text));
    }

    static void assertShows(Activity activity, String... texts) {
        String shown = screen(activity);
        for (String text : texts) {
            if (!shown.contains(text)) {
                throw new AssertionError("\"" + text + "\" not on the screen:\n" + shown);
            }
        }
    }
}
