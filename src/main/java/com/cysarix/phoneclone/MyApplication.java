/*
 * Runs app-wide setup when the process starts and tracks whether the app is in the foreground.
 * onCreate keeps the Application as a static context, initializes MMKV and configures EasyHttp
 * with the server and RequestHandler. It then registers lifecycle callbacks that count started
 * activities, so the app can tell a return from the background apart from switching screens.
 */
package com.cysarix.phoneclone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;
import com.cysarix.phoneclone.activity.SplashUtilsAdvertisementActivity;
import com.cysarix.phoneclone.network.model.RequestHandler;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import okhttp3.OkHttpClient;

/**
 * Sets up the key-value store and the HTTP client before any screen starts, and shows the type-1
 * splash ad when the app comes back to the foreground with FullScreenAD_bool on.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getContext() returns null only before the Application has been created.
     */
    private static Context context;

    /** Started activities; 0 means the app is in the background. */
    private int startedCount;
    /**
     * Starts false, so the first launch never shows the foreground ad; it only becomes true once
     * every activity has stopped.
     */
    private boolean inBackground;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Must run before any MMKV store is opened, including the HTTP cache that RequestHandler
        // may use.
        MMKV.initialize(this);
        EasyConfig.with(new OkHttpClient())
                .setServer(getString(R.string.server_url))
                .setHandler(new RequestHandler(this))
                .into();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // Android starts the next activity before it stops the previous one, so moving
                // between screens goes 1→2→1 and never reaches 0. After the user presses Home the
                // count falls to 0 and inBackground is set; on return it rises to 1 and this
                // branch runs.
                if (startedCount == 1 && inBackground) {
                    // Cleared first, so a further start only shows the ad after another trip to
                    // the background.
                    inBackground = false;
                    if (CommonDataCacheUtils.getData("FullScreenAD_bool", false)) {
                        SplashUtilsAdvertisementActivity.openSplashAd(MyApplication.this, 1);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    inBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
