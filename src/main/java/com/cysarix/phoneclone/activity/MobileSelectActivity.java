/*
 * Lists the device's phone-contact rows (number and name) so the user can tick which to send, then
 * stores the choice for SelectAllFileActivity. init sets up the adapter, registers this as its
 * FileSelectCallBack, and either loads at once or first asks for READ_CONTACTS. That request goes
 * through PermissionDialog, then EasyPermissions, then onPermissionsGranted or
 * onPermissionsDenied. onLoadFinished builds the rows and restores ticks. onHasSelectChange and
 * allSelect keep the select-all label and the "n/total" confirm count in step with the adapter.
 * sub saves the selection and total count, then returns to SelectAllFileActivity.
 */
package com.cysarix.phoneclone.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.cysarix.phoneclone.adapter.MobileListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.dialog.PermissionDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MobileSelectActivity extends BaseActivity implements FileSelectCallBack, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    private MobileListAdapter mAdapter;
    /**
     * READ_CONTACTS is the only permission both checked and requested.
     */
    private String[] permissionsMobile = {Manifest.permission.READ_CONTACTS};
    private PermissionDialog permissionDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_mobile_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MobileListAdapter();
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        // The query runs only once the permission is held. Otherwise the dialog decides: OK
        // requests the permission, and cancel closes the screen without loading.
        if (!EasyPermissions.hasPermissions(this, permissionsMobile)) {
            permissionDialog = new PermissionDialog(this, "需要通讯录权限", "联系人传输功能需要开启存储权限，以获取和传输联系人资料。如拒绝授权，您将无法使用联系人传输功能，但不会影响您使用其他功能。", new PermissionDialog.PermissionDialogCallback() {
                @Override
                public void selectOk(Dialog dialog) {
                    // Request code 0 is not checked afterwards. The outcome arrives through
                    // onRequestPermissionsResult and then the PermissionCallbacks methods below.
                    EasyPermissions.requestPermissions(MobileSelectActivity.this, "需要获取您的文件存储使用权限", 0, permissionsMobile);
                }

                @Override
                public void selectCancal() {
                    finish();
                }
            });
            permissionDialog.show();
        } else {
            loadData();
        }
    }

    private void loadData() {
        // Loader id 0 is reused. If initLoader is called again for the same id, the existing
        // loader and its last cursor are kept instead of starting a second query.
        LoaderManager.getInstance(this).initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private final String[] MOBILE_PROJECTION = new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER,//手机号
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,//姓名

            };

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // There is no selection filter, so every phone row is returned, one per number. A
                // contact with two numbers gives two list rows. Rows are sorted by display name,
                // descending.
                return new CursorLoader(MobileSelectActivity.this.getContext(), ContactsContract.CommonDataKinds.Phone.CONTENT_URI, MOBILE_PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " DESC");
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // On a null or empty cursor nothing is touched. The list, empty view and labels
                // keep whatever state they had.
                if (data != null && data.getCount() > 0) {
                    List<MobileBean> datas = new ArrayList<>();
                    // A list already shown keeps its ticks; the first load restores the confirmed
                    // ones.
                    List<MobileBean> selectMobileList = mAdapter.getItemCount() > 0 ? mAdapter.getSelectList() : CommonDataCacheUtils.getSelectMobileList();
                    // The do-while is safe only because the count above is positive, so
                    // moveToFirst lands on a row.
                    data.moveToFirst();
                    do {
                        String mobile = data.getString(data.getColumnIndexOrThrow(MOBILE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(MOBILE_PROJECTION[1]));
                        MobileBean bean = new MobileBean();
                        bean.setTelPhone(mobile);
                        bean.setName(name);
                        if (selectMobileList != null && selectMobileList.size() > 0) {
                            // contains uses MobileBean.equals, so a row is ticked whenever a saved
                            // bean compares equal to it.
                            if (selectMobileList.contains(bean)) {
                                bean.setCheck(true);
                            }
                        }
                        datas.add(bean);
                    } while (data.moveToNext());
                    tv_all_select.setVisibility(View.VISIBLE);
                    // The label shows cancel-all when every row is in the selection.
                    if (selectMobileList != null && selectMobileList.containsAll(datas)) {
                        tv_all_select.setText("取消全选");
                    } else {
                        tv_all_select.setText("全选");
                    }
                    mAdapter.setDatas(datas);
                    // For example, 2 ticked out of 5 rows gives "确定（2/5）". Both numbers are read
                    // from the adapter after setDatas, so the adapter's own selection state
                    // decides them.
                    tv_sub.setText("确定（" + mAdapter.getSelectList().size() + "/" + mAdapter.getItemCount() + "）");

                    if (datas.size() > 0) {
                        ll_null.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {

            }
        });

    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView textView){
        // The label text is the only state for the toggle. "全选" selects everything and flips to
        // cancel-all, and any other text clears everything and flips back.
        String str = textView.getText().toString().trim();
        if (str.equals("全选")) {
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
        // The adapter calls this when a tick changes. The label becomes cancel-all only when the
        // ticked count equals the row count, for example 5 of 5, and with 0 rows 0 equals 0 also
        // shows it.
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // The total is saved alongside the selection so that the caller can show counts, for
        // example 2 of 5, without reading contacts again.
        CommonDataCacheUtils.putSelectMobileList(mAdapter.getSelectList());
        CommonDataCacheUtils.putData("mobile_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getContext(), SelectAllFileActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing SelectAllFileActivity to the front and
        // removes the screens above it. super then closes this screen. Leaving by Back instead of
        // sub saves nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial closes the screen, since the list cannot be built without the permission.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The dialog is absent when the activity was recreated while the permission prompt was open
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        loadData();
    }
}
