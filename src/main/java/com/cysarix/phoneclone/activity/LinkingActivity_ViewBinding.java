/*
 * Binds LinkingActivity's annotated view fields and its two click handlers to views found under a
 * given root, and undoes both in unbind. The constructor looks up each view by id, failing with an
 * exception if one is missing or has the wrong type. It wires tv_send to send and tv_replay to
 * replay through debouncing listeners. unbind may run only once; it clears the fields and
 * listeners before the base class unbinds.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class LinkingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private LinkingActivity target;

  /**
   * Kept only so unbind can remove the send listener.
   */
  private View view2200;

  /**
   * Kept only so unbind can remove the replay listener.
   */
  private View view21e3;

  @UiThread
  public LinkingActivity_ViewBinding(LinkingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkingActivity_ViewBinding(final LinkingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fl_loadding = Utils.findRequiredViewAsType(source, R.id.fl_loadding, "field 'fl_loadding'", FrameLayout.class);
    target.fl_error = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'fl_error'", LinearLayout.class);
    target.fl_success = Utils.findRequiredViewAsType(source, R.id.fl_success, "field 'fl_success'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    target.tv_error_hint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tv_error_hint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'send'");
    view2200 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has handled, so a
    // quick double tap calls send only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'replay'");
    view21e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
  }

  @Override
  public void unbind() {
    LinkingActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_loadding = null;
    target.fl_error = null;
    target.fl_success = null;
    target.progress = null;
    target.mExpressContainer = null;
    target.tv_error_hint = null;

    view2200.setOnClickListener(null);
    view2200 = null;
    view21e3.setOnClickListener(null);
    view21e3 = null;

    super.unbind();
  }
}
