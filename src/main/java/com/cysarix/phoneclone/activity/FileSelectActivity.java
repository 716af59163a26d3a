/*
 * Lists documents from the device media store (paths ending in .txt, .doc, .docx, .pdf, .xlsx or
 * .pptx), lets the user tick them, and saves the ticks and the total count in CommonDataCacheUtils
 * before returning to SelectAllFileActivity. Storage access is gated by version. Below Android 11
 * an explanatory dialog leads to the EasyPermissions runtime request. From Android 11 on, onResume
 * sends the user to the all-files-access settings screen. loadData is reached from onResume,
 * onPermissionsGranted or onActivityResult. The adapter reports tick changes through
 * onHasSelectChange, which keeps the counter and the select-all label in step.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.FileListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FileSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    private FileListAdapter mAdapter;
    private PermissionDialog permissionDialog;
    /**
     * Requested together, and hasPermissions needs both to be granted before the list loads below
     * Android 11.
     */
    private String[] permissionsCunchu = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by onStop and read by onResume to tell a first visit from a return without access.
     */
    private boolean askedAllFilesAccess;

    @Override
    public int initContentView() {
        return R.layout.activity_file_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FileListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // From Android 11 on nothing is asked here; onResume handles all-files access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            if (!EasyPermissions.hasPermissions(FileSelectActivity.this, permissionsCunchu)) {
                //未获取存储权限
                permissionDialog = new PermissionDialog(FileSelectActivity.this, "存储权限使用说明", "文档传输功能需要开启存储权限，以获取和传输文档信息。如拒绝授权，您将无法使用文档传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                    @Override
                    public void selectOk(Dialog dialog) {
                        // Request code 0; the answer comes back through
                        // onRequestPermissionsResult, which EasyPermissions turns into
                        // onPermissionsGranted or onPermissionsDenied.
                        EasyPermissions.requestPermissions(FileSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissionsCunchu);
                    }

                    @Override
                    public void selectCancal() {
                        // Declining the explanation closes the screen without any system request.
                        FileSelectActivity.this.finish();
                    }
                });
                permissionDialog.show();
            }
        }
    }

    private void loadData() {
        // Loader id 0 is reused by initLoader on later calls, so a second loadData reconnects to
        // the same query and gets its last result instead of starting another.
        LoaderManager.getInstance(FileSelectActivity.this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] FILE_PROJECTION = {
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_ADDED,
            };

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Selects paths with the listed endings from the external files collection, newest
                // first by DATE_ADDED.
                return new CursorLoader(getContext(),
                        MediaStore.Files.getContentUri("external"),
                        FILE_PROJECTION,
                        "(_data LIKE '%.TXT' or _data LIKE '%.txt' or _data LIKE '%.doc' or _data LIKE '%.docx' or _data LIKE '%.pdf' or _data LIKE '%.xlsx' or _data LIKE '%.pptx')"
                        , null,
                        MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // A null or empty cursor leaves every view as it was, so the counter and toggle
                // are not updated.
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    int path_index, name_index, date_index, size_index;
                    String path, name;
                    long date, size;
                    List<FileBean> list = new ArrayList<>();
                    // A list already shown keeps its ticks; the first load restores the confirmed
                    // ones.
                    List<FileBean> selectDocList = mAdapter.getItemCount() > 0 ? mAdapter.getSelectList() : CommonDataCacheUtils.getSelectDocList();
                    // Rewinds before reading; the do-while relies on the count check above for a
                    // first row to exist.
                    cursor.moveToFirst();
                    do {
                        path_index = cursor.getColumnIndexOrThrow(FILE_PROJECTION[0]);
                        name_index = cursor.getColumnIndexOrThrow(FILE_PROJECTION[1]);
                        size_index = cursor.getColumnIndexOrThrow(FILE_PROJECTION[2]);
                        date_index = cursor.getColumnIndexOrThrow(FILE_PROJECTION[3]);
                        path = cursor.getString(path_index);
                        name = cursor.getString(name_index);
                        if (TextUtils.isEmpty(name)) {
                            // Falls back to the last path segment, e.g. "/sdcard/Docs/a.pdf" gives
                            // "a.pdf"; a path with no '/' gives lastIndexOf -1 + 1 = 0, so the
                            // whole path.
                            name = path.substring(path.lastIndexOf("/") + 1);
                        }
                        size = cursor.getLong(size_index);
                        date = cursor.getLong(date_index);
                        FileBean b = new FileBean();
                        b.path = path;
                        b.name = name;
                        b.date = date;
                        b.size = size;

                        // Restores earlier ticks by matching rows against the selection with
                        // FileBean equality.
                        if(selectDocList != null && selectDocList.size() > 0  && selectDocList.contains(b)){
                            b.isCheck = true;
                        }

                        list.add(b);
                    } while (cursor.moveToNext());

                    tv_all_select.setVisibility(View.VISIBLE);
                    // "取消全选" shows when every loaded row is in the selection.
                    if(selectDocList != null && selectDocList.containsAll(list)){
                        tv_all_select.setText("取消全选");
                    }else{
                        tv_all_select.setText("全选");
                    }
                    // The data must be set before the counter, which reads its numbers from the
                    // adapter.
                    mAdapter.setDatas(list);

                    // Counter shows selected/total, e.g. 3 of 10 ticked gives "确定（3/10）".
                    tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");
                    if (list.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView t){
        // The label itself holds the toggle state: "全选" means the next tap selects all, anything
        // else clears all.
        if(t.getText().toString().trim().equals("全选")){
            mAdapter.allSelect();
            t.setText("取消全选");
        }else{
            mAdapter.cancalAllSelect();
            t.setText("全选");
        }

        tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onHasSelectChange() {
        // With no items, 0 equals 0, so the label reads "取消全选".
        int size = mAdapter.getSelectList().size();
        if(size == mAdapter.getItemCount()){
            tv_all_select.setText("取消全选");
        }else{
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    @OnClick(R.id.tv_sub)
    public void sub(){
        // Commits the ticked list and the total under "doc_all_count"; pressing back without this
        // keeps the cache unchanged.
        CommonDataCacheUtils.putSelectDocList(mAdapter.getSelectList());
        CommonDataCacheUtils.putData("doc_all_count",mAdapter.getItemCount());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP with SINGLE_TOP brings the existing SelectAllFileActivity forward, removing
        // activities above it, instead of stacking a new copy; super then finishes this screen.
        Intent i = new Intent(getContext(), SelectAllFileActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanatory dialog is closed once the system answer arrives.
        permissionDialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11+ missing all-files access goes to settings and skips the
            // EasyPermissions dispatch; the outcome returns to onActivityResult with code 1024.
            if (!Environment.isExternalStorageManager()){
                //禁止了获取存储权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, 1024);
                return;
            }
        }

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial closes the screen after the toast.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code both settings launches use.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                if (Environment.isExternalStorageManager()){
                    // onResume runs right after and calls loadData as well; the shared loader id
                    // keeps this from running a second query.
                    loadData();
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, including coming back from settings, so access is
     * re-checked each time. Coming back from settings without it closes the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (!Environment.isExternalStorageManager()){
                //禁止了获取存储权限
                if (askedAllFilesAccess) {
                    // Reuses the denial path with an empty list: toast, then finish.
                    onPermissionsDenied(1024, new ArrayList<>());
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 1024);
                return;
            }
        } else if (!EasyPermissions.hasPermissions(FileSelectActivity.this, permissionsCunchu)) {
            // Below Android 11 the list waits for the runtime grant.
            return;
        }
        // Reached only with access in place: all-files access from Android 11, both runtime
        // permissions before it.
        loadData();
    }

    /**
     * Without all-files access every resume sends the user to settings, so a stop is that trip;
     * returning still without access then counts as a refusal.
     */
    @Override
    protected void onStop() {
        super.onStop();
        askedAllFilesAccess = true;
    }
}
