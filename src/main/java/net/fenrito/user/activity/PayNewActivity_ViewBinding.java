/*
 * Binds the views of PayNewActivity's layout to its fields and wires their clicks, as a
 * ButterKnife Unbinder. The constructor looks up each required view under a root view. It stores
 * the view in the matching target field where one exists, keeps its own reference in a view7f...
 * field, and gives it a debouncing click listener that forwards to target.onViewClicked. Because
 * every listener calls the same method, the activity has to tell the views apart by the clicked
 * view. unbind undoes all of this and may be called only once per binding.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class PayNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private PayNewActivity target;

    /**
     * Each view that gets a click listener is kept here, even those with no field in the activity,
     * so unbind can detach the listener later; two more such fields sit at the end of the class.
     */
    private View view7f0903b0;
    private View view7f0903b1;
    private View view7f09033d;
    private View view7f090326;
    private View view7f090229;
    private View view7f090202;
    private View view7f090383;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set when this runs, or the required views are not found.
     */
    public PayNewActivity_ViewBinding(PayNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayNewActivity_ViewBinding(final PayNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the description string
        // only feeds that error message; castView then throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.dialog_wx, "field 'dialogWx' and method 'onViewClicked'");
        target.dialogWx = Utils.castView(view, R.id.dialog_wx, "field 'dialogWx'", LinearLayout.class);
        view7f0903b0 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
        // quick double tap from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_zfb, "field 'dialogZfb' and method 'onViewClicked'");
        target.dialogZfb = Utils.castView(view, R.id.dialog_zfb, "field 'dialogZfb'", LinearLayout.class);
        view7f0903b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onViewClicked'");
        target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
        view7f09033d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are plain field bindings with no click handling, so they get no view7f...
        // reference and unbind only clears the field.
        target.kyhjTv = Utils.findRequiredViewAsType(source, R.id.kyhj_tv, "field 'kyhjTv'", TextView.class);
        target.yhjSumTv = Utils.findRequiredViewAsType(source, R.id.yhj_sum_tv, "field 'yhjSumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge_qy_cb, "field 'rechargeQyCb' and method 'onViewClicked'");
        target.rechargeQyCb = Utils.castView(view, R.id.recharge_qy_cb, "field 'rechargeQyCb'", ImageView.class);
        view7f090326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.yhj_tv = Utils.findRequiredViewAsType(source, R.id.yhj_tv, "field 'yhj_tv'", TextView.class);
        target.rechargeZfbCb = Utils.findRequiredViewAsType(source, R.id.recharge_zfb_cb, "field 'rechargeZfbCb'", ImageView.class);
        target.rechargeWalletCb = Utils.findRequiredViewAsType(source, R.id.recharge_wallet_cb, "field 'rechargeWalletCb'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yhj_layout, "field 'yhj_layout' and method 'onViewClicked'");
        target.yhj_layout = Utils.castView(view, R.id.yhj_layout, "field 'yhj_layout'", LinearLayout.class);
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views have a click listener but no field in the activity; the stored
        // reference is the only handle unbind has to detach it.
        view = Utils.findRequiredView(source, R.id.hb_check, "method 'onViewClicked'");
        view7f090202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_wallet, "method 'onViewClicked'");
        view7f090383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_qy, "method 'onViewClicked'");
        view7f090382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm_pay, "method 'onViewClicked'");
        view7f0903af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the target first so a second call throws instead of touching view fields that are
     * already null. Each anonymous listener captures target, so detaching the listeners and
     * nulling the activity fields drops the references the views hold to the activity.
     */
    @Override
    public void unbind() {
        PayNewActivity target = this.target;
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

        view7f0903b0.setOnClickListener(null);
        view7f0903b0 = null;
        view7f0903b1.setOnClickListener(null);
        view7f0903b1 = null;
        view7f09033d.setOnClickListener(null);
        view7f09033d = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
        view7f090202.setOnClickListener(null);
        view7f090202 = null;
        view7f090383.setOnClickListener(null);
        view7f090383 = null;
        view7f090382.setOnClickListener(null);
        view7f090382 = null;
        view7f0903af.setOnClickListener(null);
        view7f0903af = null;
    }
    /**
     * Declared after unbind but used like the fields above; field order has no effect in Java.
     */
    private View view7f090382;
    private View view7f0903af;
}
