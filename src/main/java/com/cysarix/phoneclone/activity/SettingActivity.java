/*
 * Settings screen where each tappable row starts one action. Rows either open a TextDialog or
 * DownAppDialog, open another activity, load a titled page through WebActivity.openWeb, or hand a
 * web address to the system viewer. No state is shared between the handlers, and all wiring comes
 * from the @OnClick bindings.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.TextDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @Override
    public int initContentView() {
        return R.layout.activity_setting;
    }

    /**
     * Nothing to prepare, because every row works only when tapped.
     */
    @Override
    public void init() {

    }

    @OnClick(R.id.fl_question)
    public void question() {
        TextDialog textDialog = new TextDialog(getContext(), "客服QQ：123456789，工作时间：工作日9:00-18:00，如有问题请联系，我们将尽快回复！");
        textDialog.show();
    }

    /**
     * Reads versionName for this app's own package from the PackageManager.
     */
    @OnClick(R.id.fl_version)
    public void version() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getContext().getApplicationContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = "当前版本：" + packageInfo.versionName;
            TextDialog textDialog = new TextDialog(getContext(), version);
            textDialog.show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.fl_download)
    public void downloadApp() {
        DownAppDialog downAppDialog = new DownAppDialog(getContext());
        downAppDialog.show();
    }

    @OnClick(R.id.fl_permission)
    public void permission() {
        startActivity(new Intent(getContext(), PermissionListActivity.class));
    }

    @OnClick(R.id.fl_xieyi)
    public void xieyi() {
        // Opens in the in-app WebActivity with the given title and a remote page.
        WebActivity.openWeb(getContext(), "用户协议", "http://docs-host.example/agreement/com.clone.xixi.vi/vivo.html");
    }

    @OnClick(R.id.fl_secret)
    public void secret() {
        WebActivity.openWeb(getContext(), "隐私政策", "http://docs-host.example/privacy/com.clone.xixi.vi/vivo.html");

    }

    @OnClick(R.id.fl_quanxian)
    public void quanxian() {
        // This page is loaded from the app's bundled assets, not from the network.
        WebActivity.openWeb(getContext(),"权限清单","file:///android_asset/xieyi/权限清单.html");

    }
    /**
     * Unlike the other links, this one goes to whatever app handles ACTION_VIEW for the address,
     * outside WebActivity.
     */
    @OnClick(R.id.tv_beian)
    public void beian() {
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts a new task so the external viewer runs separately from this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @OnClick(R.id.fl_sdk)
    public void sdk() {
        WebActivity.openWeb(getContext(),"SDK共享清单","http://lists-host.example/SDKsharelist/all.html");

    }
    @OnClick(R.id.fl_userinfo)
    public void userInfo() {
        WebActivity.openWeb(getContext(),"个人信息清单","http://lists-host.example/permission/list/clone.html");
    }
}
