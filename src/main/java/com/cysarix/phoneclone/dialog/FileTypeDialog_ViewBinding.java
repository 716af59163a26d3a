/*
 * Wires the seven clickable views of FileTypeDialog's layout to its close and tile methods, and
 * removes that wiring on unbind. Each view is kept in its own field so unbind can clear the
 * listener it set. No view is stored into the dialog itself; only click listeners are attached.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class FileTypeDialog_ViewBinding implements Unbinder {
  private FileTypeDialog target;

  /**
   * Holds the close icon; the numeric field names are used as they stand.
   */
  private View view2131230997;

  private View view2131230932;

  private View view2131230945;

  private View view2131230924;

  private View view2131230923;

  private View view2131230929;

  private View view2131230930;

  public FileTypeDialog_ViewBinding(FileTypeDialog target) {
    // Without a source view, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileTypeDialog_ViewBinding(final FileTypeDialog target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing from the layout and names the target method in its
    // message, so a removed id fails at binding time rather than on a click.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131230997 = view;
    // The debouncing listener guards against rapid repeat taps firing a handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pic, "method 'pic'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pic();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_video, "method 'video'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_doc, "method 'doc'");
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doc();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_app, "method 'app'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.app();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mobile, "method 'mobile'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_music, "method 'music'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.music();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws. Setting each listener to null means the views no longer
    // reference the dialog through these anonymous classes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
