/*
 * Displays a web page whose title and URL come from intent extras, normally set by openWeb. init
 * shows the title and marks the agreement as viewed when the title names one of the two agreement
 * pages. It then configures the WebView, ties a progress bar to page loading, loads the URL, and
 * sends a review record when a local oaid is cached. setClipboard copies a given text to the
 * clipboard and confirms with a toast.
 */
package com.cysarix.phoneclone.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.network.api.ReviewRecordApi;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

public class WebActivity extends BaseActivity {
    @BindView(R.id.wv_web)
    WebView wv_web;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_title)
    TextView tv_title;

    String title;
    String url;

    @Override
    public int initContentView() {
        return R.layout.activity_web;
    }

    /**
     * The back icon only closes the page.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void back() {
        finish();
    }

    public static void openWeb(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        Utils.fullScreenBlack(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            // The title must match one of the two strings exactly for the flag to be set here.
            if (title.equals("用户协议") || title.equals("隐私政策")) {
                CommonDataCacheUtils.putData("is_look_xieyi", true);
            }
        }

        // This setting applies to every WebView in the process, not just this one, and only in a
        // debuggable build.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // JavaScript is turned on for any page loaded here.
        wv_web.getSettings().setJavaScriptEnabled(true);
        wv_web.getSettings().setBlockNetworkImage(false);
        // Keeps http resources out of https pages.
        wv_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        wv_web.getSettings().setDefaultTextEncodingName("utf-8");
        wv_web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is shown when a page starts loading and hidden when it finishes, and it
                // is null-checked before every use.
                if (progressBar1 != null) {
                    progressBar1.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar1 != null) {
                    progressBar1.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }
        });


        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar1 != null) {
                    // newProgress runs from 0 to 100 and is passed straight to the bar.
                    progressBar1.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        wv_web.loadUrl(url);
        reviewRecord();
    }

    private void reviewRecord() {
        // The flag is set for every page opened here, whatever its title.
        CommonDataCacheUtils.putData("is_look_xieyi", true);
        // The request is sent only when a non-empty oaid is cached; otherwise nothing is posted.
        if (!TextUtils.isEmpty(CommonDataCacheUtils.getData("local_oaid", ""))) {
            ReviewRecordApi api = new ReviewRecordApi();
            api.setOaid(CommonDataCacheUtils.getData("local_oaid", ""));
            // The request is tied to the application-wide lifecycle instead of this activity, so
            // closing the page does not cancel it.
            EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).request(new OnHttpListener<HttpData<Boolean>>() {
                @Override
                public void onSucceed(HttpData<Boolean> httpData) {
                    // Success and failure are only logged; the returned Boolean is not used.
                    Log.e("111111", "doReviewRecord success");
                }

                @Override
                public void onFail(Exception e) {
                    Log.e("111111", "doReviewRecord Exception=" + e.getMessage());
                }
            });
        }
    }

    public void setClipboard(String clipContent) {
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a fixed label, and it replaces the current primary clip.
        ClipData clipData = ClipData.newPlainText("Label", clipContent);
        clip.setPrimaryClip(clipData);
        ToastUtils.showToast("复制成功！");
    }
}
