/*
 * Checks the record menu screen by starting it through Navigator, just as the mine tab does, and
 * then tapping every row. Each row must start RecordsActivity with its own category, from 0 to 9,
 * including category 2, which the list tests do not cover. The back button must finish the menu.
 * The screen needs no logged-in member, since only started intents and visible text are checked.
 */
package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Intent;

import com.welvarix.php.youle.ui.module.record.RecordsActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountlist.AccountListActivity;
import com.welvarix.php.youle.ui.navigation.Navigator;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.RecordListsTest.assertShows;
import static com.welvarix.php.youle.RecordListsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The record menu: AccountListActivity, reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordMenuTest {

    @Test
    public void recordMenuOpensEachRecordList() {
        // The mine tab's record row (MineFragment, personal_center_player_account_list_tv) makes this call.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.navigateToAccountList(mine);
        Intent next = waitForNextActivity(mine);
        assertEquals(AccountListActivity.class.getName(), next.getComponent().getClassName());

        Activity menu = Robolectric.buildActivity(AccountListActivity.class, next).setup().get();
        // Opening the menu is checked through its title and the first and last row labels.
        assertShows(menu, "账户记录", "存款订单记录", "投注额查询");
        // Each pair is a row's view id and the category its tap must pass.
        int[][] rows = {
                {R.id.tv_deposit_order_record, 0}, {R.id.tv_coupon_record, 1}, {R.id.tv_bet_quota_query, 2},
                {R.id.tv_transfer_record, 3}, {R.id.tv_point_record, 4}, {R.id.tv_manual_deposit_record, 5},
                {R.id.tv_withdrawal_record, 6}, {R.id.tv_concession_record, 7}, {R.id.tv_online_deposit_record, 8},
                {R.id.tv_xima_record, 9}};
        for (int[] r : rows) {
            tap(menu, r[0]);
            // Taking the next started intent removes it, so each loop pass sees only the intent
            // from its own tap.
            Intent records = shadowOf(menu).getNextStartedActivity();
            assertEquals(RecordsActivity.class.getName(), records.getComponent().getClassName());
            // The fallback of -1 makes a missing extra fail even for category 0.
            assertEquals(r[1], records.getIntExtra(RecordsActivity.RECORD_CATEGORY, -1));
        }
        tap(menu, R.id.iv_back);
        assertTrue(menu.isFinishing());
    }
}
