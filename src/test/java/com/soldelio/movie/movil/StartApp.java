/*
 * Runs the app once from its launcher entry inside Robolectric and dumps each screen it reaches.
 * The ContentServer lives for the whole run, and the finally block stops it. A temporary
 * properties file, named by a system property, points the app's remote settings at that server.
 * The splash is built first and the terms dialog answered if it shows. The looper is then pumped
 * until the splash starts its next activity, and that intent builds MainActivity. show prints
 * visible text through printTexts and draws the view tree into a PNG under target.
 */
package com.soldelio.movie.movil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.soldelio.movie.movil.ui.main.MainActivity;
import com.soldelio.movie.movil.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import server.ContentServer;

/**
 * The start command (README: {@code mvn test -Dtest=StartApp}); not a test. Does what the launcher does, under
 * Robolectric: starts the content server stand-in, points the remote-config stand-in at it, opens SplashActivity
 * with the launcher intent, agrees the terms, lets the splash run to the main screen, and for each screen reached
 * prints its visible text and saves target/start-&lt;screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(0);
        try {
            // Unlike NetworkLayerTest's host, this address carries the scheme, because the remote
            // settings hold full URLs.
            String base = "http://localhost:" + server.getPort();
            File config = File.createTempFile("remote-config", ".properties");
            Files.writeString(config.toPath(), "url_more_pkg=" + base + "/mfu/\n");
            // FirebaseRemoteConfig reads its server answer from the file named here, so the app
            // finds the MFU address at startup.
            System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, config.getPath());
            System.out.println("Content server stand-in on " + base + "/ (package to add: " + base + "/api)");

            // Android creates the manifest's content providers when the process starts; Robolectric does not.
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.soldelio.movie.movil.firebaseinitprovider");
            // Both providers must be set up before the splash is built, or the startup code has
            // nothing to initialize from.
            Robolectric.setupContentProvider(InitializationProvider.class, "com.soldelio.movie.movil.androidx-startup");

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup() runs the activity through create, start and resume with the launcher intent.
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            show("splash", splash.getWindow().getDecorView());
            // The dialog may be missing or already closed, for example when terms were agreed
            // earlier, so the click happens only while it shows.
            Dialog terms = ShadowDialog.getLatestDialog();
            if (terms != null && terms.isShowing()) {
                show("terms", terms.getWindow().getDecorView());
                ((AlertDialog) terms).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // Waits up to 30 seconds of pumped looper time for the splash to start an activity;
            // null means it never did.
            Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity(), 30);
            if (next == null) throw new IllegalStateException("the splash did not reach the main screen");
            // The intent the splash started builds MainActivity, because Robolectric records such
            // starts instead of launching them.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The supplier never gives a value, so this only pumps the looper for 5 seconds to let
            // the main screen load its content.
            waitFor(() -> null, 5);
            show("main", main.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper (its clock too) and lets the network threads work until [until] gives a value. */
    private static <T> T waitFor(Supplier<T> until, int seconds) throws InterruptedException {
        // Ten rounds per second: each round moves the looper clock 100 ms and sleeps 20 ms so that
        // network threads can post their results.
        for (int i = 0; i < seconds * 10; i++) {
            T value = until.get();
            if (value != null) return value;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One last check after the time runs out; the caller gets null if nothing appeared.
        return until.get();
    }

    private static void show(String screen, View root) throws Exception {
        System.out.println("== " + screen);
        printTexts(root);
        // A view that has not been laid out has width or height 0, which a bitmap cannot take, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the output folder when it is missing; the PNG is written into it next.
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start-" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved target/start-" + screen + ".png)");
    }

    private static void printTexts(View view) {
        // A hidden view and all its children are skipped, so the dump matches what is on screen.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank or whitespace-only text is not printed.
            if (text != null && text.toString().trim().length() > 0) {
                // Button labels are wrapped in brackets to tell them from plain text.
                System.out.println((view instanceof Button ? "[" + text + "]" : text.toString()));
            }
        }
        // Recurses depth-first, so the output follows the view tree's drawing order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
