/*
 * Connects CancelOrderActivity's annotated fields and click handler to its layout. Each required
 * view is looked up under a root view, which defaults to the window's decor view, and is assigned
 * to the activity's field. The three buttons get listeners that forward to onClick. The clickable
 * views are kept here so that unbind can detach their listeners and clear the activity's fields;
 * unbind works only once.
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

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View headImgLeftView;
  private View waitBtnView;
  private View submitBtnView;

  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on submit does not send
    // two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_btn, "field 'waitBtn' and method 'onClick'");
    target.waitBtn = Utils.castView(view, R.id.wait_btn, "field 'waitBtn'", TextView.class);
    waitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text gets no listener, so no view reference is kept for it.
    target.casueEd = Utils.findRequiredViewAsType(source, R.id.casue_ed, "field 'casueEd'", EditText.class);
  }

  @Override
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.waitBtn = null;
    target.submitBtn = null;
    target.casueEd = null;

    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    waitBtnView.setOnClickListener(null);
    waitBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
