/*
 * Binds the back image, title image and car-type text of a ByCarRoleActivity from a root view.
 * Only the back image gets a debounced listener that forwards clicks to onClick. unbind nulls all
 * three fields and removes that listener, and a second call throws.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class ByCarRoleActivity_ViewBinding implements Unbinder {
  private ByCarRoleActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back image.
   */
  private View view2131231111;

  @UiThread
  public ByCarRoleActivity_ViewBinding(ByCarRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ByCarRoleActivity_ViewBinding(final ByCarRoleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'head_img_left' and method 'onClick'");
    target.head_img_left = Utils.castView(view, R.id.head_img_left, "field 'head_img_left'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step. These views have no click method, so no
    // View reference is kept for them.
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
    target.text_cartype = Utils.findRequiredViewAsType(source, R.id.text_cartype, "field 'text_cartype'", TextView.class);
  }

  @Override
  public void unbind() {
    ByCarRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img_left = null;
    target.img_title = null;
    target.text_cartype = null;

    // The listener is detached after the fields are nulled, through the view stored at bind time.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
  }
}
