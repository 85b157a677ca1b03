/*
 * Runs the app once in Robolectric with native graphics on a 360x760 dp screen. It starts the
 * backend and the music service, builds MainActivity and waits until the service is bound. It then
 * draws the window into a bitmap, writes it as a PNG under target/start, and prints the file path
 * and the texts of every shown TextView.
 */
package com.gz.tfw.healthysports.tide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gz.tfw.healthysports.tide.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test; the README's start command runs it alone): launches MainActivity in Robolectric against
 * the backend replacement, lets the first screen load, saves a screenshot and prints its path and the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        AppHost.registerService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait idles the main looper as it polls, which also lets the first screen's requests
        // answer before drawing.
        AppHost.idleUntil(() -> BaseApplication.mSleepMusicService != null);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the screenshot matches the
        // configured screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/main-activity.png").getAbsoluteFile();
        // Creates target/start if needed; each run overwrites the same file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screenshot: " + file);
        System.out.println("Texts shown: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view skips its whole subtree, so texts on hidden tabs are left out.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped, and texts are collected depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
