/*
 * Binds an UpdatePwdActivity to its views. The constructor looks up four views by id, writes them
 * into the activity's annotated fields, and routes clicks on three of them to the activity's
 * onClick. It keeps its own references to the clickable views so unbind can remove those listeners
 * and null everything. unbind is allowed only once.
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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View subCodeView;

  private View headImgLeftView;

  private View submitBtnView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, and castView throws when the view is not the
    // expected class. The quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.sub_code, "field 'subCode' and method 'onClick'");
    target.subCode = Utils.castView(view, R.id.sub_code, "field 'subCode'", TextView.class);
    subCodeView = view;
    // The debouncing listener drops a rapid second tap before the call reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code field has no listener, so only the typed lookup is needed.
    target.yzcodeEd = Utils.findRequiredViewAsType(source, R.id.yzcode_ed, "field 'yzcodeEd'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCode = null;
    target.headImgLeft = null;
    target.submitBtn = null;
    target.yzcodeEd = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    subCodeView.setOnClickListener(null);
    subCodeView = null;
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
