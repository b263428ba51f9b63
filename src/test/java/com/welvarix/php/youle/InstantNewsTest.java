/*
 * Drives the instant news screen through its UI. It starts the main screen, taps the notice
 * marquee, checks which activity the intent names, starts that activity and waits for its list.
 * Later pages load by scrolling to the last row. backend.forcedCode makes requests fail; setUp and
 * tearDown both reset it to null, so a failure set in one test does not carry into the next. Each
 * test ends by destroying every screen it started.
 */
package com.welvarix.php.youle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicActivity;
import com.welvarix.php.youle.ui.module.home.instantdynamic.InstantDynamicLv0Model;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.click;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.start;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The instant news (InstantDynamicActivity): v1/queryIndexTopList, 20 a page, each item opening to its content. */
@RunWith(RobolectricTestRunner.class)
public class InstantNewsTest extends StandInTest {

    @Before
    public void setUp() {
        backend.forcedCode = null;
        appStarted();
    }

    @After
    public void tearDown() {
        backend.forcedCode = null;
        destroyAll();
    }

    /** The news screen as the home page's notice marquee opens it, once its first page shows. */
    private static RecyclerView newsFromTheMarquee() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.main_notice_tv));
        Intent next = waitForNextActivity(main);
        assertEquals(InstantDynamicActivity.class.getName(), next.getComponent().getClassName());
        InstantDynamicActivity news = start(InstantDynamicActivity.class, next);
        RecyclerView list = (RecyclerView) news.findViewById(R.id.rv);
        // The count must pass 20, not merely be non-zero: the page's 20 news rows must all be
        // bound, plus at least one further row of another type.
        waitUntil("the first page of news", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        return list;
    }

    /**
     * Counts only top-level InstantDynamicLv0Model rows. A tapped item adds a content row at
     * position 1 of another type, so the count stays at 20 after a tap and grows only with new
     * pages.
     */
    private static int newsItems(RecyclerView list) {
        int items = 0;
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            items += row instanceof InstantDynamicLv0Model ? 1 : 0;
        }
        return items;
    }

    /** Scrolls to the list's last row, the load-more row. */
    private static void scrollToTheEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper runs the pending layout and scroll work, so the adapter reaches
        // its end and asks for the next page.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theMarqueeOpensTheNewsWhichPagesOnAndOpensAnItemsContent() {
        RecyclerView list = newsFromTheMarquee();
        // The first page holds exactly 20 news items, the page size this screen requests.
        assertEquals(20, newsItems(list));
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(textOf(first.itemView).contains("系统维护通知\n2026/12/01"));

        click(first.itemView);
        // Position 1 is the row just under the tapped item, where its content appears once loaded.
        waitUntil("the first item's content", () -> list.findViewHolderForAdapterPosition(1) != null
                && textOf(list.findViewHolderForAdapterPosition(1).itemView).contains("本周三凌晨两点至四点系统维护。"));

        scrollToTheEnd(list);
        // 26 news items means the second page added 6 to the first 20; the next scroll then finds
        // no further page and the end text appears.
        waitUntil("the second page", () -> newsItems(list) == 26);
        scrollToTheEnd(list);
        waitUntil("the end of the news", () -> textOf(list).contains("没有更多数据了"));
    }

    @Test
    public void aPageThatFailsToLoadIsAskedForAgainOnATap() {
        RecyclerView list = newsFromTheMarquee();
        // Code 50000 makes the next page request fail, so the last row shows its retry text
        // instead of new items.
        backend.forcedCode = 50000;
        scrollToTheEnd(list);
        waitUntil("the failed row", () -> textOf(list).contains("加载失败，点击重试"));

        backend.forcedCode = null;
        // The retry row is the last adapter position; tapping it repeats the page request, which
        // now succeeds because forcedCode was cleared first.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        click(footer.itemView);
        waitUntil("the second page", () -> newsItems(list) == 26);
    }
}
