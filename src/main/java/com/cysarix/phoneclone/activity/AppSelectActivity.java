/*
 * Lets the user pick installed apps to send. init wires the views and the adapter. loadData builds
 * one AppBean per user-installed app off the UI thread and restores the ticks from the cached
 * selection. The adapter reports every tick through FileSelectCallBack, which keeps the select-all
 * label and the confirm counter in step. sub stores the selection and the total count, then
 * returns to SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.AppListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps the user installed, each sent as its APK. The selection is stored in
 * CommonDataCacheUtils when the user confirms in sub().
 */
public class AppSelectActivity extends BaseActivity implements FileSelectCallBack {
    RecyclerView rv_list;
    TextView tv_sub;
    LinearLayout ll_null;
    TextView tv_all_select;

    private AppListAdapter mAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_app_select;
    }

    @Override
    public void init() {
        // This screen has no _ViewBinding, so its views are looked up here.
        rv_list = findViewById(R.id.rv_list);
        tv_sub = findViewById(R.id.tv_sub);
        ll_null = findViewById(R.id.ll_null);
        tv_all_select = findViewById(R.id.tv_all_select);
        // The label's text doubles as the toggle state; allSelect reads it to decide which way to
        // switch.
        tv_all_select.setOnClickListener(v -> allSelect(tv_all_select));
        tv_sub.setOnClickListener(v -> sub());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AppListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // Runs once per screen creation; the list is not reloaded when the user returns to this
        // screen.
        loadData();
    }

    /**
     * Reads the package list on a worker thread and fills the list on the UI thread. System apps
     * and this app itself, which the new phone has already, are left out.
     */
    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = getPackageManager();
                List<AppBean> list = new ArrayList<>();
                List<AppBean> selectAppList = CommonDataCacheUtils.getSelectAppList();
                for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                    // FLAG_SYSTEM is a bit in flags, so it is tested with a mask; any app carrying
                    // that bit is skipped, along with this package.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(getPackageName())) {
                        continue;
                    }
                    AppBean bean = new AppBean();
                    bean.setName(info.loadLabel(pm).toString());
                    bean.setPackageName(info.packageName);
                    bean.setApkPath(info.sourceDir);
                    // A missing sourceDir gives size 0 instead of a File built from null.
                    bean.setSize(info.sourceDir == null ? 0 : new File(info.sourceDir).length());
                    // Matched by package name, because the cached beans are new objects and
                    // AppBean does not override equals. A stored "com.example" therefore ticks the
                    // freshly read row with the same package.
                    if (selectAppList != null) {
                        for (AppBean selected : selectAppList) {
                            if (info.packageName.equals(selected.getPackageName())) {
                                bean.setCheck(true);
                            }
                        }
                    }
                    list.add(bean);
                }
                // The views may only be touched on the UI thread, so the finished list is posted
                // to it.
                rv_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no apps the empty view stays visible and the select-all button
                        // stays hidden.
                        if (list.isEmpty()) {
                            return;
                        }
                        tv_all_select.setVisibility(View.VISIBLE);
                        mAdapter.setDatas(list);
                        // Sets the label and counter to match the ticks just restored, for example
                        // "确定（2/15）" when 2 of 15 apps were selected before.
                        onHasSelectChange();
                        ll_null.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    public void allSelect(TextView textView) {
        // "全选" (select all) ticks every row; any other text clears them all.
        if (textView.getText().toString().trim().equals("全选")) {
            mAdapter.allSelect();
            textView.setText("取消全选");
        } else {
            mAdapter.cancalAllSelect();
            textView.setText("全选");
        }
        // The counter shows the selected count over the total, for example 15/15 right after
        // selecting all.
        tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onHasSelectChange() {
        int size = mAdapter.getSelectList().size();
        // When every row is ticked, the button offers to clear them all instead.
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    public void sub() {
        CommonDataCacheUtils.putSelectAppList(mAdapter.getSelectList());
        // Stores the total number of listed apps alongside the selection under "app_all_count".
        CommonDataCacheUtils.putData("app_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back to the existing SelectAllFileActivity, as the other pickers go.
        Intent intent = new Intent(getContext(), SelectAllFileActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings back the existing SelectAllFileActivity and
        // drops the screens above it, instead of creating a second copy; super then finishes this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
