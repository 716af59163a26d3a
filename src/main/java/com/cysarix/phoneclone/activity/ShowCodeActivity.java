/*
 * Shows a QR code that encodes this phone's IP address and Wi-Fi BSSID, joined by a comma, and
 * starts FileSendService so another device can pair with it. When the location permissions are
 * missing, init first explains them in PermissionDialog and asks for them through EasyPermissions.
 * The initial path, the grant callback and the refresh button all run the same steps: read IP and
 * BSSID, show a toast and stop if the BSSID is empty, otherwise draw the code and start the
 * service. A "linksucc" post on LiveDataBus opens SendingActivity and closes this screen, while
 * back stops the service and clears the cached selections.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.util.CodeUtils;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.service.FileSendService;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 二维码共享数据的创建
 */

public class ShowCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    /**
     * Set only in init when a location permission is missing; onPermissionsGranted dismisses it.
     */
    private PermissionDialog permissionDialog;
    /**
     * Used both for the check in init and for the request made with code 111.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Stays null unless ConnectPageBannerB_bool is on, so onDestroy checks for null before
     * releasing it.
     */
    private BannerFactory mCreateAdBannerFactory;

    @Override
    public int initContentView() {
        return R.layout.activity_showcode;
    }


    @Override
    public void init() {
        // SplashActivity writes this switch from the server reply; the default false means no
        // banner.
        if (CommonDataCacheUtils.getData("ConnectPageBannerB_bool",false)){
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer,1);
        }

        if (Utils.isNetworkAvailable(getContext())) {
            // With a permission missing, nothing is drawn here; the code comes later from
            // onPermissionsGranted, and cancelling the dialog closes the screen.
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                permissionDialog = new PermissionDialog(ShowCodeActivity.this, "定位权限使用说明", "文件传输需要定位权限，以获取wifi网络信息帮助识别并配对其他设备、传输文件。如拒绝授权，您将无法使用传输功能，但不会影响您使用其他功能。",
                        new PermissionDialog.PermissionDialogCallback() {
                            @Override
                            public void selectOk(Dialog dialog) {
                                EasyPermissions.requestPermissions(ShowCodeActivity.this, "定位权限使用说明", 111, permissions);
                            }

                            @Override
                            public void selectCancal() {
                                finish();
                            }
                        });
                this.permissionDialog.show();
            } else {
                String ip = Utils.getIpAddress(getContext());
                String bssid = Utils.getLocalBSSID(getContext());
                // An empty BSSID draws no QR code and starts no send service; refresh can do both
                // later.
                if (TextUtils.isEmpty(bssid)) {
                    ToastUtils.showToast("获取wifi信息失败，请检查您的网络");
                } else {
                    createQRCode(ip + "," + bssid);
                    startService(new Intent(getContext(), FileSendService.class));
                }
            }
        } else {
            // Without a network the permission step is skipped, and fixed text in the same comma
            // form is drawn; no service is started.
            createQRCode("噗哈哈,123");
            ToastUtils.showToast("当前网络不可用");
        }

        // The payload string is ignored, so any post on "linksucc" counts as a finished link.
        LiveDataBus.get().with("linksucc", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Intent intent = new Intent(getContext(), SendingActivity.class);
                intent.putExtra("is_send", true);
                startActivity(intent);
                // finish does not run onBackPressed, so the send service and the cached selections
                // stay in place for the transfer.
                finish();
            }
        });
    }

    @OnClick(R.id.ll_download)
    public void download() {
        DownAppDialog downAppDialog = new DownAppDialog(getContext());
        downAppDialog.show();
    }

    /**
     * Refresh re-encodes the code and starts the send service if it is not running yet.
     */
    @OnClick(R.id.tv_ref_code)
    public void refCode() {
        if (Utils.isNetworkAvailable(getContext())) {
            String ip = Utils.getIpAddress(getContext());
            String bssid = Utils.getLocalBSSID(getContext());
            if (TextUtils.isEmpty(bssid)) {
                ToastUtils.showToast("获取wifi信息失败，请检查您的网络");
                return;
            }
            createQRCode(ip + "," + bssid);
            // If the service is already running, startService only delivers another start request
            // to it rather than creating a second instance.
            startService(new Intent(getContext(), FileSendService.class));
            ToastUtils.showToast("刷新成功");
        } else {
            ToastUtils.showToast("当前网络不可用,刷新失败");
        }
    }

    /**
     * Each call encodes on a new thread at size 600 and posts the bitmap back to the UI thread,
     * where views may be touched; if two calls overlap, the one that finishes last is shown.
     */
    private void createQRCode(String content) {
        new Thread(() -> {
            Bitmap bitmap = CodeUtils.createQRCode(content, 600);
            ShowCodeActivity.this.runOnUiThread(() -> iv_code.setImageBitmap(bitmap));
        }).start();
    }

    @Override
    public void onBackPressed() {
        // This cleanup runs only on the back key; other exits, such as the linksucc hand-off,
        // leave the service running.
        stopService(new Intent(getContext(), FileSendService.class));
        // Zeroing the totals and nulling every selection list clears what the last file choice
        // left in the shared cache.
        CommonDataCacheUtils.putAllFileCount(0L);
        CommonDataCacheUtils.putAllFileSize(0L);
        CommonDataCacheUtils.putAllFileTime(0L);
        CommonDataCacheUtils.putSelectImageList(null);
        CommonDataCacheUtils.putSelectVideoList(null);
        CommonDataCacheUtils.putSelectDocList(null);
        CommonDataCacheUtils.putSelectAppList(null);
        CommonDataCacheUtils.putSelectMobileList(null);
        CommonDataCacheUtils.putSelectMusicList(null);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result here is what calls onPermissionsGranted or onPermissionsDenied
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After dismissing the dialog, it runs the same read, check and draw steps as init.
        permissionDialog.dismiss();
        String ip = Utils.getIpAddress(getContext());
        String bssid = Utils.getLocalBSSID(getContext());
        if (TextUtils.isEmpty(bssid)) {
            ToastUtils.showToast("获取wifi信息失败，请检查您的网络");
            return;
        }
        createQRCode(ip + "," + bssid);
        startService(new Intent(getContext(), FileSendService.class));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial closes the screen, the same as cancelling the explanation dialog.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCreateAdBannerFactory != null) {
            mCreateAdBannerFactory.onDestroy();
        }
    }
}
