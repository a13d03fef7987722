/*
 * Runs the app headless: main starts the local HTTPS search server on port 9080, then runs Device
 * through JUnitCore so Robolectric builds the app. Device.start follows the launch intent from
 * screen to screen until an activity starts nothing. It then prints the visible texts of that last
 * screen, and of any dialog showing over it, and draws both into a 540 by 960 PNG. The server must
 * be up before the test, since screens may request the search list while they start.
 */
package com.dalrerex.didabrowser;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerex.didabrowser.stubs.SearchServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Robolectric plays the device: it creates FastApp, starts
 * the launcher activity named in the manifest, follows the screens it opens, then prints the texts
 * of what the user sees and saves it as target/start.png. The search-source server runs beside it.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        SearchServer.start(9080);
        // JUnitCore is used because only the Robolectric runner provides the simulated Android
        // environment.
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit ends the process even though the search server is never stopped, and returns
        // 1 when the test failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {

        @Test
        public void start() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = null;
            while (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, intent).setup().get();
                // Runs posted work before checking for the next screen; the ad stub, for example,
                // posts its "no ad" error, and the splash screen's reaction to it may start the
                // next activity.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(activity.getWindow().getDecorView(), canvas, 540, 960);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog over it:");
                // Dims the screen behind the dialog with translucent black.
                canvas.drawColor(0x99000000);
                // A height of 0 lets the dialog take its own height, at a width of 480.
                draw(dialog.getWindow().getDecorView(), canvas, 480, 0);
            }
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        }

        /** Lays the window out, prints its visible texts and draws it centred on the canvas. */
        private static void draw(View root, Canvas canvas, int width, int height) {
            // Width is always exact; the height is exact only when positive and unspecified
            // otherwise.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.UNSPECIFIED);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            print(root);
            // Saving and restoring keeps this window's offset from moving the next draw.
            canvas.save();
            // Centres the window: a 480 wide dialog on the 540 wide canvas is shifted right by 30.
            canvas.translate((canvas.getWidth() - root.getWidth()) / 2f, (canvas.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }

        private static void print(View view) {
            // An invisible or gone view is skipped together with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
