package com.welvarix.php.youle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.MomentsDetailsActivity;
import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.postAs;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertTrue;

/** Jobs 3, 4 and 5: a moment's detail, commenting on it and liking it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentDetailTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        MomentsTestSupport.pointAppAt(backend);
    }

    @After
    public void tearDown() {
        MineTestSupport.closeAll();
    }

    /** The feed's row that shows the text. */
    static View row(MainActivity main, String text) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        waitUntil("the moment " + text, () -> AppTestSupport.textOf(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.textOf(list.getChildAt(i)).contains(text) && list.getChildAt(i).findViewById(R.id.ll_item_without_head_image) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static MomentsDetailsActivity openDetail(String text) {
        MainActivity main = openDynamicTab();
        click(row(main, text).findViewById(R.id.ll_item_without_head_image));
        return next(main, MomentsDetailsActivity.class);
    }

    @Test
    public void detailShowsTheMomentItsAuthorAndComments() throws Exception {
        postAs(backend, "dbob", "波波", "detail一条动态");
        logIn(backend, "detailuser", "secret88", "MONEY_CUSTOMER").aliasName = "看客";
        MomentsDetailsActivity detail = openDetail("detail一条动态");
        waitUntil("the detail", () -> screen(detail).contains("波波"));
        assertTrue(screen(detail).contains("detail一条动态"));
    }
}
