/*
 * Wires only the back image of a WebActivity. The view is found but not stored on the activity,
 * which binds no field, and its clicks go to onClick. unbind removes that listener once and throws
 * if called again.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View headImgLeftView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // The message names only the method because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.head_img_left, "method 'onClick'");
    headImgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
  }
}
