/*
 * Attaches a click listener to the back image of an XyActivity that forwards to its onClick. The
 * view is kept only so unbind can remove the listener. unbind works once; a second call throws
 * because the target is already cleared.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class XyActivity_ViewBinding implements Unbinder {
  private XyActivity target;

  private View headImgLeftView;

  public XyActivity_ViewBinding(XyActivity target) {
    // Searches from the window decor view, so the content view must already be set or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public XyActivity_ViewBinding(final XyActivity target, View source) {
    this.target = target;

    View view;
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
    XyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
  }
}
