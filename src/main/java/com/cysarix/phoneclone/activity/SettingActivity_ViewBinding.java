/*
 * Connects SettingActivity to its layout. It stores the one container field and attaches a
 * debounced click listener to each of the ten rows, so each row calls the activity method of the
 * same purpose. Each clickable row is also kept in its own field so unbind() can detach its
 * listener later. The constructor must run after the content view exists, because every lookup
 * here is required.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind(); it being null marks the binding as released.
   */
  private SettingActivity target;

  /**
   * This field and the nine View fields below it hold the clickable rows only, because unbind()
   * needs them to remove listeners.
   */
  private View flQuestionView;

  private View flVersionView;

  private View flDownloadView;

  private View flPermissionView;

  private View flXieyiView;

  private View flSecretView;

  private View flQuanxianView;

  private View tvBeianView;

  private View flSdkView;

  private View flUserinfoView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // This is the only view copied into an activity field; the rows are kept here instead.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    // The rows are found as plain Views because only their clicks matter, not their type. A
    // missing id throws, and the error names the method.
    view = Utils.findRequiredView(source, R.id.fl_question, "method 'question'");
    flQuestionView = view;
    // The debouncing listener ignores clicks that follow too closely after the last handled one,
    // so a dialog or activity is not opened twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler discards the clicked view.
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_version, "method 'version'");
    flVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.version();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_download, "method 'downloadApp'");
    flDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_permission, "method 'permission'");
    flPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permission();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xieyi, "method 'xieyi'");
    flXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_secret, "method 'secret'");
    flSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secret();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_quanxian, "method 'quanxian'");
    flQuanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quanxian();
      }
    });
    // This binding goes to a TextView id, but it is still treated as a plain View and calls
    // beian().
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'beian'");
    tvBeianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beian();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sdk, "method 'sdk'");
    flSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_userinfo, "method 'userInfo'");
    flUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() fails with this error instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the activity's view tree be released once the activity is gone.
    target.mExpressContainer = null;

    // Each row drops its listener first and its field second, because the anonymous listeners hold
    // the target activity.
    flQuestionView.setOnClickListener(null);
    flQuestionView = null;
    flVersionView.setOnClickListener(null);
    flVersionView = null;
    flDownloadView.setOnClickListener(null);
    flDownloadView = null;
    flPermissionView.setOnClickListener(null);
    flPermissionView = null;
    flXieyiView.setOnClickListener(null);
    flXieyiView = null;
    flSecretView.setOnClickListener(null);
    flSecretView = null;
    flQuanxianView.setOnClickListener(null);
    flQuanxianView = null;
    tvBeianView.setOnClickListener(null);
    tvBeianView = null;
    flSdkView.setOnClickListener(null);
    flSdkView = null;
    flUserinfoView.setOnClickListener(null);
    flUserinfoView = null;

    // The base class is unbound last, after this class has released its own references.
    super.unbind();
  }
}
