/*
 * Binds SetPhoneActivity's views to its fields and sends clicks on the back image, the next button
 * and the code button to the activity. The code button's single listener calls onClick and then
 * onViewClicked, since both are bound to that id. unbind clears the five fields and the three
 * listeners, and a second call throws.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  private SetPhoneActivity target;

  private View view2131231111;

  private View view2131231352;

  private View view2131231657;

  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // yzcode_ed and phone_ed are bound as fields only, with no listener, so no view is stored for
    // them.
    target.yzcodeEd = Utils.findRequiredViewAsType(source, R.id.yzcode_ed, "field 'yzcodeEd'", EditText.class);
    // Both methods share one debounced listener, and they run in the order onClick, then
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.sub_code, "field 'subCode', method 'onClick', and method 'onViewClicked'");
    target.subCode = Utils.castView(view, R.id.sub_code, "field 'subCode'", TextView.class);
    view2131231657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
        target.onViewClicked();
      }
    });
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPhoneActivity target = this.target;
    // Clearing target first makes a repeated unbind fail before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.nextBtn = null;
    target.yzcodeEd = null;
    target.subCode = null;
    target.phoneEd = null;

    // Detaching each listener releases the anonymous class's reference to the activity.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
    view2131231657.setOnClickListener(null);
    view2131231657 = null;
  }
}
