/*
 * Connects an UpdatePhoneActivity to its inflated views. The constructor looks up five views by id
 * and stores them in the activity's fields. Four of them get a click listener that forwards to the
 * activity's single onClick method. This object keeps its own copy of each clickable view so
 * unbind can later remove the listeners and release both sets of references. The binding is
 * one-shot: after unbind the target is null, and a second unbind call throws.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View headImgLeftView;

  private View nextBtnView;

  private View subCodeView;

  private View unreciveTvView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source tree, and castView throws when
    // the view is of another class. The quoted text names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
    // Every clickable view here goes to the same target.onClick, which must tell them apart by
    // view id. The debouncing wrapper drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code entry field gets no listener, so no separate view copy is kept for it.
    target.yzcodeEd = Utils.findRequiredViewAsType(source, R.id.yzcode_ed, "field 'yzcodeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sub_code, "field 'subCode' and method 'onClick'");
    target.subCode = Utils.castView(view, R.id.sub_code, "field 'subCode'", TextView.class);
    subCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unrecive_tv, "field 'unreciveTv' and method 'onClick'");
    target.unreciveTv = Utils.castView(view, R.id.unrecive_tv, "field 'unreciveTv'", TextView.class);
    unreciveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // Clearing target first turns a second unbind into an exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.nextBtn = null;
    target.yzcodeEd = null;
    target.subCode = null;
    target.unreciveTv = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    subCodeView.setOnClickListener(null);
    subCodeView = null;
    unreciveTvView.setOnClickListener(null);
    unreciveTvView = null;
  }
}
