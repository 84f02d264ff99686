/*
 * Fills EnrollActivity's two EditText fields by view id, searching the activity's decor view
 * unless another root is given, and sets them back to null in unbind.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class EnrollActivity_ViewBinding implements Unbinder {
  private EnrollActivity target;

  public EnrollActivity_ViewBinding(EnrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnrollActivity_ViewBinding(EnrollActivity target, View source) {
    this.target = target;

    target.driverCard = Utils.findRequiredViewAsType(source, R.id.driver_card, "field 'driverCard'", EditText.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", EditText.class);
  }

  @Override
  public void unbind() {
    EnrollActivity target = this.target;
    // target is cleared after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverCard = null;
    target.driverName = null;
  }
}
