/*
 * Connects an EmergencyActivity's add_layout and head_img_left views to its fields and sends their
 * clicks, debounced, to onClick(View). The one-argument constructor searches the window's decor
 * view. unbind clears the fields and listeners once and throws IllegalStateException if called
 * again.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class EmergencyActivity_ViewBinding implements Unbinder {
  private EmergencyActivity target;

  private View view7f0800a3;

  private View view7f0800b8;

  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmergencyActivity_ViewBinding(final EmergencyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with this description, so the source view must contain both ids.
    view = Utils.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onClick'");
    target.addLayout = Utils.castView(view, R.id.add_layout, "field 'addLayout'", RelativeLayout.class);
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind throw.
    this.target = null;

    target.addLayout = null;
    target.headImgLeft = null;

    // Detaching the listeners releases their references to the activity.
    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
  }
}
