/*
 * Connects SendingActivity to its layout. It looks up each annotated view by id and stores it in
 * the matching field, then wires tv_stop's click to stop(). unbind() later clears all of this in
 * reverse. The constructor must run after the content view is set, or the required lookups fail.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class SendingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SendingActivity target;

  /**
   * Kept so that unbind() can remove the click listener it attached.
   */
  private View tvStopView;

  public SendingActivity_ViewBinding(SendingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SendingActivity_ViewBinding(final SendingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or has another type, and
    // the quoted text names the field in that error.
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
    target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
    target.fl_send_success = Utils.findRequiredViewAsType(source, R.id.fl_send_success, "field 'fl_send_success'", FrameLayout.class);
    target.fl_sending = Utils.findRequiredViewAsType(source, R.id.fl_sending, "field 'fl_sending'", FrameLayout.class);
    target.fl_send_error = Utils.findRequiredViewAsType(source, R.id.fl_send_error, "field 'fl_send_error'", FrameLayout.class);
    View view;
    // tv_stop is fetched once as a plain View, because it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tv_stop' and method 'stop'");
    target.tv_stop = Utils.castView(view, R.id.tv_stop, "field 'tv_stop'", TextView.class);
    tvStopView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so stop() does not fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView because stop() reads its label.
        target.stop(Utils.castParam(p0, "doClick", 0, "stop", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    SendingActivity target = this.target;
    // A second call fails fast instead of clearing an already detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_progress = null;
    target.tv_all_size = null;
    target.tv_all_time = null;
    target.fl_send_success = null;
    target.fl_sending = null;
    target.fl_send_error = null;
    target.tv_stop = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    tvStopView.setOnClickListener(null);
    tvStopView = null;

    super.unbind();
  }
}
