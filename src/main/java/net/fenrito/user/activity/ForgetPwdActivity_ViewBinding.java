/*
 * Fills ForgetPwdActivity's four bound view fields and sends clicks on the back, next and get-code
 * views to its onClick through debounced listeners; unbind clears all of it.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131231111;

  private View view2131231352;

  private View view2131231092;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist in the source view, and castView checks the found view against the field's
   * type. A missing id or a wrong view class therefore fails during binding.
   */
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phoneEd and codeEd are only looked up and cast, and they get no click listener.
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode_iv, "method 'onClick'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for clearing its fields after this.target is set
    // to null, and the null check makes a second unbind throw.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.nextBtn = null;
    target.phoneEd = null;
    target.codeEd = null;

    // Removing the listeners stops the three views from calling onClick on an activity that has
    // been unbound.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
  }
}
