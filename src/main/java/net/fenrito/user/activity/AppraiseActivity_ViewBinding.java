/*
 * Connects AppraiseActivity to its layout. It finds the remark field, the back button and the
 * submit button in the given view tree, and sends clicks on both buttons to the activity's onClick
 * through debouncing listeners, which drop rapid repeat clicks. unbind reverses each step. The
 * one-argument constructor searches the activity window's decor view.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class AppraiseActivity_ViewBinding implements Unbinder {
  private AppraiseActivity target;

  private View view7f080187;

  private View view7f08007a;

  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppraiseActivity_ViewBinding(final AppraiseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if mark_ed is missing or is not an EditText. The error message names the markEd
    // field.
    target.markEd = Utils.findRequiredViewAsType(source, R.id.mark_ed, "field 'markEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.head_img_left, "method 'onClick'");
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onClick'");
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppraiseActivity target = this.target;
    // target is cleared just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markEd = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
  }
}
