/*
 * Tests video moments: recording one through the publish screen, refusing an empty recording, and
 * playing videos from the feed and from the funny page. Before each test the youle.qiniuUrl
 * property points uploads at the backend's qiniu/ path, so uploaded bytes can be read back with
 * read. recordVideo goes through the add tile, the action sheet and CameraActivity by hand: it
 * writes the given bytes where the capture intent asks, then passes each result back. postVideoAs
 * puts another member's video post straight onto the backend, without the screens.
 */
package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import activity.MomentsPublicActivity;
import dynamic.ui.modules.funny.FunnyFragment;
import dynamic.ui.modules.funny.VideoFullActivity;
import dynamic.ui.modules.player.video.activity.CameraActivity;
import dynamic.ui.modules.player.video.view.MyDialogFragment;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video post and the video player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentVideoTest extends MomentsTest {

    @Before
    public void pointQiniuAtTheStandIn() {
        System.setProperty("youle.qiniuUrl", backend.baseUrl() + "qiniu/");
    }

    /** Records a video of those bytes through the publish screen's add tile, 拍照 and the phone's camera app; returns its file. */
    static File recordVideo(MomentsPublicActivity publish, byte[] video) throws Exception {
        android.widget.GridView photos = (android.widget.GridView) publish.findViewById(R.id.grid_photo);
        // Child 0 of the photo grid is the add tile while nothing is attached.
        click(photos.getChildAt(0).findViewById(R.id.imageView));
        click(MomentPostTest.sheetItem("拍照"));
        Intent record = MineTestSupport.nextIntent(publish, CameraActivity.class);
        // FileProvider keeps the folders of the first test's application; this test's are others.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        CameraActivity camera = MineTestSupport.start(CameraActivity.class, record);
        // The camera app writes the recording where it is asked to (the cache file the address
        // names) and answers OK.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // The camera screen must have asked for video capture, and its EXTRA_OUTPUT names the file
        // to write.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the URI's last path segment is kept and resolved in the camera's cache folder; the
        // rest of the URI's path is not used.
        try (FileOutputStream out = new FileOutputStream(new File(camera.getCacheDir(), output.getLastPathSegment()))) {
            out.write(video);
        }
        // The capture answers OK with an empty intent; the camera screen then sets its own result,
        // which is read back below.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity recorded = shadowOf(camera);
        shadowOf(publish).receiveResult(record, recorded.getResultCode(), recorded.getResultIntent());
        // The returned file is the path CameraActivity put in its result; later steps use it for
        // the frame and the upload name.
        return new File(recorded.getResultIntent().getStringExtra("path"));
    }

    @Test
    public void postedVideoShowsInTheFeed() throws Exception {
        logIn(backend, "videoposter", "secret88", "MONEY_CUSTOMER").aliasName = "导演";
        MainActivity main = openDynamicTab();
        MomentsPublicActivity publish = MomentPostTest.openPublish(main);
        // Any short byte array works here; the same bytes must come back from the upload address.
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 1, 2, 3};
        File file = recordVideo(publish, video);
        // The video's first frame, which the post's cover is cut from.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1,
                android.graphics.Bitmap.createBitmap(32, 18, android.graphics.Bitmap.Config.ARGB_8888));
        // With a video attached, the video layout shows and the photo grid is hidden.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.add_MyVideoView_Layout).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.add_photo).getVisibility());
        // The delete button asks first: 确定 deletes, 取消 keeps the video.
        click(publish, R.id.btn_delete_Video);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // 确定 sits on the negative button and 取消 on the positive, so clicking the positive button
        // below keeps the video.
        assertEquals("确定", ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("取消", ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        MineTestSupport.type(publish, R.id.editText, "我拍的视频");
        click(publish, R.id.tw_base_right);
        waitUntil("the post sent", publish::isFinishing);
        // The upload address is the qiniu path, then app/video/ul/, then the recorded file's own
        // name.
        String videoUrl = backend.baseUrl() + "qiniu/app/video/ul/" + file.getName();
        // ISO-8859-1 maps each byte to one char, so the comparison is byte for byte.
        assertEquals(new String(video, "ISO-8859-1"), read(videoUrl));
        View row = MomentDetailTest.row(main, "我拍的视频");
        assertEquals(View.VISIBLE, row.findViewById(R.id.videoLayout).getVisibility());
        // The video view carries its address as its tag.
        assertEquals(videoUrl, row.findViewById(R.id.videoView).getTag());
        assertEquals("评论", ((android.widget.TextView) row.findViewById(R.id.rela_comment_tv)).getText().toString());
        assertEquals("分享", ((android.widget.TextView) row.findViewById(R.id.rela_share_tv)).getText().toString());
        // Its cover is the first frame, uploaded as a JPEG.
        ListView feed = MomentDetailTest.feed(main.getWindow().getDecorView());
        // The row's position gives the post's map from the feed adapter; the cover address sits in
        // the first entry of its videos list.
        java.util.Map<?, ?> post = (java.util.Map<?, ?>) feed.getItemAtPosition(feed.getPositionForView(row));
        String cover = (String) ((java.util.Map<?, ?>) ((java.util.List<?>) post.get("videos")).get(0)).get("videoPicPath");
        // The cover address is the assertion's message, so a failure shows which address was read.
        assertTrue(cover, read(cover).startsWith("\u00ff\u00d8"));
    }

    @Test
    public void emptyRecordingIsNotPosted() throws Exception {
        logIn(backend, "emptyvideo", "secret88", "MONEY_CUSTOMER").aliasName = "空镜头";
        MomentsPublicActivity publish = MomentPostTest.openPublish(openDynamicTab());
        recordVideo(publish, new byte[0]);
        // Counted after recording, so only requests from the clicks below matter.
        int posts = java.util.Collections.frequency(backend.requests, "api/publishDiveCircleV2");
        click(publish, R.id.tw_base_right);
        MineTestSupport.waitForToast("上传视频失败");
        assertFalse(publish.isFinishing());
        assertEquals(posts, java.util.Collections.frequency(backend.requests, "api/publishDiveCircleV2"));
        // 发布 tries again.
        org.robolectric.shadows.ShadowToast.reset();
        click(publish, R.id.tw_base_right);
        MineTestSupport.waitForToast("上传视频失败");
    }

    @Test
    public void videoRowsOpenThePlayer() throws Exception {
        // The clip address need not serve anything here; it only has to come back in the dialog's
        // arguments.
        String clip = backend.baseUrl() + "qiniu/app/video/ul/VID_beach.mp4";
        postVideoAs("filmer", "摄像师", "海边视频", clip);
        logIn(backend, "videowatcher", "secret88", "MONEY_CUSTOMER").aliasName = "观众";
        MainActivity main = openDynamicTab();
        // The feed's video row plays in the full-screen dialog.
        View row = MomentDetailTest.row(main, "海边视频");
        MomentsTestSupport.waitForMomentRequests();
        click(row.findViewById(R.id.video_start));
        // The dialog fragment is found under the empty tag on the platform fragment manager, not
        // the support one.
        MyDialogFragment dialog = (MyDialogFragment) main.getFragmentManager().findFragmentByTag("");
        assertEquals(clip, dialog.getArguments().getString("videoUri"));
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();
        // The funny page's video opens the full-screen player.
        View funnyPage = MomentCirclesTest.page(main, 2);
        waitUntil("the funny video", () -> AppTestSupport.textOf(funnyPage).contains("猫咪弹钢琴"));
        MomentsTestSupport.waitForMomentRequests();
        // Scans the FunnyFragment list for the row whose text holds the title; the last match
        // wins, and with none funnyRow stays null and the click throws.
        View funnyRow = null;
        for (android.support.v4.app.Fragment fragment : MomentsTestSupport.dynamicPages(main)) {
            if (fragment instanceof FunnyFragment) {
                ListView list = (ListView) fragment.getView().findViewById(R.id.game_listview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (AppTestSupport.textOf(list.getChildAt(i)).contains("猫咪弹钢琴")) {
                        funnyRow = list.getChildAt(i);
                    }
                }
            }
        }
        click(funnyRow.findViewById(R.id.video_start));
        Intent full = MineTestSupport.nextIntent(main, VideoFullActivity.class);
        // The funny video's address comes from the backend, under the same qiniu upload path.
        assertEquals(backend.baseUrl() + "qiniu/app/video/ul/funny.mp4", full.getStringExtra("videoUri"));
        VideoFullActivity player = MineTestSupport.start(VideoFullActivity.class, full);
        // A tap closes it.
        click(((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(player.isFinishing());
    }

    /** Another member enters the moments and posts that text with a video at that address. */
    static void postVideoAs(String name, String nickname, String text, String videoPath) throws Exception {
        // The member is added only if the backend lacks it, so a repeated name keeps its existing
        // user.
        backend.users.computeIfAbsent(name, n -> new backend.BackendStandIn.User(n, "pw"));
        com.google.gson.JsonObject init = new com.google.gson.JsonObject();
        init.addProperty("sourceUserName", name);
        init.addProperty("nickname", nickname);
        // Entering the moments gives the member a moment session, read from its user data for the
        // post below.
        MomentsTestSupport.post(backend, "api/init", init, null);
        com.google.gson.JsonObject post = new com.google.gson.JsonObject();
        post.addProperty("content", text);
        post.addProperty("circleType", "0");
        post.addProperty("videoPath", videoPath);
        // The cover points at the backend's img/beach.png.
        post.addProperty("videoPicPath", backend.baseUrl() + "img/beach.png");
        MomentsTestSupport.post(backend, "api/publishDiveCircleV2", post, (String) backend.users.get(name).data.get("momentSession"));
    }

    /** The body that address serves. */
    static String read(String address) throws Exception {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            // ISO-8859-1 keeps one char per byte, so callers can compare the body with byte arrays
            // or check its first bytes.
            return new String(in.readAllBytes(), "ISO-8859-1");
        }
    }
}
