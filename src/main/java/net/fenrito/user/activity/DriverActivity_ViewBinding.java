/*
 * Connects a DriverActivity to its layout. The constructor looks up five required views under a
 * source view and stores four of them in the activity's fields. It sends each one's clicks through
 * a debouncing listener to the activity's onClick(View). The one-argument constructor searches the
 * window's decor view. unbind undoes all of this once, clearing the activity fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class DriverActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DriverActivity target;

  /**
   * Each view field keeps a bound view so unbind can remove its listener without searching the
   * layout again.
   */
  private View view7f0800b8;

  private View view7f080114;

  private View view7f080111;

  private View view7f0800b6;

  private View view7f0800b3;

  public DriverActivity_ViewBinding(DriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverActivity_ViewBinding(final DriverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the source must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_layout, "field 'zcLayout' and method 'onClick'");
    target.zcLayout = Utils.castView(view, R.id.zc_layout, "field 'zcLayout'", RelativeLayout.class);
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sf_layout, "field 'sfLayout' and method 'onClick'");
    target.sfLayout = Utils.castView(view, R.id.sf_layout, "field 'sfLayout'", RelativeLayout.class);
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hh_layout, "field 'hhLayout' and method 'onClick'");
    target.hhLayout = Utils.castView(view, R.id.hh_layout, "field 'hhLayout'", RelativeLayout.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // join_tv only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.join_tv, "method 'onClick'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind throw instead of touching
    // views that are already null.
    this.target = null;

    target.headImgLeft = null;
    target.zcLayout = null;
    target.sfLayout = null;
    target.hhLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
