/*
 * Scans QR codes for device connection, building on the zxing-based CaptureActivity. Its
 * initCameraScan override configures and starts the camera only when camera permission is held.
 * Otherwise it shows an explanation dialog whose OK button requests the permission with code 1010.
 * A grant re-enters initCameraScan, now taking the camera branch, while a denial or cancel closes
 * the screen. A separate download entry opens DownAppDialog, and scan results pass unchanged to
 * the base handler.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：二维码扫描界面
 */

public class QRCodeActivity extends CaptureActivity implements EasyPermissions.PermissionCallbacks {
    LinearLayout ll_download;
    private PermissionDialog permissionDialog;
    private String[] permissionsCamera = {Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.fullScreen(this);
        // Looked up after super.onCreate, since this class never sets a content view itself; the
        // layout comes from getLayoutId.
        ll_download = findViewById(R.id.ll_download);
        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownAppDialog downAppDialog = new DownAppDialog(QRCodeActivity.this);
                downAppDialog.show();
            }
        });
    }

    @Override
    public void initCameraScan() {
        if (EasyPermissions.hasPermissions(QRCodeActivity.this, permissionsCamera)) {
            // The base setup runs before the decode settings and camera options below are applied
            // to getCameraScan().
            super.initCameraScan();
            DecodeConfig config = new DecodeConfig();
            config.setHints(DecodeFormatManager.QR_CODE_HINTS)//只识别二维码
                    .setFullAreaScan(true)//全区域识别
                    .setAreaRectRatio(0.8f)//识别区域比例
                    .setAreaRectVerticalOffset(0)//识别区域垂直方向偏移量
                    .setAreaRectHorizontalOffset(0);//识别区域水平方向偏移量
            CameraScan cameraScan = getCameraScan();
            // The device vibrates on a successful scan, and the camera zooms in when nothing is
            // recognised for a while.
            cameraScan.setVibrate(true)
                    .setNeedAutoZoom(true)//长时间未识别到条码时自动放大镜头
                    .setAnalyzer(new MultiFormatAnalyzer(config));
            startCamera();
        } else {
            permissionDialog = new PermissionDialog(this, "摄像头权限使用说明",
                    "为了确保正常传输，请开启以下权限，否则将影响功能使用：\n" +
                            "1、需要开启摄像头权限，用于扫描二维码进行设备连接。" +
                            "如拒绝授权，您将无法扫描二维码并传输文件。",
                    new PermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void selectOk(Dialog dialog) {
                            // Code 1010 is the only request made here, so the callbacks below do
                            // not check it.
                            EasyPermissions.requestPermissions(QRCodeActivity.this, "需要获取您的相机权限", 1010, permissionsCamera);
                        }

                        @Override
                        public void selectCancal() {
                            finish();
                        }
                    });
            permissionDialog.show();
        }
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return super.onScanResultCallback(result);
    }

    /**
     * Only the ivLeft id closes the screen; clicks from any other view do nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivLeft) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        permissionDialog.dismiss();
        // Runs the setup again, which now passes the permission check and starts the camera.
        initCameraScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_activity;
    }
}
