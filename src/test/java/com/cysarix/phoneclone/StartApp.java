package com.cysarix.phoneclone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cysarix.phoneclone.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host (see README): the config server stand-in, then SplashActivity as the
 * launcher starts it. It prints the screen reached and what it shows, then takes the steps given
 * in -Dsteps, comma separated: a view id to tap, "back", or "launch" to start the app again.
 * Not part of the tests: its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private Activity top;

    @Test
    public void start() throws Exception {
        Host.server();
        launch();
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>> " + step);
            if (step.equals("launch")) {
                launch();
                continue;
            } else if (step.equals("back")) {
                top.onBackPressed();
            } else {
                int id = top.getResources().getIdentifier(step, "id", top.getPackageName());
                Dialog dialog = Host.dialog();
                View view = dialog != null ? dialog.findViewById(id) : null;
                Host.click(view != null ? view : top.findViewById(id));
            }
            show();
        }
    }

    private void launch() throws ClassNotFoundException {
        top = Host.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        show();
    }

    /** Follows the screens the app opens, then prints the one reached. */
    @SuppressWarnings("unchecked")
    private void show() throws ClassNotFoundException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Host.idle(100);
            for (Intent i = Host.nextStarted(); i != null; i = Host.nextStarted()) {
                top = Host.open((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
            }
        }
        System.out.println("== screen: " + top.getClass().getSimpleName() + (top.isFinishing() ? " (closed)" : ""));
        System.out.println("   " + String.join(" | ", Host.texts(top.getWindow().getDecorView())));
        Dialog dialog = Host.dialog();
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getSimpleName());
            System.out.println("   " + String.join(" | ", Host.texts(dialog.getWindow().getDecorView())));
        }
    }
}
