/*
 * Tests the message centre against the test backend. Each user's data map holds "mails", the
 * received letters, each a map with a "read" flag, and "sentMails". Tab pages are located by
 * fragment class through page(). An action's request is detected by counting backend calls to its
 * endpoint before and after it, which tells a fresh load or send from an earlier one. Inbox tests
 * seed letters with MessageApis.mail; outbox tests type into the send form and read back what the
 * backend stored.
 */
package com.welvarix.php.youle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.message.MessageActivity;
import com.welvarix.php.youle.ui.module.usercenter.message.inbox.MessageInboxFragment;
import com.welvarix.php.youle.ui.module.usercenter.message.outbox.MessageOutboxFragment;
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
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.nextIntent;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static com.welvarix.php.youle.WalletTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages: reading the inbox, writing a letter that shows in the outbox. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ScreensTest {

    /**
     * The waits below treat a null page as not yet added, so this lookup is retried until the
     * fragment exists.
     */
    private static View inbox(MessageActivity screen) {
        return page(screen.getSupportFragmentManager(), MessageInboxFragment.class);
    }

    private static View outbox(MessageActivity screen) {
        return page(screen.getSupportFragmentManager(), MessageOutboxFragment.class);
    }

    /** The message centre opened as APP://Email and the login screen open it, on its loaded outbox tab. */
    private static MessageActivity openOutbox() {
        MessageActivity screen = start(MessageActivity.class, MessageActivity.getCallingIntent(app(), 0));
        // The count is taken before the tab click, so only a load made after the click satisfies
        // the wait, not one the activity made on start.
        long loads = calls(backend, "v1/getSendByMySelfMailListByPage");
        click(screen, R.id.message_tab_outbox_tv);
        waitUntil("the outbox page", () -> outbox(screen) != null && calls(backend, "v1/getSendByMySelfMailListByPage") > loads);
        return screen;
    }

    @Test
    public void theMineTabsUnreadLettersOpenTheInboxAndReadingOneLowersTheCount() throws Exception {
        BackendStandIn.User user = logIn(backend, "reader1", "secret88", "MONEY_CUSTOMER");
        MessageApis.mail(user, "存款到账通知", "您的存款 100 元已到账");
        MessageApis.mail(user, "生日快乐", "祝您生日快乐，生日礼金已发放");

        MainActivity main = MineTabTest.openMineTab();
        // The unread badge appears only once the mine tab's data has loaded.
        waitUntil("the unread letters", () -> main.findViewById(R.id.personal_center_player_station_letter_num_tv).isShown());
        click(main, R.id.personal_center_player_station_letter_tv);
        Intent intent = nextIntent(main, MessageActivity.class);
        // The screen is opened with the unread count, 2 here because both seeded letters start
        // unread.
        assertEquals(2, intent.getIntExtra("number", 0));

        MessageActivity screen = start(MessageActivity.class, intent);
        RecyclerView list = (RecyclerView) inbox(screen).findViewById(R.id.message_outbox_rv);
        waitUntil("the inbox", () -> textOf(list).contains("生日快乐") && textOf(list).contains("存款到账通知"));
        // The page header shows the same count of 2 that the intent carried.
        assertTrue(textOf(inbox(screen)).contains("未读 2封"));

        // The newest letter is on top: a tap opens it and tells the server it was read. The server
        // waits on the mails until the tap's click has run: an answer that came first would rebind
        // the list and the row's click would find no position to open.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> mails = (List<Map<String, Object>>) user.data.get("mails");
        synchronized (mails) {
            tapRow(list, 0);
        }
        waitUntil("the lower count and the letter's body", () -> textOf(inbox(screen)).contains("未读 1封")
                && textOf(list).contains("祝您生日快乐，生日礼金已发放"));
        // The backend entry at index 0 is now read and the one at index 1 is not, so a single tap
        // marks exactly one letter.
        assertEquals(true, mails.get(0).get("read"));
        assertEquals(false, mails.get(1).get("read"));
    }

    @Test
    public void aLetterSentFromTheOutboxTabShowsInTheOutbox() throws Exception {
        BackendStandIn.User user = logIn(backend, "writer1", "secret88", "MONEY_CUSTOMER");
        MessageActivity screen = openOutbox();

        View page = outbox(screen);
        MineTestSupport.type(screen, R.id.message_outbox_send_title_et, "提款咨询");
        MineTestSupport.type(screen, R.id.message_outbox_send_content_et, "提款多久到账？");
        click(page.findViewById(R.id.message_outbox_send_btn));
        // The new letter must appear in the outbox list, which shows the list is reloaded after a
        // send.
        waitUntil("the sent letter", () -> textOf(page.findViewById(R.id.message_outbox_rv)).contains("提款咨询"));
        assertEquals("发送成功!", latestToast());
        // After a successful send the title field is cleared; the failed-send test checks that it
        // is kept instead.
        assertEquals("", MineTestSupport.text(screen, R.id.message_outbox_send_title_et));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> sent = (List<Map<String, Object>>) user.data.get("sentMails");
        // The body typed on screen must reach the backend unchanged, as the first entry of the
        // user's sentMails.
        assertEquals("提款多久到账？", sent.get(0).get("content"));
    }

    @Test
    public void aLetterThatFailsToSendKeepsItsTitleAndContent() throws Exception {
        logIn(backend, "writer3", "secret88", "MONEY_CUSTOMER");
        MessageActivity screen = openOutbox();
        MineTestSupport.type(screen, R.id.message_outbox_send_title_et, "提款咨询");
        MineTestSupport.type(screen, R.id.message_outbox_send_content_et, "提款多久到账？");
        // Counting insertMail calls shows the request really went out, so the kept text below
        // results from the failed reply, not from validation stopping the send.
        long sent = calls(backend, "v1/insertMail");
        // The finally block clears forcedCode even if the wait times out, so a failure here cannot
        // leave later requests failing.
        backend.forcedCode = 50000;
        try {
            click(outbox(screen).findViewById(R.id.message_outbox_send_btn));
            // The forced code makes the app show the same log-in-again text as an expired session,
            // so the wait keys on that text together with the call count.
            waitUntil("the failed send", () -> calls(backend, "v1/insertMail") > sent && "请重新登录".equals(latestToast()));
        } finally {
            backend.forcedCode = null;
        }
        assertEquals("提款咨询", MineTestSupport.text(screen, R.id.message_outbox_send_title_et));
        assertEquals("提款多久到账？", MineTestSupport.text(screen, R.id.message_outbox_send_content_et));
    }

    @Test
    public void aLetterNeedsATitleAndAContent() throws Exception {
        logIn(backend, "writer2", "secret88", "MONEY_CUSTOMER");
        MessageActivity screen = start(MessageActivity.class, MessageActivity.getCallingIntent(app(), 0));
        click(screen, R.id.message_tab_outbox_tv);
        waitUntil("the outbox page", () -> outbox(screen) != null);
        View send = outbox(screen).findViewById(R.id.message_outbox_send_btn);
        // The call count is taken before both attempts so the final assertion covers them
        // together.
        long sent = calls(backend, "v1/insertMail");
        MineTestSupport.type(screen, R.id.message_outbox_send_content_et, "没有标题");
        click(send);
        // Validation runs synchronously on the click: with content but no title, the title prompt
        // shows at once.
        assertEquals("请输入标题", latestToast());
        MineTestSupport.type(screen, R.id.message_outbox_send_title_et, "有标题");
        MineTestSupport.type(screen, R.id.message_outbox_send_content_et, "");
        click(send);
        assertEquals("请输入内容", latestToast());
        // An unchanged call count shows that neither incomplete letter reached the backend.
        assertEquals(sent, calls(backend, "v1/insertMail"));
    }
}
