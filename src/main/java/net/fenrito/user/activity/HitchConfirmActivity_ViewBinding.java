/*
 * Connects HitchConfirmActivity's view fields to views in a layout and forwards ten clickable
 * views to the activity's single onClick. The constructor finds each view by id, stores nineteen
 * of them in the target's fields, and attaches a debouncing listener to ten of them. Every
 * listener calls the same onClick, which tells the views apart by their ids. Each clickable view
 * is also kept in this object so that unbind can detach it later; msg_tv is held only here. unbind
 * clears all nineteen fields and every listener, and it throws if called a second time.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class HitchConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses the null state to detect that it
     * was already called.
     */
    private HitchConfirmActivity target;

    /**
     * Saved references to the ten views that have listeners, needed by unbind. msgTvView is the
     * only way back to msg_tv, which has no field on the activity.
     */
    private View ivAView;
    private View ivBView;
    private View ivCView;
    private View ivDView;
    private View rbAView;
    private View rbBView;
    private View rbCView;
    private View rbDView;
    private View payTvView;
    private View msgTvView;

    public HitchConfirmActivity_ViewBinding(HitchConfirmActivity target) {
        // Without a given root, lookups run against the window's decor view, which contains the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public HitchConfirmActivity_ViewBinding(final HitchConfirmActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent from the layout, findRequiredView throws IllegalStateException with
        // this description in its message. castView makes the same check against the expected
        // class.
        view = Utils.findRequiredView(source, R.id.iv_a, "field 'ivA' and method 'onClick'");
        target.ivA = Utils.castView(view, R.id.iv_a, "field 'ivA'", ImageView.class);
        ivAView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // released, so rapid taps on any of these views call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_b, "field 'ivB' and method 'onClick'");
        target.ivB = Utils.castView(view, R.id.iv_b, "field 'ivB'", ImageView.class);
        ivBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_c, "field 'ivC' and method 'onClick'");
        target.ivC = Utils.castView(view, R.id.iv_c, "field 'ivC'", ImageView.class);
        ivCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_d, "field 'ivD' and method 'onClick'");
        target.ivD = Utils.castView(view, R.id.iv_d, "field 'ivD'", ImageView.class);
        ivDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rb_a through rb_d are cast to ImageView like iv_a through iv_d; a layout that declares
        // them as any other non-ImageView type fails the cast here.
        view = Utils.findRequiredView(source, R.id.rb_a, "field 'rbA' and method 'onClick'");
        target.rbA = Utils.castView(view, R.id.rb_a, "field 'rbA'", ImageView.class);
        rbAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_b, "field 'rbB' and method 'onClick'");
        target.rbB = Utils.castView(view, R.id.rb_b, "field 'rbB'", ImageView.class);
        rbBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_c, "field 'rbC' and method 'onClick'");
        target.rbC = Utils.castView(view, R.id.rb_c, "field 'rbC'", ImageView.class);
        rbCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_d, "field 'rbD' and method 'onClick'");
        target.rbD = Utils.castView(view, R.id.rb_d, "field 'rbD'", ImageView.class);
        rbDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields that carry no click handling use findRequiredViewAsType, which does the lookup
        // and the type check in one call.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.orderStart = Utils.findRequiredViewAsType(source, R.id.order_start, "field 'orderStart'", TextView.class);
        target.orderEnd = Utils.findRequiredViewAsType(source, R.id.order_end, "field 'orderEnd'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.surplusTv2 = Utils.findRequiredViewAsType(source, R.id.surplus_tv2, "field 'surplusTv2'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        // checkAgreement is only bound here; any reading of its checked state happens in the
        // activity.
        target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onClick'");
        target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
        payTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.surplusTv1 = Utils.findRequiredViewAsType(source, R.id.surplus_tv1, "field 'surplusTv1'", TextView.class);
        target.surplusTv3 = Utils.findRequiredViewAsType(source, R.id.surplus_tv3, "field 'surplusTv3'", TextView.class);
        // msg_tv is bound only for its click, so the sole reference to it is msgTvView.
        view = Utils.findRequiredView(source, R.id.msg_tv, "method 'onClick'");
        msgTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HitchConfirmActivity target = this.target;
        // Nulling this.target right after the check makes unbind a one-shot operation: a repeat
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivA = null;
        target.ivB = null;
        target.ivC = null;
        target.ivD = null;
        target.rbA = null;
        target.rbB = null;
        target.rbC = null;
        target.rbD = null;
        target.titleTv = null;
        target.contentTv = null;
        target.orderStart = null;
        target.orderEnd = null;
        target.orderTime = null;
        target.surplusTv2 = null;
        target.moneyTv = null;
        target.checkAgreement = null;
        target.payTv = null;
        target.surplusTv1 = null;
        target.surplusTv3 = null;

        // Listeners are detached through the saved view references, which also reach msg_tv even
        // though it has no field on the activity; every reference is then dropped so this object
        // no longer holds the views.
        ivAView.setOnClickListener(null);
        ivAView = null;
        ivBView.setOnClickListener(null);
        ivBView = null;
        ivCView.setOnClickListener(null);
        ivCView = null;
        ivDView.setOnClickListener(null);
        ivDView = null;
        rbAView.setOnClickListener(null);
        rbAView = null;
        rbBView.setOnClickListener(null);
        rbBView = null;
        rbCView.setOnClickListener(null);
        rbCView = null;
        rbDView.setOnClickListener(null);
        rbDView = null;
        payTvView.setOnClickListener(null);
        payTvView = null;
        msgTvView.setOnClickListener(null);
        msgTvView = null;
    }
}
