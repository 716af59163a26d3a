/*
 * Fills TextDialog's content and ok fields from its layout and clears them on unbind, which can
 * succeed only once.
 */
package com.cysarix.phoneclone.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;

public class TextDialog_ViewBinding implements Unbinder {
  private TextDialog target;

  public TextDialog_ViewBinding(TextDialog target) {
    // Searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TextDialog_ViewBinding(TextDialog target, View source) {
    this.target = target;

    // A lookup throws if the id is absent or the view is of another type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    TextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_ok = null;
  }
}
