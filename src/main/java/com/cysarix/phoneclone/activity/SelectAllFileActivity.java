/*
 * Shows a screen where the user chooses what to send across six categories (images, videos,
 * documents, apps, MobileBean entries, music), then shows the combined count, size and a time
 * value derived from that size. Each row opens its own selection activity. Every time the screen
 * resumes, loadData reads the current selections from CommonDataCacheUtils on a worker thread,
 * totals them and posts the results back to the views. The submit button stores the totals and
 * moves on to ShowCodeActivity, in some cases only after a JiliFactory flow finishes, while Back
 * clears every cached selection and total. Ad helpers are created in init according to cached
 * boolean flags and released in onDestroy.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.dialog.ToastDialog;
import com.cysarix.phoneclone.util.BannerFactory;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.JiliFactory;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectAllFileActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_pic)
    TextView tv_pic;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.iv_check_pic)
    ImageView iv_check_pic;
    @BindView(R.id.iv_check_video)
    ImageView iv_check_video;
    @BindView(R.id.iv_check_doc)
    ImageView iv_check_doc;
    @BindView(R.id.iv_check_app)
    ImageView iv_check_app;
    @BindView(R.id.iv_check_mobile)
    ImageView iv_check_mobile;
    @BindView(R.id.iv_check_music)
    ImageView iv_check_music;
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.fl_mobile)
    FrameLayout fl_mobile;
    @BindView(R.id.fl_doc)
    FrameLayout fl_doc;

    /**
     * Filled by loadData from CommonDataCacheUtils. Any of them may be null when nothing is cached
     * for that category, so every reader checks for null before using it.
     */
    List<Image> selectImageList;
    List<Video> selectVideoList;
    List<FileBean> selectDocList;
    List<AppBean> selectAppList;
    List<MobileBean> selectMobileList;
    List<FileBean> selectMusicList;

    /**
     * Recomputed on every loadData and written to CommonDataCacheUtils only by doSub. Note that
     * allCount does not include the MobileBean list.
     */
    long allSize;
    long allTime;
    long allCount;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * 横幅广告容器
     */
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * Created in init only when its flag is set. It stays null otherwise, which onDestroy checks
     * before releasing it.
     */
    private BannerFactory mCreateAdBannerFactory;

    /**
     * 插屏广告实例
     */
    private ChaPinFactory mCreateAdChaPinFactory;
    /**
     * Holds the most recent JiliFactory so that the next click or onDestroy can release it.
     */
    private JiliFactory mJiliFactory;
    /**
     * Created on the first onStartLoad and reused for later loads.
     */
    private ToastDialog toastDialog;


    @Override
    public void init() {
        // The cached flag defaults to false, so with no stored value no banner is created.
        if (CommonDataCacheUtils.getData("HomePageBannerA_bool", false)) {
            mCreateAdBannerFactory = new BannerFactory(this, mExpressContainer, 0);
        }
        chapingGuangGao();
        // When this flag is false or missing, the mobile and doc rows are hidden, so their click
        // handlers cannot be reached from the layout.
        if (!CommonDataCacheUtils.getData("FullScreenAD_bool", false)) {
            fl_mobile.setVisibility(View.GONE);
            fl_doc.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a ChaPinFactory only when its flag is set. The instance is kept so onDestroy can
     * release it.
     */
    private void chapingGuangGao() {
        if (CommonDataCacheUtils.getData("ProcessPageWindowB_bool", false)) {
            mCreateAdChaPinFactory = new ChaPinFactory(this, 1);
        }
    }

    /**
     * Each row handler only starts a selection screen. This screen picks up any change through
     * loadData when onResume runs on return.
     */
    @OnClick(R.id.fl_pic)
    public void pic() {
        Intent intent = new Intent(getContext(), PicSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_video)
    public void video() {
        Intent intent = new Intent(getContext(), VideoSelectActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.fl_doc)
    public void doc() {
        Intent intent = new Intent(getContext(), FileSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_app)
    public void app() {
        Intent intent = new Intent(getContext(), AppSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_mobile)
    public void mobile() {
        Intent intent = new Intent(getContext(), MobileSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_music)
    public void music() {
        Intent intent = new Intent(getContext(), AudioSelectActivity.class);
        startActivity(intent);
    }


    /**
     * Both paths end in doSub. On the JiliFactory path, doSub runs only when onAdFinish fires, so
     * if that callback never arrives nothing is submitted.
     */
    @OnClick(R.id.tv_sub)
    public void sub() {
        if (CommonDataCacheUtils.getData("FilePageRewardA_bool", false)) {
            jiliGuangGao();
        } else {
            doSub();
        }
    }

    /**
     * The network check comes first, so with no connection nothing is stored and the screen stays
     * open. Otherwise the totals are stored before ShowCodeActivity starts. finish() means Back
     * from that screen does not return here, and because onBackPressed is skipped, the cached
     * selections are kept.
     */
    private void doSub() {
        if (!Utils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast("您没有连接WIFI网络");
            return;
        }

        CommonDataCacheUtils.putAllFileCount(allCount);
        CommonDataCacheUtils.putAllFileSize(allSize);
        CommonDataCacheUtils.putAllFileTime(allTime);
        Intent intent = new Intent(getContext(), ShowCodeActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * A new JiliFactory replaces the previous one on every click, which is released first;
     * onDestroy releases the last one.
     */
    private void jiliGuangGao() {
        // The previous instance is released before a new one replaces it, so at most one
        // JiliFactory is held at a time.
        if (mJiliFactory != null) {
            mJiliFactory.onDestroy();
        }
        mJiliFactory = new JiliFactory(this, 0, new JiliFactory.JiLiAdCallBack() {
            @Override
            public void onStartLoad() {
                if (toastDialog == null) {
                    toastDialog = new ToastDialog(getContext());
                }
                toastDialog.show();
            }

            @Override
            public void onEndLoad() {
                if (toastDialog != null) {
                    toastDialog.dismiss();
                }
            }

            // Goes through doSub, so the network check still applies after the flow completes.
            @Override
            public void onAdFinish() {
                doSub();
            }
        });

    }


    /**
     * The cache reads and totals run off the main thread, and all view updates are posted back
     * through tv_pic. The lists must be read before getAllSize and getAllCount run, because both
     * methods read these fields.
     */
    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                selectImageList = CommonDataCacheUtils.getSelectImageList();
                selectVideoList = CommonDataCacheUtils.getSelectVideoList();
                selectDocList = CommonDataCacheUtils.getSelectDocList();
                selectAppList = CommonDataCacheUtils.getSelectAppList();
                selectMobileList = CommonDataCacheUtils.getSelectMobileList();
                selectMusicList = CommonDataCacheUtils.getSelectMusicList();

                allSize = getAllSize();
                // Division happens before multiplication, so any size below 30000000 gives 0. For
                // example, 75000000 / 30000000 = 2, and 2 * 1000 = 2000.
                allTime = allSize / 30000000 * 1000;
                allCount = getAllCount();

                // post runs the block on the main thread, which is required before touching views.
                tv_pic.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each category shows the checked icon and "selected/total", where the
                        // total comes from a "<category>_all_count" key that defaults to 0. For
                        // example, 3 images with pic_all_count 10 display "3/10". An empty or null
                        // list shows the oval icon and blank text.
                        if (selectImageList != null && selectImageList.size() > 0) {
                            iv_check_pic.setImageResource(R.drawable.checked);
                            tv_pic.setText(selectImageList.size() + "/" + CommonDataCacheUtils.getData("pic_all_count", 0));
                        } else {
                            iv_check_pic.setImageResource(R.drawable.oval);
                            tv_pic.setText("");
                        }
                        if (selectVideoList != null && selectVideoList.size() > 0) {
                            iv_check_video.setImageResource(R.drawable.checked);
                            tv_video.setText(selectVideoList.size() + "/" + CommonDataCacheUtils.getData("video_all_count", 0));
                        } else {
                            iv_check_video.setImageResource(R.drawable.oval);
                            tv_video.setText("");
                        }
                        if (selectDocList != null && selectDocList.size() > 0) {
                            iv_check_doc.setImageResource(R.drawable.checked);
                            tv_doc.setText(selectDocList.size() + "/" + CommonDataCacheUtils.getData("doc_all_count", 0));
                        } else {
                            iv_check_doc.setImageResource(R.drawable.oval);
                            tv_doc.setText("");
                        }
                        if (selectAppList != null && selectAppList.size() > 0) {
                            iv_check_app.setImageResource(R.drawable.checked);
                            tv_app.setText(selectAppList.size() + "/" + CommonDataCacheUtils.getData("app_all_count", 0));
                        } else {
                            iv_check_app.setImageResource(R.drawable.oval);
                            tv_app.setText("");
                        }
                        if (selectMobileList != null && selectMobileList.size() > 0) {
                            iv_check_mobile.setImageResource(R.drawable.checked);
                            tv_mobile.setText(selectMobileList.size() + "/" + CommonDataCacheUtils.getData("mobile_all_count", 0));
                        } else {
                            iv_check_mobile.setImageResource(R.drawable.oval);
                            tv_mobile.setText("");
                        }
                        if (selectMusicList != null && selectMusicList.size() > 0) {
                            iv_check_music.setImageResource(R.drawable.checked);
                            tv_music.setText(selectMusicList.size() + "/" + CommonDataCacheUtils.getData("music_all_count", 0));
                        } else {
                            iv_check_music.setImageResource(R.drawable.oval);
                            tv_music.setText("");
                        }

                        tv_all_time.setText(Utils.generateTime(allTime));
                        tv_all_size.setText(DataCleanManager.getFormatSize(allSize));
                        // MobileBean entries add nothing to allSize, so this extra check keeps
                        // submit enabled for a selection that contains only mobile entries. Submit
                        // is disabled only when nothing at all is selected.
                        if (allSize == 0 && (selectMobileList == null || selectMobileList.size() == 0)) {
                            tv_sub.setBackgroundResource(R.drawable.send_file_button_off);
                            tv_sub.setEnabled(false);
                        } else {
                            tv_sub.setBackgroundResource(R.drawable.send_file_button_on);
                            tv_sub.setEnabled(true);
                        }
                    }
                });
            }
        }).start();

    }


    @Override
    public int initContentView() {
        return R.layout.activity_select_all_file;
    }

    /**
     * Adds up the sizes of five lists, treating a null list as 0; the MobileBean list is not
     * counted. The int result is widened when assigned to allCount.
     */
    private int getAllCount() {
        int count = 0;
        if (selectImageList != null) {
            count += selectImageList.size();
        }
        if (selectVideoList != null) {
            count += selectVideoList.size();
        }
        if (selectDocList != null) {
            count += selectDocList.size();
        }
        if (selectAppList != null) {
            count += selectAppList.size();
        }
        if (selectMusicList != null) {
            count += selectMusicList.size();
        }
        return count;
    }

    /**
     * Sums each item's size field, or getSize() for apps. A null list adds nothing, and MobileBean
     * entries are not included.
     */
    private long getAllSize() {
        long size = 0;
        if (selectImageList != null) {
            for (int i = 0; i < selectImageList.size(); i++) {
                size += selectImageList.get(i).size;
            }
        }
        if (selectVideoList != null) {
            for (int i = 0; i < selectVideoList.size(); i++) {
                size += selectVideoList.get(i).size;
            }
        }
        if (selectDocList != null) {
            for (int i = 0; i < selectDocList.size(); i++) {
                size += selectDocList.get(i).size;
            }
        }
        if (selectAppList != null) {
            for (int i = 0; i < selectAppList.size(); i++) {
                size += selectAppList.get(i).getSize();
            }
        }
        if (selectMusicList != null) {
            for (int i = 0; i < selectMusicList.size(); i++) {
                size += selectMusicList.get(i).size;
            }
        }
        return size;

    }

    /**
     * Resets the cached totals to 0 and the cached lists to null before leaving. Exiting by Back
     * therefore discards the whole selection, unlike exiting through doSub.
     */
    @Override
    public void onBackPressed() {
        CommonDataCacheUtils.putAllFileCount(0);
        CommonDataCacheUtils.putAllFileSize(0);
        CommonDataCacheUtils.putAllFileTime(0);
        CommonDataCacheUtils.putSelectImageList(null);
        CommonDataCacheUtils.putSelectVideoList(null);
        CommonDataCacheUtils.putSelectDocList(null);
        CommonDataCacheUtils.putSelectAppList(null);
        CommonDataCacheUtils.putSelectMobileList(null);
        CommonDataCacheUtils.putSelectMusicList(null);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that counts changed in a selection screen appear as soon as
        // the user comes back.
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request codes 0 to 5 open the same screens as the six row handlers, in the order pic,
        // video, doc, app, mobile, music. Any other code does nothing.
        if (requestCode == 0) {
            Intent intent = new Intent(getContext(), PicSelectActivity.class);
            getContext().startActivity(intent);
        } else if (requestCode == 1) {
            Intent intent = new Intent(getContext(), VideoSelectActivity.class);
            getContext().startActivity(intent);
        } else if (requestCode == 2) {
            Intent intent = new Intent(getContext(), FileSelectActivity.class);
            getContext().startActivity(intent);
        } else if (requestCode == 3) {
            Intent intent = new Intent(getContext(), AppSelectActivity.class);
            getContext().startActivity(intent);
        } else if (requestCode == 4) {
            Intent intent = new Intent(getContext(), MobileSelectActivity.class);
            getContext().startActivity(intent);
        } else if (requestCode == 5) {
            Intent intent = new Intent(getContext(), AudioSelectActivity.class);
            getContext().startActivity(intent);
        }


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; no screen is opened.
        ToastUtils.showToast("请同意相关权限，否则功能无法使用");
    }


    @Override
    protected void onDestroy() {
        // Releases only the helpers that were actually created; those whose flags were off are
        // still null and are skipped.
        super.onDestroy();
        if (mCreateAdChaPinFactory != null) {
            mCreateAdChaPinFactory.onDestroy();
        }
        if (mJiliFactory != null) {
            mJiliFactory.onDestroy();
        }
        if (mCreateAdBannerFactory != null) {
            mCreateAdBannerFactory.onDestroy();
        }
    }
}
