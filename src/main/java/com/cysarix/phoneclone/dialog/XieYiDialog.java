/*
 * Shows a consent dialog whose content text gets tappable links on the bracketed 用户协议 and 隐私政策
 * titles, each opening the matching page in WebActivity. init reads tv_content, so the views must
 * be bound before it runs. It finds the first and last place each title occurs, puts a clickable
 * span and a blue color span over each range, and turns on link taps. Confirming stores false
 * under the "fristopen_bool" cache key, passes an empty result to any registered callback and
 * closes; cancelling closes the dialog and finishes the hosting activity.
 */
package com.cysarix.phoneclone.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.activity.WebActivity;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

public class XieYiDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancal)
    TextView tv_cancal;
    Activity mActivity;

    public XieYiDialog(Context context) {
        super(context);
        // The cast means the dialog must be built with an Activity context, or construction fails
        // with ClassCastException; the cancel button later finishes this activity.
        mActivity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_xieyi;
    }

    @Override
    public int getDialogHeight() {
        return 0;
    }

    @Override
    public int getDialogWidth() {
        return 0;
    }

    @Override
    public void init() {
        // Offsets come from the trimmed text, and build below is created from the same trimmed
        // text, so they line up. Each title must occur in the text: a missing one gives indexOf
        // -1, and setSpan rejects a negative start.
        String str = tv_content.getText().toString().trim();
        int start_agreement = str.indexOf("《用户协议》");
        // When a title occurs only once, first and last index are equal and both spans cover the
        // same range; occurrences between the first and last get no link.
        int end_agreement = str.lastIndexOf("《用户协议》");
        int start_privacy = str.indexOf("《隐私政策》");
        int end_privacy = str.lastIndexOf("《隐私政策》");
        // The four spans differ only in title and page, and both spans for a title open the same
        // page, so either occurrence leads there.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openWeb(getContext(),"用户协议",
                        "http://legal.example/agreement/com.clone.xixi.vi/vivo.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置链接颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openWeb(getContext(),"用户协议",
                        "http://legal.example/agreement/com.clone.xixi.vi/vivo.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置链接颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openWeb(getContext(),"隐私政策",
                        "http://legal.example/privacy/com.clone.xixi.vi/vivo.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置链接颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.openWeb(getContext(),"隐私政策",
                        "http://legal.example/privacy/com.clone.xixi.vi/vivo.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置链接颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        SpannableStringBuilder build = new SpannableStringBuilder(tv_content.getText().toString().trim());
        // Each title gets a clickable span for taps and a ForegroundColorSpan for its color; the
        // bracketed title is six characters long, so a title at index 10 is covered from 10 to 16.
        build.setSpan(clickableSpan1, start_agreement, start_agreement + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        build.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), start_agreement, start_agreement + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        build.setSpan(clickableSpan2, end_agreement, end_agreement + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        build.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), end_agreement, end_agreement + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        build.setSpan(clickableSpan3, start_privacy, start_privacy + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        build.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), start_privacy, start_privacy + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        build.setSpan(clickableSpan4, end_privacy, end_privacy + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        build.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), end_privacy, end_privacy + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(build);

        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.onClick,
        // so the links would show but do nothing.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored first, then the optional callback gets an empty string, then
                // the dialog closes.
                CommonDataCacheUtils.putData("fristopen_bool", false);
                if (dialogCallBack != null)
                    dialogCallBack.onResult("");
                dismiss();
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining closes the dialog and finishes the activity passed to the constructor,
                // without storing the flag.
                dismiss();
                mActivity.finish();
            }
        });
    }
}
