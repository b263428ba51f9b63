package com.welvarix.php.youle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welvarix.php.youle.ui.module.app.main.MainActivity;
import com.welvarix.php.youle.ui.module.app.splash.SplashActivity;
import com.welvarix.youle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStandIn;

import static com.welvarix.php.youle.AppTestSupport.textOf;
import static com.welvarix.php.youle.AppTestSupport.waitForNextActivity;
import static com.welvarix.php.youle.AppTestSupport.waitUntil;

/**
 * The run command (mvn test -Dtest=AppRun): starts the backend stand-in, launches the app's
 * launcher activity and follows it where it goes by itself; on the guide it taps "skip", as a
 * user would. It prints the screen it ends on and writes a picture
 * of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        System.setProperty("youle.hostConfigUrl", backend.hostConfigUrl());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (!(activity instanceof MainActivity)) {
                System.out.println("screen: " + activity.getClass().getSimpleName());
                Intent next = waitForNextActivity(activity);
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                // On the guide, its skip button leads on to the main screen.
                View skip = activity.findViewById(R.id.guide_skip_ib);
                if (skip != null) {
                    skip.performClick();
                }
            }
            MainActivity main = (MainActivity) activity;
            waitUntil("the home page's data", () -> textOf(main.getWindow().getDecorView()).contains("系统维护通知"));
            System.out.println("screen: " + main.getClass().getSimpleName() + ", tab " + main.getMainVp().getCurrentItem()
                    + " (" + main.getMainVp().getAdapter().getPageTitle(main.getMainVp().getCurrentItem()) + ")");
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
