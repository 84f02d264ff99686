/*
 * Connects PayActivity's fields to views in a layout tree and sends clicks on nine views to the
 * activity's single onViewClicked handler. Five clickable views (dialogWx, dialogZfb, headImgLeft,
 * rechargeQyCb and yhj_layout) are also stored on the activity. Four more (hb_check,
 * dialog_wallet, dialog_qy and dialog_confirm_pay) get only a listener, and five text and image
 * views are only assigned. Every clickable view is remembered in a field here so unbind can detach
 * its listener. unbind clears all ten activity fields and all nine listeners, and it can run only
 * once.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Kept only for unbind, which needs each clicked view in order to remove the listener it was
   * given.
   */
  private View dialogWxView;
  private View dialogZfbView;
  private View headImgLeftView;
  private View rechargeQyCbView;
  private View yhjLayoutView;
  private View hbCheckView;
  private View dialogWalletView;
  private View dialogQyView;
  private View dialogConfirmPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // All nine listeners call the same onViewClicked with the clicked view, so that method must
    // tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.dialog_wx, "field 'dialogWx' and method 'onViewClicked'");
    target.dialogWx = Utils.castView(view, R.id.dialog_wx, "field 'dialogWx'", LinearLayout.class);
    dialogWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_zfb, "field 'dialogZfb' and method 'onViewClicked'");
    target.dialogZfb = Utils.castView(view, R.id.dialog_zfb, "field 'dialogZfb'", LinearLayout.class);
    dialogZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onViewClicked'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    headImgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are bound in the same pass as the clickable views but get no listener, so they are
    // only assigned here.
    target.kyhjTv = Utils.findRequiredViewAsType(source, R.id.kyhj_tv, "field 'kyhjTv'", TextView.class);
    target.yhjSumTv = Utils.findRequiredViewAsType(source, R.id.yhj_sum_tv, "field 'yhjSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_qy_cb, "field 'rechargeQyCb' and method 'onViewClicked'");
    target.rechargeQyCb = Utils.castView(view, R.id.recharge_qy_cb, "field 'rechargeQyCb'", ImageView.class);
    rechargeQyCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yhj_tv = Utils.findRequiredViewAsType(source, R.id.yhj_tv, "field 'yhj_tv'", TextView.class);
    // Unlike rechargeQyCb, these two ImageViews get no listener here, so the activity reaches them
    // only through its fields.
    target.rechargeZfbCb = Utils.findRequiredViewAsType(source, R.id.recharge_zfb_cb, "field 'rechargeZfbCb'", ImageView.class);
    target.rechargeWalletCb = Utils.findRequiredViewAsType(source, R.id.recharge_wallet_cb, "field 'rechargeWalletCb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yhj_layout, "field 'yhj_layout' and method 'onViewClicked'");
    target.yhj_layout = Utils.castView(view, R.id.yhj_layout, "field 'yhj_layout'", LinearLayout.class);
    yhjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A method-only binding. The description names only the method, so a missing hb_check id
    // reports that method, and no field on PayActivity is set.
    view = Utils.findRequiredView(source, R.id.hb_check, "method 'onViewClicked'");
    hbCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_wallet, "method 'onViewClicked'");
    dialogWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_qy, "method 'onViewClicked'");
    dialogQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last required lookup. If any earlier id is missing, construction stops there with an
    // exception and the later views stay unbound.
    view = Utils.findRequiredView(source, R.id.dialog_confirm_pay, "method 'onViewClicked'");
    dialogConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogWx = null;
    target.dialogZfb = null;
    target.headImgLeft = null;
    target.kyhjTv = null;
    target.yhjSumTv = null;
    target.rechargeQyCb = null;
    target.yhj_tv = null;
    target.rechargeZfbCb = null;
    target.rechargeWalletCb = null;
    target.yhj_layout = null;

    // The anonymous listeners hold the activity through the final constructor parameter, so each
    // one is removed here. Otherwise the views would keep a reference to the activity after
    // unbind.
    dialogWxView.setOnClickListener(null);
    dialogWxView = null;
    dialogZfbView.setOnClickListener(null);
    dialogZfbView = null;
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    rechargeQyCbView.setOnClickListener(null);
    rechargeQyCbView = null;
    yhjLayoutView.setOnClickListener(null);
    yhjLayoutView = null;
    // hb_check, dialog_wallet, dialog_qy and dialog_confirm_pay have no activity field to clear,
    // so detaching the listener is all unbind does for them.
    hbCheckView.setOnClickListener(null);
    hbCheckView = null;
    dialogWalletView.setOnClickListener(null);
    dialogWalletView = null;
    dialogQyView.setOnClickListener(null);
    dialogQyView = null;
    dialogConfirmPayView.setOnClickListener(null);
    dialogConfirmPayView = null;
  }
}
