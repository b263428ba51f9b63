/*
 * Robolectric tests of two client download lists whose rows open to show a detail row below them.
 * On the first list, tapping the link inside the detail row starts a browser view intent. On the
 * second list, the same kind of tap copies the address to the clipboard and shows a toast. Detail
 * rows are reached by adapter position, so each row that opens or closes shifts the positions of
 * the rows after it.
 */
package com.welvarix.php.youle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.clientdownloads.ClientDownloadsActivity;
import com.welvarix.php.youle.ui.module.usercenter.mobilebet.MobileBetActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.MineTestSupport.app;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static com.welvarix.php.youle.WalletTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client downloads and the mobile-bet clients. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends ScreensTest {

    @Test
    public void clientDownloadsOpenTheirLinksInTheBrowser() {
        MainActivity main = start(MainActivity.class);
        // What the drawer menu's 客户端下载 row does (DrawerMenuAndJoinPageTest taps the row itself).
        Navigator.navigateToClientDownloads(main);
        ClientDownloadsActivity screen = next(main, ClientDownloadsActivity.class);
        RecyclerView clients = (RecyclerView) screen.findViewById(R.id.rv);
        String shown = textOf(clients);
        assertTrue(shown, shown.contains("DT客户端") && shown.contains("EBET客户端"));

        // Opening row 1 puts its detail row, which holds the agmbet address, at position 2.
        tapRow(clients, 1);
        assertTrue(textOf(clients).contains("http://agmbet.com"));
        // findViewByPosition returns only rows that are laid out, so position 2 must be on screen
        // after the tap.
        click(clients.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_download_link));
        // The screen itself starts the intent; the test checks only that it is a view intent for
        // the shown address.
        Intent browser = waitForNextActivity(screen);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://agmbet.com"), browser.getData());
    }

    @Test
    public void aMobileBetClientsLinkIsCopiedWithATap() {
        // Nothing in the app opens this screen.
        MobileBetActivity screen = start(MobileBetActivity.class);
        RecyclerView clients = (RecyclerView) screen.findViewById(R.id.rv);
        assertTrue(textOf(clients).contains("PT客户端"));

        // Opening PT (row 0) places its detail row at position 1, where the link view is looked up
        // below.
        tapRow(clients, 0);
        assertTrue(textOf(clients).contains("温馨提示"));
        click(clients.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_download1_link));
        // The toast and the clipboard entry both come from the single click above.
        assertEquals("复制地址成功", latestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://client-cdn.example/v2/Client.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // PT closes; AG捕鱼客户端 (row 3) opens, then EBET (row 5, under 捕鱼's child) opens and closes 捕鱼.
        tapRow(clients, 0);
        tapRow(clients, 3);
        // This slogan shows that the 捕鱼 detail row is now displayed.
        assertTrue(textOf(clients).contains("大炮一响，黄金万两！同台竞技，大鱼一网打尽！！"));
        tapRow(clients, 5);
        // Seeing the EBET slogan shows that row 5 is EBET and that it opened.
        assertTrue(textOf(clients).contains("手机带您感受真人赌场激情！！"));
    }
}
