/*
 * Connects the activity's onClick to the msg_tv and pay_tv views found under a source view, using
 * ButterKnife's DebouncingOnClickListener wrappers, and detaches them again on unbind.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class HitchDrayConfirmActivity_ViewBinding implements Unbinder {
  private HitchDrayConfirmActivity target;

  /**
   * Kept so unbind can clear this view's listener.
   */
  private View view2131231328;

  private View view2131231435;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  public HitchDrayConfirmActivity_ViewBinding(HitchDrayConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HitchDrayConfirmActivity_ViewBinding(final HitchDrayConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the string describes the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.msg_tv, "method 'onClick'");
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'onClick'");
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the target and the listeners drops the references that tie
    // the views to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
  }
}
