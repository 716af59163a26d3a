/*
 * Shows the progress of a file transfer in one of two modes chosen by the "is_send" Intent extra.
 * In send mode it reads totals from CommonDataCacheUtils and listens on three LiveDataBus channels
 * tied to this activity's lifecycle. In the other mode it opens a RemoteClientSocket to the given
 * IP and updates the screen from its callbacks on the main thread. Either way, success and error
 * swap the visible panel and rewrite the tv_stop label, and stop() reads that label to choose
 * between leaving and confirming. onDestroy closes the socket, stops FileSendService and resets
 * the shared selection cache.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.dialog.StopSendDialog;
import com.cysarix.phoneclone.service.FileSendService;
import com.cysarix.phoneclone.service.RemoteClientSocket;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

public class SendingActivity extends BaseActivity {

    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_stop)
    TextView tv_stop;
    @BindView(R.id.fl_send_success)
    FrameLayout fl_send_success;
    @BindView(R.id.fl_sending)
    FrameLayout fl_sending;
    @BindView(R.id.fl_send_error)
    FrameLayout fl_send_error;
    /**
     * Picks the mode for init(), stop() and the panel updates.
     */
    private boolean is_send;

    /**
     * Stays null in send mode and when the IP extra is empty, so every use must check for null.
     */
    private RemoteClientSocket remoteClientSocket;


    @Override
    public int initContentView() {
        return R.layout.activity_sending;
    }

    @Override
    public void init() {
        // The extra defaults to false, so an Intent without it takes the socket branch.
        is_send = getIntent().getBooleanExtra("is_send", false);//是否是发送工程
        if (is_send) {
            // These totals must already be in CommonDataCacheUtils; clearCache() and onDestroy()
            // reset them to zero.
            tv_all_size.setText(DataCleanManager.getFormatSize(CommonDataCacheUtils.getAllFileSize()));
            tv_all_time.setText(Utils.generateTime(CommonDataCacheUtils.getAllFileTime()));
            // Runs once, 100 ms after init, and shows the success panel if the static
            // FileSendService.isSendFinish flag is already set at that moment.
            tv_stop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FileSendService.isSendFinish) {
                        fl_sending.setVisibility(View.GONE);
                        fl_send_success.setVisibility(View.VISIBLE);
                        fl_send_error.setVisibility(View.GONE);
                        // Setting this exact label is what makes stop() leave the screen instead
                        // of asking for confirmation.
                        tv_stop.setText("继续传输");
                        tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                    }
                }
            }, 100);
            // Each value is a whole percentage, for example 42 is shown as "42%".
            LiveDataBus.get().with("sendfilecollect", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    tv_progress.setText(integer + "%");

                }
            });
            // The payload string is ignored; any value on this channel counts as finished.
            LiveDataBus.get().with("sendfinish", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    fl_sending.setVisibility(View.GONE);
                    fl_send_success.setVisibility(View.VISIBLE);
                    fl_send_error.setVisibility(View.GONE);
                    tv_stop.setText("继续传输");
                    tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                }
            });
            // Mirrors the finish handler but shows the error panel; the payload is ignored here as
            // well.
            LiveDataBus.get().with("senderror", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    fl_sending.setVisibility(View.GONE);
                    fl_send_error.setVisibility(View.VISIBLE);
                    fl_send_success.setVisibility(View.GONE);
                    tv_stop.setText("继续传输");
                    tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                }
            });
        } else {
            // In this branch the IP is required to reach the other device.
            String ip_address = getIntent().getStringExtra("ip_address");
            if (TextUtils.isEmpty(ip_address)) {
                // Returning here skips creating the socket, so remoteClientSocket stays null and
                // the screen keeps its initial panels.
                ToastUtils.showToast("ip地址为空，请检测wifi连接");
                return;

            }
            // Each callback posts its view changes through runOnUiThread before touching any view.
            remoteClientSocket = new RemoteClientSocket(ip_address, new RemoteClientSocket.SendCallback() {
                @Override
                public void finishSend() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_sending.setVisibility(View.GONE);
                            fl_send_success.setVisibility(View.VISIBLE);
                            tv_stop.setText("继续传输");
                            tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                        }
                    });

                }

                @Override
                public void error() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_sending.setVisibility(View.GONE);
                            fl_send_error.setVisibility(View.VISIBLE);
                            tv_stop.setText("继续传输");
                            tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                        }
                    });

                }

                @Override
                public void progress(String p) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The socket supplies the finished text, so no "%" is added here,
                            // unlike the LiveDataBus path.
                            tv_progress.setText(p);
                        }
                    });

                }

                @Override
                public void allFileInfo(long length, long time) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The length is formatted by DataCleanManager.getFormatSize and the
                            // time by Utils.generateTime, the same formatting used in send mode.
                            tv_all_size.setText(DataCleanManager.getFormatSize(length));
                            tv_all_time.setText(Utils.generateTime(time));
                        }
                    });
                }
            });
            // Started only after the callback is in place, so no event arrives without a handler.
            remoteClientSocket.start();
        }


    }

    /**
     * The button's current text acts as the state: the finish or error label means leave, and any
     * other text means ask before stopping.
     */
    @OnClick(R.id.tv_stop)
    public void stop(TextView textView) {
        if (textView.getText().toString().trim().equals("继续传输")) {
            if (is_send) {
                // In send mode the selection is cleared before reopening the file picker, so it
                // starts empty.
                clearCache();
                startActivity(new Intent(getContext(), SelectAllFileActivity.class));
            } else {
                // In the other mode an empty value is posted on the "qrcode" channel to whatever
                // listens there.
                LiveDataBus.get().with("qrcode").postValue("");
            }
            finish();
        } else {
            // Goes through the confirmation dialog instead of finishing directly.
            onBackPressed();

        }

    }

    /**
     * Runs on every exit path, so the cleanup below happens whether the screen was left through
     * the button or the dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the send mode and the empty-IP case, where no socket was created.
        if (remoteClientSocket != null) {
            remoteClientSocket.disConnectToLocalServer();
        }
        // The service is stopped even in socket mode, where this screen never used it.
        stopService(new Intent(getContext(), FileSendService.class));
        // Matches clearCache(), so the next session starts from zero counts and null lists.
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
     * Resets the same cache keys as onDestroy, for the path that opens the file picker before
     * finish().
     */
    private void clearCache() {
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
     * Does not call super, so back never closes the screen on its own. Only the dialog's onResult
     * callback calls finish().
     */
    @Override
    public void onBackPressed() {
        StopSendDialog stopSendDialog=new StopSendDialog(getContext());
        stopSendDialog.setDialogCallBack(new BaseDialog.DialogCallBack() {
            @Override
            public void onResult(String content) {
                finish();
            }
        });
        stopSendDialog.show();
    }
}
