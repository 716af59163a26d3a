/*
 * Lets the user choose the old-phone or new-phone role and hands off to the next screen. onCreate
 * picks one of two layouts from the "type" extra, binds the views and sets up the optional ads.
 * The new-phone path opens QRCodeActivity for a result. onActivityResult turns a scanned
 * "address,bssid" code into LinkingActivity extras and closes this screen. A change on the
 * "qrcode" bus channel reruns the same scan path, so it can be started from outside this screen.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Passed when the scanner is started and checked in onActivityResult, so results for any other
     * request are ignored.
     */
    public static final int REQUEST_CODE_SCAN = 0x25;
    private BannerFactory mCreateAdBannerFactory;
    private ChaPinFactory mCreateAdChaPinFactory;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.fullScreen(this);
        // The posted string is ignored. Each change on the "qrcode" channel only reopens the
        // scanner through newPhone.
        LiveDataBus.get().with("qrcode", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String string) {
                newPhone();
            }
        });

        init();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * The order matters. The layout must be set before ButterKnife.bind looks up views in it, and
     * the ads are set up after binding because BannerFactory is handed mExpressContainer, which is
     * null until bound.
     */
    private void init() {
        setContentView(initContentView());
        ButterKnife.bind(this);
        initGuangGao();
    }

    public int initContentView() {
        // Stores type so that newPhone can forward it to the scanner. Any non-empty value other
        // than "phone" gives activity_main2, while "phone" or "" gives activity_main1.
        type = getIntent().getStringExtra("type");
        if (!type.isEmpty()) {
            if (!type.equals("phone")) {
                return R.layout.activity_main2;
            }
        }
        return R.layout.activity_main1;
    }

    @OnClick(R.id.ll_old)
    public void oldPhone() {
        // The cached "ConnectPage_bool" flag, false by default, picks the next screen. Both
        // branches finish this activity, so Back does not return here.
        if (CommonDataCacheUtils.getData("ConnectPage_bool", false)) {
            Intent intent = new Intent(this, StartSelectFile2Activity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, SelectAllFileActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @OnClick(R.id.ll_new)
    public void newPhone() {


        Intent intent = new Intent(this, QRCodeActivity.class);
        intent.putExtra("type", type);
        // This screen stays open so that it can receive the scan result in onActivityResult.
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_SCAN, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that this screen started is handled; cancelled or empty scans
        // leave the screen open, as does a code that is not "address,bssid", with a toast.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            String content = CameraScan.parseScanResult(data);
            if (!TextUtils.isEmpty(content)) {
                // Only the first two parts are used. For example, "a,b,c" gives ip_address "a" and
                // bssid "b". "a," splits to one part, because split drops trailing empty strings,
                // so it shows the toast.
                String[] split = content.split(",");
                if (split.length < 2) {
                    ToastUtils.showToast("请扫描连接二维码");
                    return;
                }
                Intent intent = new Intent(this, LinkingActivity.class);
                intent.putExtra("ip_address", split[0]);
                intent.putExtra("bssid", split[1]);
                startActivity(intent);
                finish();
            }
        }
    }

    private void initGuangGao() {
        // Each factory is created only when its cached flag is true. Otherwise the field stays
        // null, which is why onDestroy checks before releasing.
        if (CommonDataCacheUtils.getData("ProcessPageWindowB_bool", false))
            mCreateAdChaPinFactory = new ChaPinFactory(this, 1);
        if (CommonDataCacheUtils.getData("HomePageBannerA_bool", false))
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 0);
    }

    @Override
    protected void onDestroy() {
        // The ad factories are released before super.onDestroy tears the activity down.
        if (mCreateAdChaPinFactory != null) {
            mCreateAdChaPinFactory.onDestroy();
        }
        if (mCreateAdBannerFactory != null) {
            mCreateAdBannerFactory.onDestroy();
        }
        super.onDestroy();
    }
}
