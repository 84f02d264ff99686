/*
 * Wires three views of ComManageActvity (the left header image, the right control and the add
 * layout) to the activity's onClick through ButterKnife's debouncing listeners, which suppress
 * rapid repeat clicks, and detaches them again in unbind. The constructor finds each view under
 * the given root and throws if one is absent, and unbind may run only once.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class ComManageActvity_ViewBinding implements Unbinder {
  private ComManageActvity target;

  private View headImgLeftView;

  private View rightView;

  private View layoutAddView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public ComManageActvity_ViewBinding(ComManageActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComManageActvity_ViewBinding(final ComManageActvity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add, "method 'onClick'");
    layoutAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call has already nulled target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
