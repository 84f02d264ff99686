/*
 * Connects MyWalletActivity's annotated fields to views in a layout tree and forwards clicks on
 * five of them to the activity's onClick. The one-argument constructor uses the activity window's
 * decor view as that tree. Each clickable view is kept in its own field so unbind can later remove
 * its listener; the three display-only text views are just assigned. unbind clears every activity
 * field and listener and may be called only once.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View couponLayoutView;
  private View headImgLeftView;
  private View integralLayoutView;
  private View btnRechargeView;
  private View nowBalanceView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing. castView throws
    // if the view is not a RelativeLayout. Either way, a layout change surfaces here at bind time.
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'onClick'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    couponLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous click's reset is
    // still pending, so a fast double tap opens one screen rather than two.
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
    view = Utils.findRequiredView(source, R.id.integral_layout, "field 'integralLayout' and method 'onClick'");
    target.integralLayout = Utils.castView(view, R.id.integral_layout, "field 'integralLayout'", RelativeLayout.class);
    integralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // now_balance is a TextView but is also clickable; through onClick it opens the balance
    // details.
    view = Utils.findRequiredView(source, R.id.now_balance, "field 'nowBalance' and method 'onClick'");
    target.nowBalance = Utils.castView(view, R.id.now_balance, "field 'nowBalance'", TextView.class);
    nowBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three only display values, so no listener or view field is kept for them.
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.redbagTv = Utils.findRequiredViewAsType(source, R.id.redbag_tv, "field 'redbagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLayout = null;
    target.headImgLeft = null;
    target.integralLayout = null;
    target.btnRecharge = null;
    target.nowBalance = null;
    target.couponTv = null;
    target.integralTv = null;
    target.redbagTv = null;

    // The anonymous listeners capture the activity through the final constructor parameter, so
    // clearing this.target is not enough. Removing each listener is what stops the views holding
    // the activity.
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    nowBalanceView.setOnClickListener(null);
    nowBalanceView = null;
  }
}
