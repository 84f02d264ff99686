/*
 * Binds the views of SafeCenterActivity's layout to its fields and sends clicks on four of them to
 * the activity's single onClick method. The constructor that takes a source view looks up each
 * required view and casts it into the matching field. It keeps each clickable view in its own
 * field so unbind can later detach that view's listener, and each listener is a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind may run only once: it
 * nulls the activity's fields and listeners, and a second call throws.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  private SafeCenterActivity target;

  private View view2131230838;

  private View view2131231111;

  private View view2131231624;

  private View view2131231213;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; findRequiredView throws if an id is missing, and the
    // message names the field and method that needed it.
    View view;
    view = Utils.findRequiredView(source, R.id.bjinfo_text, "field 'bjinfoText' and method 'onClick'");
    target.bjinfoText = Utils.castView(view, R.id.bjinfo_text, "field 'bjinfoText'", TextView.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sm_layout, "field 'smLayout' and method 'onClick'");
    target.smLayout = Utils.castView(view, R.id.sm_layout, "field 'smLayout'", RelativeLayout.class);
    view2131231624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jj_layout, "field 'jjLayout' and method 'onClick'");
    target.jjLayout = Utils.castView(view, R.id.jj_layout, "field 'jjLayout'", RelativeLayout.class);
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // jj_tv is bound as a field only and gets no click listener, so no view is stored for it and
    // unbind only nulls the field.
    target.jjTv = Utils.findRequiredViewAsType(source, R.id.jj_tv, "field 'jjTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SafeCenterActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bjinfoText = null;
    target.headImgLeft = null;
    target.smLayout = null;
    target.jjLayout = null;
    target.jjTv = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
  }
}
