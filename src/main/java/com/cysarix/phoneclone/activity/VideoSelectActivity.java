/*
 * Lists the device's videos from MediaStore in a three-column grid and lets the user tick them,
 * then saves the ticked list and the total count to CommonDataCacheUtils when the user confirms.
 * Before anything is queried, the needed read permission is checked: READ_MEDIA_VIDEO from Android
 * 13 on, and the two external-storage permissions before that. When the permission is missing, an
 * explanation dialog leads to the EasyPermissions request; a grant loads the data, while a cancel
 * or a denial closes the screen. The adapter reports tick changes through onHasSelectChange, which
 * keeps the select-all toggle and the "确定（n/m）" counter in step.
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
import com.cysarix.phoneclone.adapter.VideoListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 视频选择
 */
public class VideoSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;

    private VideoListAdapter mAdapter;
    //存储权限组
    private String[] permissionsCunchu13 = {Manifest.permission.READ_MEDIA_VIDEO};
    //存储权限组
    private String[] permissionsCunchu = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private PermissionDialog permissionDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_video_select;
    }

    @Override
    public void init() {
        // The gap is split in half on all four sides of each item; for example, a 10 px dimension
        // gives 5 px per side, so items sit 10 px apart and the outer edges get 5 px.
        int offset = (int) getResources().getDimension(R.dimen.item_decoration);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            int halfSpacing = offset >> 1;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        });
        mAdapter = new VideoListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // TIRAMISU is API 33, where the storage permissions were replaced by per-media-type
        // permissions.
        String[] permissions = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? permissionsCunchu13 : permissionsCunchu;
        if (!EasyPermissions.hasPermissions(VideoSelectActivity.this, permissions)) { //没有权限 申请权限
            permissionDialog = new PermissionDialog(VideoSelectActivity.this, "存储权限使用说明", "视频传输功能需要开启存储权限，以获取和传输视频信息。如拒绝授权，您将无法使用视频传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void selectOk(Dialog dialog) {
                    // Request code 0 is passed back to onPermissionsGranted or
                    // onPermissionsDenied, which ignore it.
                    EasyPermissions.requestPermissions(VideoSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissions);
                }

                @Override
                public void selectCancal() {
                    finish();//取消了 关闭页面
                }
            });
            permissionDialog.show();
        } else {//已经有了权限，直接读取
            loadData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the result and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {//权限申请被拒绝
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        // A denial of any requested permission closes the screen, the same as cancelling the
        // dialog.
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {//权限申请通过
        // A grant arrives only after a request made from the dialog, so permissionDialog has been
        // created by this point.
        permissionDialog.dismiss();
        loadData();
    }

    private void loadData() {
        // Loader id 0 is reused across configuration changes, and a CursorLoader delivers a fresh
        // cursor when the media content changes, so onLoadFinished can run more than once.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {

            private final String[] VIDEO_PROJECTION = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media._ID
            };

            @NonNull
            @Override public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // No selection filter is used, so every external video is returned, newest first
                // by DATE_ADDED.
                return new CursorLoader(
                        getContext(),
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        VIDEO_PROJECTION,
                        null,
                        null,
                        VIDEO_PROJECTION[2] + " DESC");
            }

            @Override public void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
                // A null or empty cursor changes nothing, so the empty view and the toggle keep
                // whatever state the layout gives them.
                if (data != null && data.getCount() > 0) {
                    // A list already shown keeps its ticks; the first load restores the confirmed
                    // ones.
                    List<Video> mSelectList = mAdapter.getItemCount() > 0 ? mAdapter.getSelectList() : CommonDataCacheUtils.getSelectVideoList();
                    List<Video> videos = new ArrayList<>();
                    // The do-while reads the current row before advancing, so the cursor must
                    // first be placed on row 0; the count check guarantees that row exists.
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                        long size = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[3]));
                        Video video = new Video(path, name);
                        video.size = size;
                        // Matching a saved selection depends on Video's equals, because each Video
                        // is rebuilt from the cursor.
                        if (mSelectList != null && mSelectList.size() > 0 && mSelectList.contains(video)) {
                            video.isCheck = true;
                        }
                        videos.add(video);
                    } while (data.moveToNext());

                    tv_all_select.setVisibility(View.VISIBLE);
                    // 取消全选 shows when every video found is in the selection.
                    if (mSelectList != null && mSelectList.containsAll(videos)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }
                    mAdapter.setDatas(videos);
                    // The counter reads selected/total from the adapter after the new data is set;
                    // for example, 2 ticked out of 5 shows 确定（2/5）.
                    tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");
                    if (videos.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    }
                }
            }

            @Override public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView textView) {
        // The mode is read back from the label itself, so the two strings here must match the ones
        // set elsewhere exactly.
        if (textView.getText().toString().trim().equals("全选")) {//全选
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
        int selectSize = mAdapter.getSelectList().size();
        // For example, 4 ticked out of 4 items switches the toggle to 取消全选, while any smaller
        // count shows 全选.
        if (selectSize == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + selectSize + "/" + mAdapter.getItemCount() + "）");
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // The saved list is what the first load reads back to restore the ticks.
        CommonDataCacheUtils.putSelectVideoList(mAdapter.getSelectList());
        CommonDataCacheUtils.putData("video_all_count", mAdapter.getItemCount());
        // Confirming returns to SelectAllFileActivity through the same path as the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP together with SINGLE_TOP brings back the existing SelectAllFileActivity
        // instance and closes any activities above it, and then super finishes this one. A plain
        // back press therefore returns without saving the selection.
        Intent intent = new Intent(getContext(), SelectAllFileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
