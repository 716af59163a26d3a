/*
 * Binds WebActivity's web view, title text and progress bar to their layout views with
 * Butterknife's Utils lookups, and sends debounced taps on the back icon to target.back(). The
 * constructor has to run before the activity reads those fields. unbind undoes this work, clearing
 * the fields and the back listener before the superclass unbind runs.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  private View view7f08010d;

  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wv_web = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wv_web'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Keeps the back view so that unbind can remove its click listener.
    view7f08010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Because target is nulled here, a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_web = null;
    target.tv_title = null;
    target.progressBar1 = null;

    view7f08010d.setOnClickListener(null);
    view7f08010d = null;

    super.unbind();
  }
}
