package com.cysarix.phoneclone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import configserver.ConfigServer;

/**
 * The host side of a run: the config server stand-in, the main looper, and the activities the app
 * starts, built as the system would build them.
 */
public final class Host {

    private static ConfigServer server;
    private static File data;

    private Host() {
    }

    /** The config server on the port server_url names, serving a fresh copy of its data. */
    public static ConfigServer server() throws IOException {
        data = Files.createTempDirectory("config-server").toFile();
        for (String name : new String[]{"switches.json", "adunits.json"}) {
            Files.copy(new File("stubs/config-server", name).toPath(), new File(data, name).toPath());
        }
        if (server == null) {
            server = ConfigServer.start(18686, data);
        } else {
            server.setDataDir(data);
        }
        return server;
    }

    /** Rewrites one file of the served data: replaces {@code from} with {@code to}. */
    public static void editData(String file, String from, String to) throws IOException {
        File f = new File(data, file);
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        if (!text.contains(from)) {
            throw new IllegalArgumentException(from + " is not in " + file);
        }
        Files.write(f.toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** Turns one switch of channel "vivo" on in the served data. */
    public static void switchOn(String configCode) throws IOException {
        editData("switches.json", "\"" + configCode + "\", \"channel\": \"vivo\", \"openFlag\": false",
                "\"" + configCode + "\", \"channel\": \"vivo\", \"openFlag\": true");
    }

    public static void deleteData(String file) {
        new File(data, file).delete();
    }

    /** Runs the main looper (its clock too) until done says so; network answers come meanwhile. */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the looper's clock run for the given time, for posts delayed by that long. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, or null when it started none. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts the given activity, and builds it from the app's intent. */
    public static <T extends Activity> T follow(Class<T> cls) {
        Intent[] found = new Intent[1];
        settle(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return open(cls, found[0]);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks a view and lets the main looper run, as a tap would. */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing happens on a click of " + view);
        }
        idle(100);
    }

    /** The texts a user can see in the view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
