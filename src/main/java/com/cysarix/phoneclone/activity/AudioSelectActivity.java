/*
 * Lets the user pick music to send. init asks for the version-appropriate storage permission
 * through PermissionDialog and EasyPermissions, and loadData runs only once it is held. A
 * CursorLoader reads MediaStore audio, and onLoadFinished turns each row into a FileBean,
 * restoring the ticks. The select-all toggle and the confirm counter follow the adapter's ticks
 * through FileSelectCallBack. sub caches the selection and count, then returns to
 * SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.AudioListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Lists the device's music from MediaStore, newest first. As in the other pickers, nothing is
 * queried until the storage or audio permission is held, and the selection is stored when the
 * user confirms in sub().
 */
public class AudioSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    RecyclerView rv_list;
    TextView tv_sub;
    LinearLayout ll_null;
    TextView tv_all_select;

    private AudioListAdapter mAdapter;
    private PermissionDialog permissionDialog;
    /**
     * Only one of these two arrays is requested, depending on the API level checked in init.
     */
    private String[] permissionsCunchu13 = {Manifest.permission.READ_MEDIA_AUDIO};
    private String[] permissionsCunchu = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public int initContentView() {
        return R.layout.activity_audio_select;
    }

    @Override
    public void init() {
        // This screen has no _ViewBinding, so its views are looked up here.
        rv_list = findViewById(R.id.rv_list);
        tv_sub = findViewById(R.id.tv_sub);
        ll_null = findViewById(R.id.ll_null);
        tv_all_select = findViewById(R.id.tv_all_select);
        tv_all_select.setOnClickListener(v -> allSelect(tv_all_select));
        tv_sub.setOnClickListener(v -> sub());
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AudioListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // From API 33 (TIRAMISU), READ_MEDIA_AUDIO replaces the read/write storage pair.
        String[] permissions = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? permissionsCunchu13 : permissionsCunchu;
        // Without the permission nothing is queried. The explanation dialog is shown first, and
        // the system request is made only after the user accepts it.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            permissionDialog = new PermissionDialog(this, "存储权限使用说明", "音乐传输功能需要开启存储权限，以获取和传输音乐文件。如拒绝授权，您将无法使用音乐传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void selectOk(Dialog dialog) {
                    // Request code 0; the result comes back through onRequestPermissionsResult to
                    // the EasyPermissions callbacks below.
                    EasyPermissions.requestPermissions(AudioSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissions);
                }

                @Override
                public void selectCancal() {
                    // Declining the explanation closes the picker without ever asking the system.
                    finish();
                }
            });
            permissionDialog.show();
        } else {
            loadData();
        }
    }

    private void loadData() {
        // Loader id 0 with no arguments. The LoaderManager keeps this loader across configuration
        // changes, and a CursorLoader delivers again when MediaStore changes, so onLoadFinished
        // can run more than once.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] AUDIO_PROJECTION = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_ADDED
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection clause, so all external audio is returned, newest first by
                // DATE_ADDED.
                return new CursorLoader(getContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AUDIO_PROJECTION, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                // A null or empty cursor leaves the empty view showing.
                if (cursor != null && cursor.getCount() > 0) {
                    List<FileBean> list = new ArrayList<>();
                    // A list already shown keeps its ticks; the first load restores the confirmed
                    // ones.
                    List<FileBean> selectMusicList = mAdapter.getItemCount() > 0 ? mAdapter.getSelectList() : CommonDataCacheUtils.getSelectMusicList();
                    // The cursor starts before the first row. The count check above guarantees a
                    // first row, so the do-while reads at least one.
                    cursor.moveToFirst();
                    do {
                        // Columns are looked up by the projection names; getColumnIndexOrThrow
                        // fails loudly if one is missing instead of returning -1.
                        FileBean b = new FileBean(cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[0])),
                                cursor.getString(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[1])));
                        b.size = cursor.getLong(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[2]));
                        b.date = cursor.getLong(cursor.getColumnIndexOrThrow(AUDIO_PROJECTION[3]));
                        // contains relies on FileBean's equals, so a stored entry matches a new
                        // bean built from the same row.
                        if (selectMusicList != null && selectMusicList.contains(b)) {
                            b.isCheck = true;
                        }
                        list.add(b);
                    } while (cursor.moveToNext());
                    tv_all_select.setVisibility(View.VISIBLE);
                    mAdapter.setDatas(list);
                    onHasSelectChange();
                    ll_null.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    /**
     * The same toggle as in the other pickers: "全选" selects every row, anything else clears them
     * all, and the counter is then rebuilt.
     */
    public void allSelect(TextView textView) {
        if (textView.getText().toString().trim().equals("全选")) {
            mAdapter.allSelect();
            textView.setText("取消全选");
        } else {
            mAdapter.cancalAllSelect();
            textView.setText("全选");
        }
        tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onHasSelectChange() {
        int size = mAdapter.getSelectList().size();
        // An equal count, for example 8 of 8, switches the button to "取消全选" (cancel select all).
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    public void sub() {
        // The selection and the total number of tracks are cached together; "music_all_count"
        // holds the total.
        CommonDataCacheUtils.putSelectMusicList(mAdapter.getSelectList());
        CommonDataCacheUtils.putData("music_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getContext(), SelectAllFileActivity.class);
        // Returns to the existing SelectAllFileActivity and clears the screens above it;
        // super.onBackPressed then finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denied permission closes the picker after the toast.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The request is only made from the dialog's accept button, so permissionDialog has been
        // created by this point.
        permissionDialog.dismiss();
        loadData();
    }
}
