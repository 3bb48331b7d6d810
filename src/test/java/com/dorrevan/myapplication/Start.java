/*
 * Runs the app under Robolectric to walk through its opening screens. It starts server.StubServer,
 * stores the returned address in the app.baseUrl system property, resolves the launcher activity
 * from the manifest and then follows each started activity in turn. For every screen it creates
 * and resumes the activity, advances the main looper so posted work and timers run, prints the
 * class name and saves a PNG of the window. The walk ends when an activity starts nothing within
 * its simulated time, or after ten screens.
 */
package com.dorrevan.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start (README): the host's part only. It starts the stand-in server, points the app at it
 * (setting app.baseUrl), launches the manifest's MAIN/LAUNCHER activity
 * with the real Application, lets its timers run, and for each screen that comes up prints the
 * activity's name and writes target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // This is set before any activity is built, so code that reads app.baseUrl at start-up
        // already sees the server's address.
        System.setProperty("app.baseUrl", server.StubServer.start());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first match is used, and an app with no launcher activity fails here with an
        // IndexOutOfBoundsException.
        Intent intent = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        int shown = 0;
        // The walk is capped at ten screens, so activities that keep starting each other cannot
        // loop forever.
        while (intent != null && shown < 10) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // One simulated second lets posted layout and short delays finish before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("screen: " + type.getName());
            screenshot(activity, ++shown);
            // Ten more simulated seconds let delayed work, such as a timer, start the next
            // activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Only the next started intent is followed, and a null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void screenshot(Activity activity, int index) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max keeps each side at least 1 px, because createBitmap rejects a zero size from a
        // decor view that has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + index + "-" + activity.getClass().getSimpleName() + ".png");
        // This creates target/screens if it is missing. Its result is ignored, so a failure
        // surfaces only when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  png: " + out.getPath());
    }
}
