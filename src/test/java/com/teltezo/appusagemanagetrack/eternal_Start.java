package com.teltezo.appusagemanagetrack;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.teltezo.appusagemanagetrack.activity.eternal_MainActivity;
import com.teltezo.appusagemanagetrack.eternal_splash.eternal_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone would (the README's start command): the host grants usage access and
 * drawing over apps, installs the apps of the usage history and feeds it, then the launcher opens
 * the splash. Prints the dashboard's texts and writes target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class eternal_Start {
    @Test
    public void start() throws Exception {
        eternal_TestHost.grantPermissions();
        eternal_TestHost.feedHistory();
        eternal_SplashScreen splash = Robolectric.buildActivity(eternal_SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        eternal_MainActivity main = eternal_TestHost.follow(splash, eternal_MainActivity.class);
        eternal_TestHost.idleUntil("the dashboard", () -> main.getSupportFragmentManager().findFragmentByTag("dashboard") != null);
        View screen = main.getWindow().getDecorView();
        System.out.println(eternal_TestHost.texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "dashboard.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
