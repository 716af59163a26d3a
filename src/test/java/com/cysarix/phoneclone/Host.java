package com.cysarix.phoneclone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.cysarix.phoneclone.util.LiveDataBus;

import configserver.ConfigServer;

/**
 * The host side of a run: the config server stand-in, the main looper, and the activities the app
 * starts, built as the system would build them.
 */
public final class Host {

    private static ConfigServer server;
    private static File data;
    private static int postsBefore;

    /** The run these lists belong to: each test gets a new application. */
    private static Application app;
    private static Application providers;
    private static final List<Intent> started = new ArrayList<>();
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    private Host() {
    }

    /**
     * The config server on the port server_url names, serving a fresh copy of its data: that of
     * stubs/config-server, or of the folder -Dconfig names.
     */
    public static ConfigServer server() throws IOException {
        data = Files.createTempDirectory("config-server").toFile();
        for (String name : new String[]{"switches.json", "adunits.json"}) {
            File file = new File(System.getProperty("config", "stubs/config-server"), name);
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, name).toPath());
            }
        }
        if (server == null) {
            server = ConfigServer.start(18686, data);
        } else {
            server.setDataDir(data);
        }
        postsBefore = server.posts().size();
        return server;
    }

    /** What the config server took since server() was called. */
    public static List<String> posts() {
        List<String> posts = server.posts();
        return posts.subList(postsBefore, posts.size());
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

    /**
     * Each test gets a new application, as a new process would: what is left of the last one goes,
     * the event bus's channels too (a value posted as a test ended would block its channel).
     */
    private static Application app() {
        Application now = RuntimeEnvironment.getApplication();
        if (now != app) {
            app = now;
            started.clear();
            try {
                Field channels = LiveDataBus.class.getDeclaredField("channels");
                channels.setAccessible(true);
                ((Map<?, ?>) channels.get(LiveDataBus.get())).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            for (ServiceController<? extends Service> service : services) {
                service.destroy();
            }
            services.clear();
            activities.clear();
        }
        return now;
    }

    /** Connects this phone to an access point, with the given address. */
    public static void wifi(String bssid, String ip) throws IOException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    /** External storage, with or without all-files access for this app. */
    public static void storage(boolean allFilesAccess) {
        ShadowEnvironment.addExternalDir("emulated");
        ((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), allFilesAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static void destroyFinished() {
        for (ActivityController<? extends Activity> activity : new ArrayList<>(activities)) {
            if (activity.get().isFinishing()) {
                activities.remove(activity);
                activity.pause().stop().destroy();
            }
        }
    }

    /** Adds a row to the host's MediaStore or contacts: column, value, column, value... */
    public static void addRow(Uri uri, Object... columnsAndValues) {
        if (providers != app()) {
            providers = app();
            Robolectric.setupContentProvider(HostProvider.class, MediaStore.AUTHORITY);
            Robolectric.setupContentProvider(HostProvider.class, ContactsContract.AUTHORITY);
        }
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Number) {
                values.put((String) columnsAndValues[i], ((Number) value).longValue());
            } else {
                values.put((String) columnsAndValues[i], (String) value);
            }
        }
        app().getContentResolver().insert(uri, values);
    }

    /**
     * Starts and stops the services as the app asks, and destroys the activities that finished,
     * as the system would.
     */
    @SuppressWarnings("unchecked")
    private static void runSystem() {
        // A finished activity that started another goes once that one is up, in open().
        drainStarted();
        if (started.isEmpty()) {
            destroyFinished();
        }
        for (Intent i = shadowOf(app()).getNextStartedService(); i != null; i = shadowOf(app()).getNextStartedService()) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
                services.add(Robolectric.buildService(cls, i).create().startCommand(0, services.size() + 1));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        for (Intent i = shadowOf(app()).getNextStoppedService(); i != null; i = shadowOf(app()).getNextStoppedService()) {
            for (ServiceController<? extends Service> service : new ArrayList<>(services)) {
                if (service.get().getClass().getName().equals(i.getComponent().getClassName())) {
                    service.destroy();
                    services.remove(service);
                }
            }
        }
    }

    /** Runs the main looper (its clock too) until done says so; network answers come meanwhile. */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runSystem();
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
        runSystem();
    }

    /** Takes what the app started; the system's permission prompts are not screens of the app. */
    private static void drainStarted() {
        for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null; i = shadowOf(app()).getNextStartedActivity()) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
                started.add(i);
            }
        }
    }

    /** The next activity the app started, or null when it started none. */
    public static Intent nextStarted() {
        drainStarted();
        return started.isEmpty() ? null : started.remove(0);
    }

    /** Waits until the app starts the given activity; activities started meanwhile stay queued. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        settle(() -> {
            drainStarted();
            for (Intent i : started) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    started.remove(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app starts the given activity, and builds it from the app's intent. */
    public static <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        app();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        destroyFinished();
        activities.add(controller);
        return controller.get();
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

    /** Row {@code index} of a screen's list (rv_list), once the list holds it. */
    public static View row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        settle(() -> list.getAdapter().getItemCount() > index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(index);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
