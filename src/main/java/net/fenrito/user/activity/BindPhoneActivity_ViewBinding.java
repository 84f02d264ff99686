/*
 * Connects BindPhoneActivity to its layout. It finds the back arrow and the confirm text, stores
 * them in headImgLeft and ok_btn, and sends both views' clicks to onClick through debouncing
 * listeners that drop rapid repeat clicks. unbind clears the fields and the listeners. The
 * one-argument constructor searches the activity window's decor view.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f080187;

  private View view7f080294;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view has the wrong
    // type. Each message names the field involved.
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ok_btn is declared as a TextView, so any TextView subclass in the layout passes the cast.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    view7f080294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // unbind is allowed once. target is cleared next, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.ok_btn = null;

    // The listeners are removed as well as the fields, so the views no longer refer to the
    // activity.
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f080294.setOnClickListener(null);
    view7f080294 = null;
  }
}
