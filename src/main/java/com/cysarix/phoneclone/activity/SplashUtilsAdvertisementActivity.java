/*
 * Shows a full-screen splash ad inside fl_ad, with a GIF placeholder visible until the ad loads,
 * then leaves according to the integer type passed in the intent. KaipingFactory reports back
 * through three callbacks: a finished load hides the GIF, and a failed load or a finished ad both
 * route through goToMainActivity. Type 0 opens MainActivity, type 1 may chain a second ad as type
 * 2 when a cached flag is set, and other types simply close. Once the screen has been stopped, the
 * mForceGoMain flag makes the next onResume leave instead of showing the ad again.
 */
package com.cysarix.phoneclone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.KaipingFactory;

import pl.droidsonroids.gif.GifImageView;

public class SplashUtilsAdvertisementActivity extends BaseActivity {

    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;
    @BindView(R.id.gif_anim)
    GifImageView gif_anim;
    private KaipingFactory kaipingFactory;
    int type;
    private boolean mForceGoMain;

    /**
     * setFlags replaces any flags already set, so type 1 starts with FLAG_ACTIVITY_NEW_TASK only;
     * every other type uses single-top, so an instance already on top of the task gets onNewIntent
     * instead of a second instance being created.
     */
    public static void openSplashAd(Context context, int type) {
        Intent intent = new Intent(context, SplashUtilsAdvertisementActivity.class);
        intent.putExtra("type", type);
        if (type == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the type is 0, which sends the user to MainActivity when the ad ends.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A null intent keeps the previous type, but the ad is still rebuilt by init below.
            type = intent.getIntExtra("type", 0);
        }
        init();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void init() {
        gif_anim.setVisibility(View.VISIBLE);
        // The factory is given this activity and the ad container; the callbacks below are the
        // only way control returns here from the ad.
        kaipingFactory = new KaipingFactory(this, fl_ad, new KaipingFactory.KaipingAdCallBack() {
            @Override
            public void onLoadFinish() {
                gif_anim.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFail() {
                goToMainActivity();
            }

            @Override
            public void onAdFinish() {
                // The ad views are cleared before leaving, so nothing from the finished ad stays
                // in the container.
                fl_ad.removeAllViews();
                goToMainActivity();
            }
        });
    }

    /**
     * Routing after the ad: type 0 opens MainActivity and closes; type 1 either chains a second ad
     * or closes; any other type closes. Example: type 1 with DoubleBackFullScreenAD_bool true
     * calls openSplashAd(context, 2) without finishing, so a single-top instance still on top
     * receives onNewIntent with type 2, shows another ad, and then finishes.
     */
    private void goToMainActivity() {
        if (type == 0) {
            startActivity(new Intent(getContext(), MainActivity.class));
            finish();
        }else if (type == 1){
            if (CommonDataCacheUtils.getData("DoubleBackFullScreenAD_bool", false)) {
                openSplashAd(getContext(), 2);
            } else {
                finish();
            }
        }else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        // Once stopped, returning finishes the splash instead of resuming the ad. For type 0 the
        // main screen opens first.
        if (mForceGoMain) {
            if (type == 0) {
                goToMainActivity();
            } else {
                finish();
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set on every stop and never cleared, so any return to this screen after a
        // stop leaves it.
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The factory is created only in init, so it may still be null here.
        if (kaipingFactory != null) {
            kaipingFactory.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
