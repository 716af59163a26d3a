/*
 * Lets the user tick device images for transfer. It first checks storage access: READ_MEDIA_IMAGES
 * on Android 13 and later, the external-storage pair before that. If access is missing it shows an
 * explanation dialog before asking for it. Once access is held it queries the MediaStore through a
 * loader and fills a three-column grid with Image items. The adapter reports each tick change back
 * through onHasSelectChange, which keeps the select-all toggle and the "确定（n/total）" count in
 * step. Confirming stores the selection and the total in CommonDataCacheUtils, which the first
 * load reads back, and leaving by back or confirm returns to SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.ImageListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PicSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    private ImageListAdapter mAdapter;
    private PermissionDialog permissionDialog;
    /**
     * Used only from API 33 (TIRAMISU) up; permissionsCunchu covers older releases.
     */
    private String[] permissionsCunchu13 = {Manifest.permission.READ_MEDIA_IMAGES};
    private String[] permissionsCunchu = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public int initContentView() {
        return R.layout.activity_photo_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Read once when the decoration is created, so changing the dimension needs a rebuild
            // of the screen.
            int spacing = (int) getResources().getDimension(R.dimen.item_decoration);
            // Each item gets half the spacing on every side, so two neighbours end up a full
            // spacing apart. For example, 16px gives 8 per side; the shift floors odd values, so
            // 15px gives 7.
            int halfSpacing = (spacing >> 1);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        });
        mAdapter = new ImageListAdapter();
        // The adapter calls back into this activity on tick changes, which lands in
        // onHasSelectChange.
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);

        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = permissionsCunchu13;
        } else {
            permissions = permissionsCunchu;
        }
        // When access is already held the data loads at once and no PermissionDialog is created on
        // this path.
        if (EasyPermissions.hasPermissions(PicSelectActivity.this, permissions)) {
            loadData();
        }else{
            permissionDialog = new PermissionDialog(this, "存储权限使用说明",
                    "图片传输功能需要开启存储权限，以获取和传输图片信息。如拒绝授权，您将无法使用图片传输功能，但不会影响您使用其他功能。",
                    new PermissionDialog.PermissionDialogCallback() {
                        @Override
                        public void selectOk(Dialog dialog) {
                            // Request code 0. The outcome returns through
                            // onRequestPermissionsResult to EasyPermissions, which calls
                            // onPermissionsGranted or onPermissionsDenied.
                            EasyPermissions.requestPermissions(PicSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissions);
                        }

                        @Override
                        public void selectCancal() {
                            // Cancelling the explanation closes the screen without ever asking the
                            // system for permission.
                            finish();
                        }
                    });
            permissionDialog.show();
        }
    }

    private void loadData() {
        // Loader id 0; initLoader reuses an existing loader with that id, and a CursorLoader
        // delivers onLoadFinished again when the image store changes.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] IMAGE_PROJECTION = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media._ID
            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection arguments, so every external image is returned, newest first by
                // date_added.
                return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, "date_added DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
                // A null or empty cursor changes nothing, so the empty-state view and the current
                // labels stay as they were.
                if (cursor != null && cursor.getCount() > 0) {
                    List<Image> list = new ArrayList<>();
                    // A list already shown keeps its ticks; the first load restores the confirmed
                    // ones.
                    List<Image> selectImageList = mAdapter.getItemCount() > 0 ? mAdapter.getSelectList() : CommonDataCacheUtils.getSelectImageList();
                    // The count check above guarantees at least one row, so the do-while can read
                    // before advancing.
                    cursor.moveToFirst();
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        Image image = new Image(path, fileName);
                        image.size = size;
                        if (selectImageList != null && selectImageList.size() > 0) {
                            // Matching uses List.contains, so it follows Image's equality with the
                            // entries rebuilt from the cursor.
                            if (selectImageList.contains(image)) {
                                image.isCheck = true;
                            }
                        }
                        list.add(image);
                    } while (cursor.moveToNext());
                    tv_all_select.setVisibility(View.VISIBLE);
                    // "取消全选" shows when every loaded image is in the selection.
                    if (selectImageList != null && selectImageList.containsAll(list)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }
                    mAdapter.setDatas(list);
                    // For example, 3 ticked out of 120 images shows "确定（3/120）".
                    tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");
                    if (list.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView textView) {
        // The toggle's current label decides the action: "全选" selects everything, any other text
        // clears the selection.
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
        // The label flips to "取消全选" only when every item is ticked. For example, 120 of 120 flips
        // it, while 119 of 120 shows "全选".
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Stored before navigating back so the screen returned to can read the selection and the
        // "pic_all_count" total.
        CommonDataCacheUtils.putSelectImageList(mAdapter.getSelectList());
        CommonDataCacheUtils.putData("pic_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getContext(), SelectAllFileActivity.class);
        // If SelectAllFileActivity is already in the task, the screens above it are cleared and
        // that instance is reused rather than a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches it to the granted or denied
        // callback below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial ends the screen, since no images can be listed without access.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        permissionDialog.dismiss();
        // Loads only after the system grant, the path taken when the explanation dialog was shown.
        loadData();
    }
}
