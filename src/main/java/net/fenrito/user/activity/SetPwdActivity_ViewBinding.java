/*
 * Binds SetPwdActivity's back image, OK button and password field to its fields, and sends clicks
 * on the first two to onClick. unbind clears the three fields and both listeners, and a second
 * call throws IllegalStateException.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View view2131231111;

  private View view2131231380;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    // The OK view is cast to TextView to match the field's type.
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", TextView.class);
    view2131231380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The password field is bound only as a field and gets no listener.
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.ok_btn = null;
    target.codeEd = null;

    // Detaching the listeners releases the references that their anonymous classes hold to the
    // activity.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231380.setOnClickListener(null);
    view2131231380 = null;
  }
}
