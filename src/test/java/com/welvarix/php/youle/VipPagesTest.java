/*
 * Checks the VIP treatment pages reached from the mine tab and the personal customer-service page
 * of a VIP member, against the test backend. The treatment test moves through the page's tabs: the
 * level requirements, the grid of levels with the detail page of one level, and the
 * exclusive-service entry. The service tests long-press the QR code and check that it is saved as
 * a PNG when storage is mounted, and refused with a toast when it is not.
 */
package com.welvarix.php.youle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.welvarix.commonlibrary.widget.tablayout.CommonTabLayout;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.usercenter.vipexclusivecustomerservice.VipExclusiveCustomerServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.VipTreatmentActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.enjoyservice.EnjoyServiceActivity;
import com.welvarix.php.youle.ui.module.usercenter.viptreatment.privatebenefit.detail.PirvateBenefitDetailActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.nextIntent;
import static com.welvarix.php.youle.MineTestSupport.screen;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.WalletTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP treatment pages and the VIP member's personal customer service. */
@RunWith(RobolectricTestRunner.class)
public class VipPagesTest extends ScreensTest {

    /**
     * The tab's title view need not handle clicks itself. Climbing its parents to the first view
     * that has a click listener taps the tab as a finger would.
     */
    private static void tapTab(VipTreatmentActivity screen, int position) {
        View tab = ((CommonTabLayout) screen.findViewById(R.id.ctl_vip_enjoyment_tab)).getTitleView(position);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        click(tab);
    }

    @Test
    public void vipTreatmentShowsTheRequirementsTheLevelsBenefitsAndTheExclusiveService() {
        MainActivity main = MineTabTest.openMineTab();
        click(main, R.id.personal_center_player_vip_welfare_tv);
        VipTreatmentActivity screen = next(main, VipTreatmentActivity.class);
        String shown = screen(screen);
        assertTrue(shown, shown.contains("VIP待遇") && shown.contains("秀才及第") && shown.contains("累计有效投注 10,000"));

        // Tab 1 holds a grid of the 12 levels. The item at position 3 opens that level's detail
        // with type 3 and the user_level_v4 badge, so position n maps to badge v(n+1).
        tapTab(screen, 1);
        GridView grades = (GridView) screen.findViewById(R.id.private_benefit_grade_gv);
        assertEquals(12, grades.getAdapter().getCount());
        View badge = grades.getAdapter().getView(3, null, grades);
        grades.performItemClick(badge, 3, 3);
        Intent detail = nextIntent(screen, PirvateBenefitDetailActivity.class);
        Bundle bundle = detail.getBundleExtra("bundle");
        assertEquals(3, bundle.getInt("type"));
        assertEquals(R.drawable.user_level_v4, bundle.getInt("img"));
        // The detail screen is started from the captured intent, so it receives the same bundle
        // the grid built.
        PirvateBenefitDetailActivity levels = start(PirvateBenefitDetailActivity.class, detail);
        String benefits = screen(levels);
        assertTrue(benefits, benefits.contains("七品知县") && benefits.contains("每月免费筹码 88 元") && benefits.contains("晋级礼金 58 元"));

        // Tab 2 holds the exclusive service, opened by its fourth image. Its exit button must
        // finish the service screen.
        tapTab(screen, 2);
        click(screen, R.id.iv_04);
        EnjoyServiceActivity service = next(screen, EnjoyServiceActivity.class);
        assertTrue(screen(service).contains("专属尊享服务"));
        click(service, R.id.common_exit_iv);
        assertTrue(service.isFinishing());
    }

    @Test
    public void aVipMembersPersonalServiceShowsItsQrCodeAndALongPressSavesIt() throws Exception {
        // The level and level code are set after log-in but before the mine tab opens, so that tab
        // shows the VIP service row.
        BackendStandIn.User user = logIn(backend, "vipmember1", "secret88", "MONEY_CUSTOMER");
        user.level = "秀才及第";
        user.levelCode = "1";
        // With storage mounted, the long-press below can write the picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = MineTabTest.openMineTab();
        waitUntil("the VIP service row", () -> main.findViewById(R.id.personal_center_player_vip_exclusive_customer_service_tv).isShown());
        click(main, R.id.personal_center_player_vip_exclusive_customer_service_tv);
        Intent intent = nextIntent(main, VipExclusiveCustomerServiceActivity.class);
        // The QR code URL is the backend's base URL with a file named after the member's login.
        assertEquals(backend.baseUrl() + "img/qr_vipmember1.png", intent.getStringExtra("url"));
        VipExclusiveCustomerServiceActivity screen = start(VipExclusiveCustomerServiceActivity.class, intent);
        assertTrue(screen(screen).contains("我是您的专属客服：VIP专属客服"));

        screen.findViewById(R.id.vip_exclusive_customer_service_qr_code_iv).performLongClick();
        waitUntil("the saved picture", () -> latestToast().equals("已保存您的专属客服二维码到相册"));
        // Exactly one file must land in the Product folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Product").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".png"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // 0x89 then 'P' are the first two bytes of the PNG signature, so the file holds PNG
            // data and not just a PNG name.
            assertEquals(0x89, in.read());
            assertEquals('P', in.read());
        }
    }

    @Test
    public void withoutStorageTheQrCodeIsNotSaved() {
        // With storage removed, the page is built by hand with a name and URL instead of through
        // the mine tab. The long-press must then end in the no-storage toast rather than a save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Bundle extras = new Bundle();
        extras.putString("name", "VIP专属客服");
        extras.putString("url", backend.baseUrl() + "img/qr.png");
        VipExclusiveCustomerServiceActivity screen = start(VipExclusiveCustomerServiceActivity.class,
                VipExclusiveCustomerServiceActivity.getCallingIntent(MineTestSupport.app()).putExtras(extras));
        screen.findViewById(R.id.vip_exclusive_customer_service_qr_code_iv).performLongClick();
        waitUntil("the refusal", () -> latestToast().equals("未找到存储卡"));
    }
}
