/*
 * Attaches click listeners to the download and code views that call the activity's download and
 * doCode methods, and detaches them on unbind. No fields are injected, so the binder keeps its own
 * references to the two views so that unbind can reach them.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class StartSelectFile2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private StartSelectFile2Activity target;

  private View downloadView;
  private View codeView;

  @UiThread
  public StartSelectFile2Activity_ViewBinding(StartSelectFile2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartSelectFile2Activity_ViewBinding(final StartSelectFile2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'download'");
    downloadView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'doCode'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCode();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes, which hold the activity as target.
    downloadView.setOnClickListener(null);
    downloadView = null;
    codeView.setOnClickListener(null);
    codeView = null;

    super.unbind();
  }
}
