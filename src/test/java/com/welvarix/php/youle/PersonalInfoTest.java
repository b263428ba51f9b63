/*
 * Robolectric tests of the personal information screen opened from the account settings hub. Each
 * test logs a user into the backend and sometimes presets fields on that user. It then opens the
 * screen through openPersonalInfo, types, picks or clicks, and checks both the toasts and the
 * fields the backend stored. The nickname and birthday checks happen on the screen, so their
 * toasts are read at once with lastToast.
 */
package com.welvarix.php.youle;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.welvarix.php.youle.ui.module.usercenter.accountsetting.AccountSettingActivity;
import com.welvarix.php.youle.ui.module.usercenter.accountsettings.AccountSettingsActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.lastToast;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MineTestSupport.start;
import static com.welvarix.php.youle.MineTestSupport.text;
import static com.welvarix.php.youle.MineTestSupport.type;
import static com.welvarix.php.youle.MineTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The settings hub opens the personal information screen, which saves what the user types. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends ScreensTest {

    /** The personal information screen, opened from the settings hub, with the user's data loaded. */
    static AccountSettingActivity openPersonalInfo(BackendStandIn.User user) {
        // Also checks the hub's title before tapping its personal information entry.
        AccountSettingsActivity hub = start(AccountSettingsActivity.class);
        assertEquals("账号设置", text(hub, R.id.tv_title));
        click(hub, R.id.account_settings_personal_information_tv);
        AccountSettingActivity info = next(hub, AccountSettingActivity.class);
        // A non-empty email field is taken as the sign that the user's data has loaded into the
        // screen.
        waitUntil("the user's information", () -> !text(info, R.id.tv_email).isEmpty());
        return info;
    }

    @Test
    public void savedNameBirthdayNicknameAndContactsComeBackAndReachTheMomentsServer() throws Exception {
        BackendStandIn.User user = logIn(backend, "infouser", "secret88", "MONEY_CUSTOMER");
        // Set before the screen opens, so the screen loads this phone number from the backend.
        user.phone = "13800001234";
        AccountSettingActivity info = openPersonalInfo(user);
        // The number shows its first seven digits and masks the last four.
        assertEquals("1380000****", text(info, R.id.tv_cellphone_number));

        type(info, R.id.et_username, "张三");
        click(info, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month passed to updateDate counts from zero, so 2 is March and the field reads
        // 1990-3-2, without zero padding.
        picker.updateDate(1990, 2, 2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1990-3-2", text(info, R.id.tv_birthday));
        type(info, R.id.tv_nickname, "lucky7");
        type(info, R.id.tv_qq, "123456");
        type(info, R.id.tv_wechat, "wx_lucky");
        click(info, R.id.bt_submit);

        // The moments server learns the nickname last and the screen says so.
        waitForToast("设置用户信息成功");
        // Each typed field reaches the backend user: the nickname both as momentNickname and as
        // aliasName, and the name as accountName.
        assertEquals("lucky7", user.data.get("momentNickname"));
        assertEquals("张三", user.accountName);
        assertEquals("lucky7", user.aliasName);
        assertEquals("1990-3-2", user.data.get("birthday"));
        assertEquals("123456", user.data.get("qq"));
        assertEquals("wx_lucky", user.data.get("wechat"));
        // The name can't be changed any more and shows masked.
        TextView name = (TextView) info.findViewById(R.id.et_username);
        assertFalse(name.isEnabled());
        // Of the two characters only the first is kept; the second becomes an asterisk.
        assertEquals("张*", name.getText().toString());
    }

    @Test
    public void nicknameIsAtMostTenCharactersAndCannotBeCleared() throws Exception {
        BackendStandIn.User user = logIn(backend, "infonick", "secret88", "MONEY_CUSTOMER");
        user.aliasName = "oldnick";
        AccountSettingActivity info = openPersonalInfo(user);
        assertEquals("oldnick", text(info, R.id.tv_nickname));

        // Eleven characters, one over the limit.
        type(info, R.id.tv_nickname, "12345678901");
        click(info, R.id.bt_submit);
        assertEquals("昵称不能超过10个字符", lastToast());
        // Clearing a nickname that is already set is refused as well, and neither refusal changes
        // the stored alias.
        type(info, R.id.tv_nickname, "");
        click(info, R.id.bt_submit);
        assertEquals("昵称设置后不能清空", lastToast());
        assertEquals("oldnick", user.aliasName);
    }

    @Test
    public void birthdayOnceSetCannotBePickedAgain() throws Exception {
        BackendStandIn.User user = logIn(backend, "infobirth", "secret88", "MONEY_CUSTOMER");
        // A birthday already stored on the backend makes the field refuse a new pick.
        user.data.put("birthday", "1988-8-8");
        AccountSettingActivity info = openPersonalInfo(user);
        assertEquals("1988-8-8", text(info, R.id.tv_birthday));
        click(info, R.id.tv_birthday);
        assertEquals("出生日期设置后不能修改", lastToast());
    }
}
