/*
 * Looks up ContactActivity's views inside a source view and stores them in the activity's fields.
 * Clicks on the left header image, the call text and dh_tv are routed through debouncing listeners
 * to target.onClick(View). unbind() reverses this: it nulls the activity fields and the kept views
 * and removes their listeners, and it may run only once.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

/**
 * Binds ContactActivity's service phone and address views and sends back, call and route clicks to
 * target.onClick(View).
 */
public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners; dh_tv has no matching
   * field on the activity.
   */
  private View headImgLeftView;

  private View callTvView;

  private View dhTvView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, when the id is missing from the
    // layout, so every id bound here must exist there.
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onClick'");
    target.callTv = Utils.castView(view, R.id.call_tv, "field 'callTv'", TextView.class);
    callTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'positionTv'", TextView.class);
    target.positionTv1 = Utils.findRequiredViewAsType(source, R.id.position_tv1, "field 'positionTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dh_tv, "method 'onClick'");
    dhTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;
    target.phoneTv = null;
    target.callTv = null;
    target.positionTv = null;
    target.positionTv1 = null;

    // Removing the listeners drops the anonymous classes that still reference target.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    callTvView.setOnClickListener(null);
    callTvView = null;
    dhTvView.setOnClickListener(null);
    dhTvView = null;
  }
}
