/*
 * Covers one's moments profile: changing the nickname, refusing an empty one, listing who
 * commented, and replacing the head picture from the gallery. openRow is the shared route: it
 * waits for the player page to show the nickname, clicks its message row, opens MyActivity and
 * taps a row by position among 消息, 评论, 赞, 个人资料, 头像, 昵称, counted from 0. openNickname and
 * openPicture build on it, and openPicture registers MomentPostTest's Gallery provider so the
 * picker's query answers with the given path. Upload and reload checks count request paths
 * recorded by the backend before and after the action.
 */
package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import activity.MyActivity;
import activity.PersonalActivity;
import activity.PersonalNickNameActivity;
import dynamic.ui.modules.player.PlayerFragment;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static com.welvarix.php.youle.MomentsTestSupport.waitForMomentRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** One's moments profile (nickname and picture), from the feed header's message row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentProfileTest extends MomentsTest {

    /** The nickname screen, through the feed header's row to 我的 and its 昵称 row. */
    static PersonalNickNameActivity openNickname(MainActivity main, String nickname) throws Exception {
        // Position 5 is the 昵称 row in the order listed in openRow.
        return next(openRow(main, nickname, 5), PersonalNickNameActivity.class);
    }

    /** 我的 (the feed header's message row), with its row at that position tapped. */
    static MyActivity openRow(MainActivity main, String nickname, int position) throws Exception {
        // The player page is ready once the screen shows the nickname; the click below needs its
        // view.
        waitUntil("the player page", () -> screen(main).contains(nickname));
        waitForMomentRequests();
        View player = null;
        // Takes the view of the last PlayerFragment among the dynamic pages; if none is found,
        // player stays null and the click throws.
        for (android.support.v4.app.Fragment fragment : MomentsTestSupport.dynamicPages(main)) {
            if (fragment instanceof PlayerFragment) {
                player = fragment.getView();
            }
        }
        click(player.findViewById(R.id.rela_msg_moments));
        MyActivity my = next(main, MyActivity.class);
        RecyclerView rows = recycler(my.getWindow().getDecorView());
        // Rows are tapped only after the list shows the nickname, so the profile data has loaded.
        waitUntil("the profile rows", () -> AppTestSupport.textOf(rows).contains(nickname));
        waitForMomentRequests();
        // 消息, 评论, 赞, 个人资料, 头像, 昵称
        WalletTestSupport.tapRow(rows, position);
        return my;
    }

    /**
     * Depth-first search from the view for the first RecyclerView; null if none lies under it.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newNicknameShowsInTheFeedHeader() throws Exception {
        logIn(backend, "renamer", "secret88", "MONEY_CUSTOMER").aliasName = "旧名字";
        MainActivity main = openDynamicTab();
        PersonalNickNameActivity nick = openNickname(main, "旧名字");
        // The nickname field starts out holding the current name.
        assertEquals("旧名字", MineTestSupport.text(nick, R.id.setting_nicknameet));
        MineTestSupport.type(nick, R.id.setting_nicknameet, "新名字");
        click(nick, R.id.tw_base_right);
        waitUntil("the nickname saved", nick::isFinishing);
        waitUntil("the new nickname in the feed header", () -> screen(main).contains("新名字"));
        // The old name must be gone from the whole screen, not just joined by the new one.
        assertFalse(screen(main).contains("旧名字"));
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        logIn(backend, "blankname", "secret88", "MONEY_CUSTOMER").aliasName = "有名字";
        PersonalNickNameActivity nick = openNickname(openDynamicTab(), "有名字");
        // Typing an empty string clears the field; saving must then show a toast and leave the
        // screen open.
        MineTestSupport.type(nick, R.id.setting_nicknameet, "");
        click(nick, R.id.tw_base_right);
        assertEquals("请输入昵称", MineTestSupport.lastToast());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void commentMessagesListWhoCommented() throws Exception {
        logIn(backend, "messaged", "secret88", "MONEY_CUSTOMER").aliasName = "收消息";
        // postAs gives back the moment's id, which the comment below targets as diveCircleID.
        String moment = MomentsTestSupport.postAs(backend, "messaged", "收消息", "message我的动态");
        MomentsTestSupport.postAs(backend, "msgfan", "留言者", "fan的动态");
        com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
        comment.addProperty("diveCircleID", moment);
        comment.addProperty("comments", "写得好");
        // The comment is sent with msgfan's moment session token, taken from the user data the
        // backend keeps for that member.
        MomentsTestSupport.post(backend, "api/v2/diveCircleCmt", comment, (String) backend.users.get("msgfan").data.get("momentSession"));
        // Position 1 is the 评论 row.
        activity.MsgDetailActivity messages = next(openRow(openDynamicTab(), "收消息", 1), activity.MsgDetailActivity.class);
        waitUntil("the commenter", () -> screen(messages).contains("留言者"));
    }

    /** The picture screen (我的's 头像 row), with the gallery holding one picture at that path (null: none it can read). */
    static PersonalActivity openPicture(String name, String nickname, String photo) throws Exception {
        // A null photo still adds one entry, so the gallery lists one picture whose path is null.
        MomentPostTest.Gallery.PHOTOS.clear();
        MomentPostTest.Gallery.PHOTOS.add(photo);
        Robolectric.buildContentProvider(MomentPostTest.Gallery.class).create("media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn(backend, name, "secret88", "MONEY_CUSTOMER").aliasName = nickname;
        MainActivity main = openDynamicTab();
        // Position 4 is the 头像 row.
        PersonalActivity personal = next(openRow(main, nickname, 4), PersonalActivity.class);
        waitForMomentRequests();
        return personal;
    }

    /** The head row's menu, its 从相册中选择, and the gallery's answer. */
    static void pickFromGallery(PersonalActivity personal) {
        click(personal, R.id.setting_personal_headll);
        // The head row opens a popup window, found through the application's latest popup, and its
        // photo item is clicked.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo));
        Intent pick = AppTestSupport.waitForNextActivity(personal);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The answer is OK with item 1 under the external images URI; Gallery ignores the uri, so
        // the lookup yields the single listed path.
        Shadows.shadowOf(personal).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
    }

    @Test
    public void newHeadPictureIsUploadedAndShown() throws Exception {
        File photo = new File(MineTestSupport.app().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalActivity personal = openPicture("newface", "新头像", photo.getPath());
        // Feed loads are counted before the change so the reload after it can be detected.
        int feeds = Collections.frequency(backend.requests, "api/v2/getDiveCircles/2/1");
        pickFromGallery(personal);
        MineTestSupport.waitForToast("修改头像成功");
        // The screen loads the picture from its new address, and the feed (with its header) reloads.
        waitUntil("the new picture shown", () -> backend.requests.contains("img/head_" + Math.abs("newface".hashCode()) + "_1.png"));
        // Width 40 shows the served picture is the uploaded face.png.
        assertEquals(40, javax.imageio.ImageIO.read(new java.net.URL(backend.baseUrl() + "img/head_" + Math.abs("newface".hashCode()) + "_1.png")).getWidth());
        waitUntil("the feed reloaded", () -> Collections.frequency(backend.requests, "api/v2/getDiveCircles/2/1") > feeds);
    }

    @Test
    public void pictureWithoutAPathIsNotUploaded() throws Exception {
        PersonalActivity personal = openPicture("noface", "没头像", null);
        int uploads = Collections.frequency(backend.requests, "api/updateHeadPic");
        pickFromGallery(personal);
        // With no readable path the app shows 上传失败 and the upload request count must stay the
        // same.
        assertEquals("上传失败", MineTestSupport.lastToast());
        waitForMomentRequests();
        assertEquals(uploads, Collections.frequency(backend.requests, "api/updateHeadPic"));
    }
}
