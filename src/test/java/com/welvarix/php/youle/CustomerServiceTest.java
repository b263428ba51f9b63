package com.welvarix.php.youle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.customerservice.CustomerServiceActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AccountTestSupport.calls;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.MineTestSupport.type;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer-service centre's ways to reach the service. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends ScreensTest {

    /** The home page's title-bar button opens the centre. */
    static CustomerServiceActivity openFromHome() {
        // The preference is written before the activity starts, so the home page reads it on
        // launch; it records the announcement popup as already shown.
        new SPUtils(app()).putBoolean("popAnnouncementShowed", true);
        MainActivity main = start(MainActivity.class);
        // The button's label is checked before clicking, so a wrong button fails here rather than
        // on the screen that follows.
        assertEquals("客服", MineTestSupport.text(main, R.id.home_title_menu_ib));
        click(main, R.id.home_title_menu_ib);
        return next(main, CustomerServiceActivity.class);
    }

    /**
     * Dialogs are found by tag in the child fragment manager of the fragment held in the
     * activity's content view. This returns null until the dialog is added, which is why callers
     * poll for it.
     */
    private static DialogFragment dialog(CustomerServiceActivity screen, String tag) {
        Fragment page = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void onlineServiceEmailsWechatAndHelpOpenWhatTheServerNames() throws Exception {
        CustomerServiceActivity screen = openFromHome();

        click(screen, R.id.cs_online_service_tv);
        Intent web = waitForNextActivity(screen);
        // The URL is checked only by its prefix, so any query the app appends does not matter; the
        // message argument prints the actual URL on failure.
        assertTrue(web.getStringExtra("siteUrl"), web.getStringExtra("siteUrl").startsWith(backend.baseUrl() + "cs/live800"));
        assertTrue(WalletTestSupport.http(web.getStringExtra("siteUrl"), null).startsWith("在线客服"));

        click(screen, R.id.cs_email_tv);
        // The dialog appears asynchronously, so the wait needs both the fragment and its view
        // before any text is read.
        waitUntil("the email dialog", () -> dialog(screen, "CSEmailDialog") != null && dialog(screen, "CSEmailDialog").getView() != null);
        View email = dialog(screen, "CSEmailDialog").getView();
        assertTrue(textOf(email), textOf(email).contains("service@youle.example"));
        // The right button copies the address; both the toast and the clipboard's first item are
        // checked. The left button is then clicked before the next row reuses the same tag.
        click(email.findViewById(R.id.bt_right));
        assertEquals("已复制客服邮箱", latestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@youle.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(email.findViewById(R.id.bt_left));

        click(screen, R.id.cs_complaint_email_tv);
        // The complaint row reuses the CSEmailDialog tag, so waiting for the tag alone could match
        // the previous dialog; the wait also requires the complaint address in the text.
        waitUntil("the complaint email", () -> dialog(screen, "CSEmailDialog") != null && dialog(screen, "CSEmailDialog").getView() != null
                && textOf(dialog(screen, "CSEmailDialog").getView()).contains("complaint@youle.example"));
        assertTrue(textOf(dialog(screen, "CSEmailDialog").getView()).contains("投诉邮箱"));
        click(dialog(screen, "CSEmailDialog").getView().findViewById(R.id.bt_left));

        click(screen, R.id.cs_wechat_tv);
        waitUntil("the WeChat dialog", () -> dialog(screen, "OfficialWechatDialog") != null);
        // Only the image URL handed to the dialog in its arguments is compared, so no image has to
        // load.
        assertEquals(backend.baseUrl() + "img/wechat_qr.png", dialog(screen, "OfficialWechatDialog").getArguments().getString("imgUrl"));
        dialog(screen, "OfficialWechatDialog").dismiss();

        click(screen, R.id.cs_activation_question_tv);
        String help = waitForNextActivity(screen).getStringExtra("siteUrl");
        assertEquals(backend.baseUrl() + "help/?activation", help);
        assertTrue(WalletTestSupport.http(help, null).startsWith("帮助中心"));
    }

    @Test
    public void callBackAsksTheServerToCallTheNumber() throws Exception {
        BackendStandIn.User user = logIn(backend, "callme1", "secret88", "MONEY_CUSTOMER");
        CustomerServiceActivity screen = openFromHome();
        type(screen, R.id.cs_callback_phone_et, "13812345678");
        // The toast count is taken before the click, so the later assertion proves this click
        // produced exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.cs_callback_btn);
        waitUntil("the answer", () -> latestToast().equals("客服将尽快致电 138****5678"));
        assertEquals("one toast", toasts + 1, ShadowToast.shownToastCount());
        assertEquals("13812345678", ((List<?>) user.data.get("callbacks")).get(0));
    }

    @Test
    public void callBackNeedsAPhoneNumber() {
        CustomerServiceActivity screen = openFromHome();
        // Counting calls to the endpoint before and after the click shows that the empty-number
        // check happens in the app and no request is sent.
        long asked = calls(backend, "v1/mobileMakeCall");
        click(screen, R.id.cs_callback_btn);
        assertEquals("请输入电话号码", latestToast());
        assertEquals(asked, calls(backend, "v1/mobileMakeCall"));
    }
}
