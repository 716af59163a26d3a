/*
 * Checks, after a 1.5 second loading view, whether this phone is on the same Wi-Fi access point as
 * the phone that supplied the ip_address and bssid extras, and shows a success or an error panel.
 * Location permission is asked for first through PermissionDialog and EasyPermissions. A location
 * grant (code 111) reruns the same delayed check, while a storage grant (code 222) continues the
 * send. The send button may first run a reward ad through JiliFactory before doSend, which gets
 * storage access according to the Android version and then hands ip_address to SendingActivity. Ad
 * factories created here are released in onDestroy.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.dialog.ToastDialog;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.JiliFactory;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can route grant and denial results, keyed by
 * request code, back to onPermissionsGranted and onPermissionsDenied.
 */
public class LinkingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.fl_loadding)
    FrameLayout fl_loadding;
    @BindView(R.id.fl_error)
    LinearLayout fl_error;
    @BindView(R.id.fl_success)
    LinearLayout fl_success;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.tv_error_hint)
    TextView tv_error_hint;

    /**
     * Holds whichever permission dialog was shown last, for location or storage, so
     * onPermissionsGranted can dismiss it.
     */
    private PermissionDialog permissionDialog;
    /**
     * Created on the first ad load and reused for later loads.
     */
    private ToastDialog toastDialog;
    /**
     * Both location permissions must be held before the BSSID comparison runs; they are requested
     * with code 111.
     */
    private String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Checked only below Android R; requested with code 222.
     */
    private String[] permissionsCunchu = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Taken from the launching intent; when it is empty the permission prompt is skipped and only
     * the error panel is shown.
     */
    private String ip_address;
    /**
     * BSSID of the other phone's network, compared with this phone's BSSID in the delayed check.
     */
    private String bssid;
    /**
     * Each ad factory stays null unless its cached switch is on, which is why onDestroy
     * null-checks each one.
     */
    private BannerFactory mCreateAdBannerFactory;
    private ChaPinFactory mCreateAdChaPinFactory;
    private JiliFactory mJiliFactory;
    @Override
    public int initContentView() {
        return R.layout.activity_linking;
    }

    @Override
    public void init() {
        // Either extra may be absent and come back null, which TextUtils.isEmpty treats the same
        // as empty.
        ip_address = getIntent().getStringExtra("ip_address");
        bssid = getIntent().getStringExtra("bssid");

        if (!TextUtils.isEmpty(ip_address)){
            // Without location permission the BSSID check waits for onPermissionsGranted;
            // cancelling the explanation dialog closes this screen.
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                permissionDialog = new PermissionDialog(this, "定位权限使用说明",
                        "文件传输需要定位权限，以获取wifi网络信息帮助识别并配对其他设备、传输文件。如拒绝授权，您将无法使用传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                    @Override
                    public void selectOk(Dialog dialog) {
                        EasyPermissions.requestPermissions(LinkingActivity.this, "定位权限使用说明", 111, permissions);
                    }

                    @Override
                    public void selectCancal() {
                        finish();
                    }
                });
                permissionDialog.show();
            } else {
                // The 1.5 second delay keeps the loading view visible before one result panel
                // replaces it.
                fl_loadding.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 两台手机连接的 WiFi 的 BSSID 一致才算连接成功
                        if (!TextUtils.isEmpty(Utils.getLocalBSSID(getContext())) && !TextUtils.isEmpty(bssid)
                                && Utils.getLocalBSSID(getContext()).equals(bssid)){
                            // Reached only when both BSSIDs are non-empty and equal; an empty
                            // local BSSID fails the check even if the other phone's value is set.
                            fl_loadding.setVisibility(View.GONE);
                            fl_success.setVisibility(View.VISIBLE);
                        }else {
                            fl_loadding.setVisibility(View.GONE);
                            fl_error.setVisibility(View.VISIBLE);
                            // The hint shows both BSSIDs; if either is null, string concatenation
                            // prints it as the text null.
                            tv_error_hint.setText("新手机连接的wifi的bissid："+ Utils.getLocalBSSID(getContext())+
                                    "\n旧手机连接的wifi的bissid："+bssid+"\n您连接的不是同一个WiFi网络，或者连接的不是同一个频段的WiFi网络（如一个连接的是2.4GHz，另一个连接的是5GHz）");
                        }
                    }
                }, 1500);
            }
        }else {
            // With no IP address there is nothing to connect to, so after the same delay the error
            // panel shows and tv_error_hint is left unchanged.
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_loadding.setVisibility(View.GONE);
                    fl_error.setVisibility(View.VISIBLE);
                }
            }, 1500);
        }

        // Ads are set up on every path, including while a permission dialog is showing.
        initGuangGao();
    }

    private void initGuangGao(){
        // Each ad is created only when its cached boolean switch is true; the default of false
        // leaves the field null.
        if (CommonDataCacheUtils.getData("ConnectPageWindowD_bool", false)) {
            mCreateAdChaPinFactory = new ChaPinFactory(this,2);
        }

        if (CommonDataCacheUtils.getData("ConnectPageBannerB_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer,1);
        }
    }

    @OnClick(R.id.tv_send)
    public void send(){
        // With the reward switch on, doSend runs only from the ad's onAdFinish callback.
        if (CommonDataCacheUtils.getData("ConnectPageRewardB_bool", false)) {
            jiliGuangGao();
        }else {
            doSend();
        }
    }

    @OnClick(R.id.tv_replay)
    public void replay(){
        // Posting on the qrcode channel reaches MainActivity's observer, which calls newPhone;
        // this screen then closes.
        LiveDataBus.get().with("qrcode").postValue("");
        finish();
    }

    private void doSend() {
        // Below Android R the runtime storage permissions are enough; from R on, all-files access
        // has to be granted in system settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!EasyPermissions.hasPermissions(this, permissionsCunchu)) {
                permissionDialog = new PermissionDialog(this, "存储权限使用说明",
                        "接收数据要开启存储权限，以便存储数据。如拒绝授权，将无法存储数据。", new PermissionDialog.PermissionDialogCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void selectOk(Dialog dialog) {
                        EasyPermissions.requestPermissions(LinkingActivity.this,
                                "需要获取文件读写权限", 222, permissionsCunchu);
                    }

                    @Override
                    public void selectCancal() {
                        finish();
                    }
                });
                permissionDialog.show();

            }else {

                // The IP is passed to SendingActivity as it is, and finish removes this screen
                // from the back stack.
                if (!TextUtils.isEmpty(ip_address)) {
                    Intent intent = new Intent(getContext(), SendingActivity.class);
                    intent.putExtra("ip_address", ip_address);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast("ip地址为空");
                }

            }
        } else {
            //先判断有没有权限
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                // Opens this app's all-files access settings page with request code 1024;
                // SendingActivity is not started from this branch.
                startActivityForResult(intent, 1024);
            } else {
                if (!TextUtils.isEmpty(ip_address)) {
                    Intent intent = new Intent(getContext(), SendingActivity.class);
                    intent.putExtra("ip_address", ip_address);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showToast("ip地址为空");
                }
            }

        }
    }

    private void jiliGuangGao(){
        // Each send click releases the last factory and builds a new one; onDestroy releases the
        // last.
        if (mJiliFactory != null) {
            mJiliFactory.onDestroy();
        }
        // Loading shows the shared ToastDialog, the end of loading dismisses it, and only a
        // finished ad goes on to doSend.
        mJiliFactory = new JiliFactory(this, 1, new JiliFactory.JiLiAdCallBack() {

            @Override
            public void onStartLoad() {
                if (toastDialog == null){
                    toastDialog = new ToastDialog(getContext());
                }
                toastDialog.show();

            }

            @Override
            public void onEndLoad() {
                if (toastDialog != null){
                    toastDialog.dismiss();
                }
            }

            @Override
            public void onAdFinish() {
                doSend();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast and leaves the screen as it is.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (permissionDialog != null){
            permissionDialog.dismiss();
        }
        // Code 222 (storage) resumes the send; any other code, here the location request 111, runs
        // the same delayed BSSID check as init.
        if (requestCode == 222){
            doSend();
        }else {
            fl_loadding.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(Utils.getLocalBSSID(getContext())) && !TextUtils.isEmpty(bssid)
                            && Utils.getLocalBSSID(getContext()).equals(bssid)){
                        fl_loadding.setVisibility(View.GONE);
                        fl_success.setVisibility(View.VISIBLE);
                    }else {
                        fl_loadding.setVisibility(View.GONE);
                        fl_error.setVisibility(View.VISIBLE);
                        tv_error_hint.setText("新手机连接的wifi的bissid："+ Utils.getLocalBSSID(getContext())+
                                "\n旧手机连接的wifi的bissid："+bssid+"\n您连接的不是同一个WiFi网络，或者连接的不是同一个频段的WiFi网络（如一个连接的是2.4GHz，另一个连接的是5GHz）");
                    }
                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        // Factories are released before super.onDestroy; each may be null when its switch was off
        // or, for the reward ad, when send was never tapped.
        if (mCreateAdBannerFactory != null){
            mCreateAdBannerFactory.onDestroy();
        }

        if (mCreateAdChaPinFactory != null){
            mCreateAdChaPinFactory.onDestroy();
        }

        if (mJiliFactory != null){
            mJiliFactory.onDestroy();
        }
        super.onDestroy();
    }
}
