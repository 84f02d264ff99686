/*
 * Binds the back image and OK button of a BindPhoneCodeActivity from a root view, and sends clicks
 * on both to the activity's onClick through debounced listeners. The one-argument constructor uses
 * the window's decor view as that root. unbind clears the fields and listeners, and it may be
 * called only once.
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

public class BindPhoneCodeActivity_ViewBinding implements Unbinder {
  private BindPhoneCodeActivity target;

  /**
   * Keeps the head_img_left view so that unbind can detach its listener after the activity field
   * has been nulled.
   */
  private View view2131231111;

  private View view2131231380;

  @UiThread
  public BindPhoneCodeActivity_ViewBinding(BindPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneCodeActivity_ViewBinding(final BindPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws an exception naming the field and
    // method, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view2131231111 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    view2131231380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneCodeActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.ok_btn = null;

    // Removing the listeners stops the views from keeping the anonymous classes that capture
    // target.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231380.setOnClickListener(null);
    view2131231380 = null;
  }
}
