/*
 * Connects BillActivity's back arrow. It finds the view, stores it in headImgLeft and sends its
 * clicks to onClick through a debouncing listener that drops rapid repeat clicks. unbind undoes
 * both steps. The one-argument constructor searches the activity window's decor view.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View view7f080187;

  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    // Throws if head_img_left is not an ImageView. The message names the headImgLeft field.
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // target is cleared just below, so calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;

    // Removing the listener lets the activity be released once unbinding is done.
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
  }
}
