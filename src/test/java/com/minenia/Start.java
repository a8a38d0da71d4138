package com.minenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import elm327.Elm327Emulator;

import support.SupportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays Android's part under Robolectric. Robolectric creates the manifest's
 * Application; this opens the launcher activity (or the one named by -Dactivity=CLASS), runs the
 * main looper for 3 s of real time, prints the texts on screen and writes target/screenshot.png.
 * With -Delm327=PORT (0 for a free port) it first starts the ELM327 stand-in on 127.0.0.1 and
 * connects the app to it as a user does (AdapterLink), so the screen shows live values. With
 * -Dsuporte=PORT it starts the support server's stand-in, keeping what it receives in
 * target/suporte, and points the app's support address at it.
 * Run: mvn test -Dtest=Start [-Dactivity=com.minenia.ui.LearnActivity] [-Delm327=0] [-Dsuporte=0]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Start: application " + app.getClass().getName());
        String supportPort = System.getProperty("suporte", "");
        SupportServer support = supportPort.isEmpty() ? null : AdapterLink.support(Integer.parseInt(supportPort), new File("target/suporte"));
        if (support != null) {
            System.out.println("Start: support stand-in on 127.0.0.1:" + support.port() + ", keeping in target/suporte");
        }
        String port = System.getProperty("elm327", "");
        Elm327Emulator emulator = port.isEmpty() ? null : AdapterLink.connect(Integer.parseInt(port));
        if (emulator != null) {
            System.out.println("Start: ELM327 stand-in on 127.0.0.1:" + emulator.port() + ", connected");
        }
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("Start: the manifest names no launcher activity");
                return;
            }
            name = found.get(0).activityInfo.name;
        }
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // In step with the real clock, so that what the app asks the stand-in has time to arrive.
        long until = System.currentTimeMillis() + 3000;
        AdapterLink.waitFor("3 s", () -> System.currentTimeMillis() > until);
        System.out.println("Start: opened " + name);
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        int width = Math.max(decor.getWidth(), 1), height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start: screenshot " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
        AdapterLink.disconnect(emulator);
        AdapterLink.close(support);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
