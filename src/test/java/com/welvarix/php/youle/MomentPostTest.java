/*
 * Drives the moment publish screen under Robolectric: opening it from the dynamic tab, posting
 * text, refusing an empty post, opening it from a home-page app link that carries a picture, and
 * attaching a gallery photo. Gallery is a content provider registered under the media authority
 * whose query returns one DATA column holding the paths in its static PHOTOS list, so the photo
 * picker lists just those files; tests fill PHOTOS before registering it. openPublish, sheetItem
 * and Gallery are reused by MomentVideoTest and MomentProfileTest. Checks go through the backend's
 * recorded request paths, toasts and the feed's visible text.
 */
package com.welvarix.php.youle;

import com.fenvenix.R;
import com.welvarix.php.youle.ui.module.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import activity.MomentsPublicActivity;
import com.welvarix.php.youle.ui.module.home.HomeFragment;

import static com.welvarix.php.youle.AppTestSupport.waitUntil;
import static com.welvarix.php.youle.MineTestSupport.click;
import static com.welvarix.php.youle.MineTestSupport.logIn;
import static com.welvarix.php.youle.MineTestSupport.next;
import static com.welvarix.php.youle.MomentsTestSupport.openDynamicTab;
import static com.welvarix.php.youle.MomentsTestSupport.screen;
import static org.junit.Assert.assertEquals;

/** Posting a moment from the dynamic tab's publish icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MomentPostTest extends MomentsTest {

    /** The publish screen, opened from the tab's publish icon once the member may speak. */
    static MomentsPublicActivity openPublish(MainActivity main) {
        // The speak-status request must have gone out before the icon's state is read; the icon is
        // then awaited as selected, which stands for enabled, before the click.
        waitUntil("the speak status", () -> backend.requests.contains("api/isDisabled"));
        AppTestSupport.waitUntil("the publish icon enabled", () -> main.findViewById(R.id.dynamic_publish_iv).isSelected());
        click(main, R.id.dynamic_publish_iv);
        return next(main, MomentsPublicActivity.class);
    }

    @Test
    public void postedTextShowsInTheFeed() throws Exception {
        logIn(backend, "poster", "secret88", "MONEY_CUSTOMER").aliasName = "发帖人";
        MainActivity main = openDynamicTab();
        MomentsPublicActivity publish = openPublish(main);
        MineTestSupport.type(publish, R.id.editText, "我的第一条动态");
        click(publish, R.id.tw_base_right);
        // The publish screen finishing is the sign the post was accepted; the feed check then
        // waits for the text to show on main's screen.
        waitUntil("the post sent", publish::isFinishing);
        waitUntil("the post in the feed", () -> screen(main).contains("我的第一条动态"));
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        logIn(backend, "emptyposter", "secret88", "MONEY_CUSTOMER").aliasName = "空帖人";
        MomentsPublicActivity publish = openPublish(openDynamicTab());
        // Counted after the screen opens, so earlier requests don't matter; the count must be the
        // same after the refused click.
        int posts = java.util.Collections.frequency(backend.requests, "api/publishDiveCircle");
        // The text field is left untouched, so the post is empty.
        click(publish, R.id.tw_base_right);
        assertEquals("发布内容不能为空", MineTestSupport.lastToast());
        assertEquals(posts, java.util.Collections.frequency(backend.requests, "api/publishDiveCircle"));
    }

    @Test
    public void homeLinkOpensThePublishScreenWithItsPicture() throws Exception {
        logIn(backend, "linkposter", "secret88", "MONEY_CUSTOMER").aliasName = "链接人";
        // The home fragment is looked up among the activity's fragments; if none matches, home
        // stays null and the appJump call throws.
        MainActivity main = MineTestSupport.start(MainActivity.class);
        HomeFragment home = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        // The link's words name the picture of yesterday's bonus, which the post starts with.
        home.appJump("APP://FriendCircle_Send?words=" + java.net.URLEncoder.encode(backend.baseUrl() + "img/bonus.png", "UTF-8"));
        // The publish screen is built from the intent the link started, through a controller so it
        // can be recreated below.
        org.robolectric.android.controller.ActivityController<MomentsPublicActivity> publish =
                MineTestSupport.controller(MomentsPublicActivity.class, MineTestSupport.nextIntent(main, MomentsPublicActivity.class));
        // The picture and the add tile.
        assertEquals(2, ((android.widget.GridView) publish.get().findViewById(R.id.grid_photo)).getAdapter().getCount());
        // Recreated (e.g. turned), the screen still holds the one picture.
        publish.recreate();
        // Checked again after recreate, so the picture must survive the activity being destroyed
        // and rebuilt.
        assertEquals(2, ((android.widget.GridView) publish.get().findViewById(R.id.grid_photo)).getAdapter().getCount());
    }

    /** The phone's gallery, as MediaStore lists its pictures to the photo picker. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * A static list outlives each test instance, so every test that uses it clears it before
         * adding its paths.
         */
        static final java.util.List<String> PHOTOS = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is returned, whatever uri, projection, selection or order is
            // asked for.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            for (String photo : PHOTOS) {
                cursor.addRow(new Object[]{photo});
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void postedPhotoShowsInTheFeed() throws Exception {
        // A real 40 by 30 PNG is written so the uploaded photo can be read back at the end and its
        // width checked.
        java.io.File photo = new java.io.File(MineTestSupport.app().getCacheDir(), "beach.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.PHOTOS.clear();
        Gallery.PHOTOS.add(photo.getPath());
        // Registers Gallery under the media authority, where MediaStore queries go, and marks
        // external storage mounted so the picker can read it.
        org.robolectric.Robolectric.buildContentProvider(Gallery.class).create("media");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        logIn(backend, "photoposter", "secret88", "MONEY_CUSTOMER").aliasName = "摄影师";
        MainActivity main = openDynamicTab();
        MomentsPublicActivity publish = openPublish(main);
        // The add tile, then the sheet's gallery item.
        android.widget.GridView photos = (android.widget.GridView) publish.findViewById(R.id.grid_photo);
        // Child 0 of the grid is the add tile while no photo is attached.
        click(photos.getChildAt(0).findViewById(R.id.imageView));
        click(sheetItem("选择手机相册"));
        android.content.Intent pick = MineTestSupport.nextIntent(publish, activity.AddSystemFilePhotoActivity.class);
        activity.AddSystemFilePhotoActivity picker = MineTestSupport.start(activity.AddSystemFilePhotoActivity.class, pick);
        android.widget.GridView gallery = (android.widget.GridView) picker.findViewById(R.id.gw_addsystemphoto);
        // The picker shows one cell per PHOTOS entry, and exactly one is expected.
        waitUntil("the gallery", () -> gallery.getChildCount() == 1);
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        click(picker, R.id.tw_base_right);
        org.robolectric.shadows.ShadowActivity picked = org.robolectric.Shadows.shadowOf(picker);
        // The picker's result code and intent are handed to the publish screen by hand, as the
        // answer to the pick intent it started.
        org.robolectric.Shadows.shadowOf(publish).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        // The photo and the add tile.
        assertEquals(2, photos.getAdapter().getCount());
        MineTestSupport.type(publish, R.id.editText, "海边的照片");
        click(publish, R.id.tw_base_right);
        waitUntil("the post sent", publish::isFinishing);
        waitUntil("the post in the feed", () -> screen(main).contains("海边的照片"));
        android.view.View row = MomentDetailTest.row(main, "海边的照片");
        // The post's row holds one image in its grid: the photo, with no add tile.
        assertEquals(1, ((android.widget.GridView) row.findViewById(R.id.gridView)).getAdapter().getCount());
        // The stand-in serves the uploaded photo (40 x 30), not a picture of its own.
        String address = (String) ((android.widget.GridView) row.findViewById(R.id.gridView)).getAdapter().getItem(0);
        // Reading the address over HTTP and finding width 40 shows the served image is the
        // uploaded file.
        assertEquals(40, javax.imageio.ImageIO.read(new java.net.URL(address)).getWidth());
    }

    /** The item of the action sheet on the screen that shows that text. */
    static android.view.View sheetItem(String text) {
        // Only the most recently shown dialog is searched; found.get(0) throws if no view in it
        // shows the text.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        find(sheet.getWindow().getDecorView(), text, found);
        return found.get(0);
    }

    private static void find(android.view.View view, String text, java.util.List<android.view.View> found) {
        // The whole text must match exactly, so labels with extra spaces or words are not found.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            found.add(view);
        }
        // The walk is depth-first, so when several views match, sheetItem returns the first in
        // layout order.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                find(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
