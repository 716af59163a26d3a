/*
 * Home screen that routes the user to the old-phone or new-phone flow, help, settings and a
 * download dialog. It turns a scanned QR result of the form ip,bssid into a LinkingActivity
 * launch. A LiveData observer on the qrcode channel reopens the new-phone flow whenever another
 * screen posts to it. File-type choices from FileTypeDialog each map to one selection screen. Ads
 * are created from cached switches, and onDestroy releases them and resets the cached file totals
 * and selection lists.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.CameraScan;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.FileTypeDialog;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements FileTypeCallback so a FileTypeDialog can report the chosen type to selectType.
 */
public class MainActivity extends AppCompatActivity implements FileTypeDialog.FileTypeCallback{

    /**
     * Request code that onActivityResult matches to recognise a QR scan result.
     */
    public static final int REQUEST_CODE_SCAN = 37;
    private ChaPinFactory mCreateAdChaPinFactory;
    private boolean isShowHomeChaPing;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    private BannerFactory mCreateAdBannerFactory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.fullScreen(this);
        // The observer is tied to this activity's lifecycle and ignores the posted value, so any
        // post, including an empty string, opens the new-phone flow.
        LiveDataBus.get().with("qrcode", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                newPhone();
            }
        });
        init();

    }

    private void init() {
        // The layout must be set and ButterKnife bound before initGuangGao, because the banner
        // needs mExpressContainer.
        setContentView(initContentView());
        ButterKnife.bind(this);
        initGuangGao();
    }

    @OnClick(R.id.tv_old)
    public void oldPhone(){
        Intent intent = new Intent(MainActivity.this,MainActivity1.class);
        // MainActivity1 receives type phone here, and type file from newPhone.
        intent.putExtra("type", "phone");
        startActivity(intent);
    }

    @OnClick(R.id.tv_new)
    public void newPhone(){
        Intent intent = new Intent(MainActivity.this,MainActivity1.class);
        intent.putExtra("type", "file");
        startActivity(intent);
    }

    @OnClick(R.id.tv_kuaichuan)
    public void kuaiChuan(){
        new DownAppDialog(this).show();
    }

    @OnClick(R.id.tv_help)
    public void help(){
        startActivity(new Intent(MainActivity.this, HelpActivity.class));
    }

    @OnClick(R.id.tv_set)
    public void setting(){
        startActivity(new Intent(MainActivity.this, SettingActivity.class));
    }

    /**
     * 权限请求结果交给 EasyPermissions 处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
    }

    @Override
    public void selectType(int type) {
        // Codes 0 to 5 each open one selection screen; any other value does nothing.
        if (type == 0){
            startActivity(new Intent(MainActivity.this, PicSelectActivity.class));
        }else if (type == 1){
            startActivity(new Intent(MainActivity.this, VideoSelectActivity.class));
        }else if (type == 2){
            startActivity(new Intent(MainActivity.this, FileSelectActivity.class));
        }else if (type == 3){
            startActivity(new Intent(MainActivity.this, AppSelectActivity.class));
        }else if (type == 4){
            startActivity(new Intent(MainActivity.this, MobileSelectActivity.class));
        }else if (type == 5){
            startActivity(new Intent(MainActivity.this, AudioSelectActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK){
            // 扫码结果格式：ip,bssid
            String content = CameraScan.parseScanResult(data);
            // A null or empty scan result is ignored without any message.
            if (!TextUtils.isEmpty(content)) {
                String[] split = content.split(",");
                // Exactly two parts are needed: A,B gives ip A and bssid B; A,B,C gives three
                // parts and a toast; A, gives one part because String.split drops trailing empty
                // strings, so it also shows the toast.
                if (split.length == 2){
                    Intent intent = new Intent(MainActivity.this,LinkingActivity.class);
                    intent.putExtra("ip_address",split[0]);
                    intent.putExtra("bssid",split[1]);
                    startActivity(intent);
                }else {
                    ToastUtils.showToast("请扫描连接二维码");
                }
            }
        }
    }

    private void initGuangGao(){
        // Each ad is created only when its cached switch is true; isShowHomeChaPing records that
        // the window ad was set up.
        if (CommonDataCacheUtils.getData("HomePageWindowA_bool", false)) {
            isShowHomeChaPing = true;
            mCreateAdChaPinFactory = new ChaPinFactory(this,0);
        }
        if (CommonDataCacheUtils.getData("HomePageBannerA_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(MainActivity.this, mExpressContainer, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Ad factories are released first; after super.onDestroy the cached totals go back to zero
        // and the six cached selection lists are set to null, so the next session starts with
        // nothing selected.
        if (mCreateAdChaPinFactory != null){
            mCreateAdChaPinFactory.onDestroy();
        }

        if (mCreateAdBannerFactory != null){
            mCreateAdBannerFactory.onDestroy();
        }
        super.onDestroy();
        CommonDataCacheUtils.putAllFileCount(0);
        CommonDataCacheUtils.putAllFileSize(0);
        CommonDataCacheUtils.putAllFileTime(0);

        CommonDataCacheUtils.putSelectImageList(null);
        CommonDataCacheUtils.putSelectVideoList(null);
        CommonDataCacheUtils.putSelectDocList(null);
        CommonDataCacheUtils.putSelectAppList(null);
        CommonDataCacheUtils.putSelectMobileList(null);
        CommonDataCacheUtils.putSelectMusicList(null);
    }

    /**
     * Layout id that init passes to setContentView.
     */
    public int initContentView() {
        return R.layout.activity_main;
    }
}
