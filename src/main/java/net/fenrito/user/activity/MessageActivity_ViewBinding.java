/*
 * Assigns the header's left image to MessageActivity.headImgLeft and forwards its debounced taps
 * to onClick, which closes the screen. unbind clears both the field and the listener and throws if
 * it is called twice.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View headImgLeftView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches for the id from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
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
    MessageActivity target = this.target;
    // Rejects a second unbind, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImgLeft = null;

    // Removes the listener, which captures the activity, so the view no longer keeps it reachable.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
  }
}
