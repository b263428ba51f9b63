/*
 * Drives the launch flow through Robolectric, one screen after another, in a single test. A first
 * SplashActivity must lead to GuideActivity, and skipping the guide must lead to MainActivity,
 * whose window must then show the announcement text. After that, a second SplashActivity must go
 * straight to MainActivity. Each screen is built from the intent that the previous screen started,
 * as captured by waitForNextActivity, so the chain follows the app's own navigation.
 */
package com.welvarix.php.youle;

import android.content.Intent;

import com.welvarix.php.youle.ui.module.app.guide.GuideActivity;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StandInTest {

    @Test
    public void firstRunShowsTheGuideThenMainLaterRunsGoStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNextActivity(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.guide_skip_ib).performClick();
        next = waitForNextActivity(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // waitUntil polls because the announcement comes from an asynchronous answer, and textOf
        // reads only the visible views.
        waitUntil("the home page's announcement", () -> textOf(main.getWindow().getDecorView()).contains("系统维护通知"));

        // This runs after the guide was skipped within the same test, so any first-run state
        // recorded by the earlier steps is still there, and the splash must now skip the guide.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNextActivity(again).getComponent().getClassName());
    }
}
