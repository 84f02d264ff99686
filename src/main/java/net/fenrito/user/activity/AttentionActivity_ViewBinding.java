/*
 * Connects AttentionActivity to its layout. It stores the submit button and the back button into
 * the activity's fields and sends clicks on both to onClicked through debouncing listeners, which
 * drop rapid repeat clicks. unbind clears the fields and the listeners. The one-argument
 * constructor searches the activity window's decor view.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  private View view7f0803ae;

  private View view7f080187;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClicked'");
    // castView throws if the view found is not a Button, rather than letting a wrong type fail
    // later.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view7f0803ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClicked'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    // unbind works once; target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.headImgLeft = null;

    // The listeners are removed as well as the fields, so the views stop referring back to the
    // activity.
    view7f0803ae.setOnClickListener(null);
    view7f0803ae = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
  }
}
