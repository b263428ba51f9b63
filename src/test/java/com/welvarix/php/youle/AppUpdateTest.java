/*
 * Checks the update dialog shown at start, which depends on the installed versionName. An older
 * version, 2.2.9, gets a forced dialog with a single confirm button, while 2.3.7 gets a dialog
 * that can be cancelled. Tapping confirm only records a service start on the application shadow.
 * The test takes that intent and runs UpdateDownloadService itself through a ServiceController,
 * which tearDown destroys. External storage is mounted before each test, but free space is
 * registered only in the download test; the test without it expects a toast and the forced dialog
 * back.
 */
package com.welvarix.php.youle;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.home.update.UpdateDownloadService;
import com.welvarix.php.youle.ui.module.home.update.UpdateFragment;
import com.welvarix.youle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.HomeTabTestSupport.app;
import static com.welvarix.php.youle.HomeTabTestSupport.appStarted;
import static com.welvarix.php.youle.HomeTabTestSupport.click;
import static com.welvarix.php.youle.HomeTabTestSupport.destroyAll;
import static com.welvarix.php.youle.HomeTabTestSupport.shownDialog;
import static com.welvarix.php.youle.HomeTabTestSupport.startMain;
import static com.welvarix.php.youle.HomeTabTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update notice (versionInfo of v3/getBasicInfo): this build is 2.3.7, the stand-in knows
 * 2.3.8 and forces the update on anything older than 2.3.0; UpdateDownloadService fetches the
 * package from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends StandInTest {

    /**
     * Set by runServiceStartedBy so that tearDown can destroy the service. It stays null in tests
     * that never start one, hence the null check there.
     */
    private ServiceController<UpdateDownloadService> service;

    @Before
    public void setUp() {
        // Mounted in every test so that storage counts as present; free space is handled
        // separately in each test through ShadowStatFs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        destroyAll();
    }

    /** An installed app of this version, started. */
    private static MainActivity startVersion(String versionName) {
        // Overwrites the versionName in Robolectric's package info before appStarted, so the app's
        // version check reads this value as the installed version.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = versionName;
        appStarted();
        return startMain();
    }

    /** Taps the button and runs the service the app starts for it, as the system would. */
    private UpdateDownloadService runServiceStartedBy(View button) {
        click(button);
        // Robolectric queues the start intent instead of running the service, so the test has to
        // build the service itself from that intent.
        Intent started = shadowOf((Application) app()).getNextStartedService();
        assertEquals(UpdateDownloadService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand replays the system lifecycle, with flags 0 and start id
        // 1.
        service = Robolectric.buildService(UpdateDownloadService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    @Test
    public void anOutdatedAppMustUpdateAndDownloadsTheNewVersion() {
        // Registers ample blocks for the external storage directory. The storage test leaves this
        // out and expects the refusal toast instead.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        MainActivity main = startVersion("2.2.9");
        UpdateFragment update = waitForDialog(main, UpdateFragment.class);
        View dialog = update.getDialog().getWindow().getDecorView();
        assertTrue(textOf(dialog).contains("发现新版本 2.3.8\nV2.3.8\n修复已知问题"));
        // A forced update hides both the close icon and the two-button row, leaving only the
        // single confirm button.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_close_iv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.update_confirm_root).getVisibility());

        runServiceStartedBy(dialog.findViewById(R.id.update_only_confirm_btn));
        waitUntil("the install prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("点击安装"));
        // The progress dialog came and went.
        boolean progressShown = false;
        // The progress dialog must have been shown but be dismissed by now, so the loop searches
        // every dialog ever shown for a ProgressDialog that is no longer showing.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            progressShown |= shown instanceof ProgressDialog && !shown.isShowing();
        }
        assertTrue(progressShown);
        File apk = new File(Environment.getExternalStorageDirectory(), "gsmc/update/2.3.8.apk");
        // The package is saved under its version name and must be exactly 256 * 1024 = 262144
        // bytes long.
        assertEquals(256 * 1024, apk.length());
        assertNull(shownDialog(main, UpdateFragment.class));
    }

    @Test
    public void aRecentAppMayPutTheUpdateOff() {
        MainActivity main = startVersion("2.3.7");
        UpdateFragment update = waitForDialog(main, UpdateFragment.class);
        View dialog = update.getDialog().getWindow().getDecorView();
        // Because the update is not forced, the single confirm button is hidden and the cancel
        // button is used instead.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_only_confirm_btn).getVisibility());
        click(dialog.findViewById(R.id.update_cancel_btn));
        assertNull(shownDialog(main, UpdateFragment.class));
        // Cancelling must start no service, so the queue of started services stays empty.
        assertNull(shadowOf((Application) app()).getNextStartedService());
    }

    @Test
    public void withoutRoomOnTheStorageAForcedUpdateIsOfferedAgain() {
        MainActivity main = startVersion("2.2.9");
        UpdateFragment update = waitForDialog(main, UpdateFragment.class);
        runServiceStartedBy(update.getDialog().getWindow().getDecorView().findViewById(R.id.update_only_confirm_btn));
        // Runs the pending main-thread work, including the toast, before reading the latest toast.
        shadowOf(getMainLooper()).idle();
        assertEquals("您的存储卡不可用或容量不足，暂时无法升级", ShadowToast.getTextOfLatestToast());
        // Without enough room the forced dialog must appear again, because the update cannot be
        // skipped.
        waitForDialog(main, UpdateFragment.class);
    }
}
