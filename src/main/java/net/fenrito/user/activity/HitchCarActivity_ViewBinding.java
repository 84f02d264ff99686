/*
 * Connects HitchCarActivity's view fields to views in a layout and routes eight clickable views to
 * the activity's single onClick method. The constructor looks up each view by id and stores it in
 * the target's fields, failing at once if a view is missing or has the wrong type. It also keeps
 * its own reference to every view that got a listener, including the three that have no target
 * field. unbind uses those references to detach the listeners and clears every target field, and
 * it can run only once per binding.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.fenrito.user.R;

public class HitchCarActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings are
     * already released.
     */
    private HitchCarActivity target;

    /**
     * One reference per view that received a listener, kept only so that unbind can remove it.
     * position_iv, safe_iv and back_iv have no field on the activity, so these are the only
     * references to them.
     */
    private View llOrderCancelView;
    private View llBjTextView;
    private View llMsgLayoutView;
    private View subTvView;
    private View llDriverTextView;
    private View safeIvView;
    private View backIvView;
    private View positionIvView;

    public HitchCarActivity_ViewBinding(HitchCarActivity target) {
        // With no explicit root, the activity's whole decor view is searched, which covers its
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    public HitchCarActivity_ViewBinding(final HitchCarActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent, and the quoted
        // description becomes part of that error. castView then checks that the view really is a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.ll_order_cancel, "field 'llOrderCancel' and method 'onClick'");
        target.llOrderCancel = Utils.castView(view, R.id.ll_order_cancel, "field 'llOrderCancel'", RelativeLayout.class);
        llOrderCancelView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released, so a quick double tap reaches onClick once. Each listener passes the clicked
        // view itself, and the activity tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bj_text, "field 'llBjText' and method 'onClick'");
        target.llBjText = Utils.castView(view, R.id.ll_bj_text, "field 'llBjText'", RelativeLayout.class);
        llBjTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.driverText = Utils.findRequiredViewAsType(source, R.id.driver_text, "field 'driverText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_msg_layout, "field 'llMsgLayout' and method 'onClick'");
        target.llMsgLayout = Utils.castView(view, R.id.ll_msg_layout, "field 'llMsgLayout'", RelativeLayout.class);
        llMsgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", RoundedImageView.class);
        target.orderStart = Utils.findRequiredViewAsType(source, R.id.order_start, "field 'orderStart'", TextView.class);
        target.orderEnd = Utils.findRequiredViewAsType(source, R.id.order_end, "field 'orderEnd'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sub_tv, "field 'subTv' and method 'onClick'");
        target.subTv = Utils.castView(view, R.id.sub_tv, "field 'subTv'", TextView.class);
        subTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.markTv = Utils.findRequiredViewAsType(source, R.id.mark_tv, "field 'markTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_driver_text, "field 'llDriverText' and method 'onClick'");
        target.llDriverText = Utils.castView(view, R.id.ll_driver_text, "field 'llDriverText'", RelativeLayout.class);
        llDriverTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view and the two after it are only found so that their clicks are forwarded;
        // nothing is stored on the activity.
        view = Utils.findRequiredView(source, R.id.position_iv, "method 'onClick'");
        positionIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.safe_iv, "method 'onClick'");
        safeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HitchCarActivity target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind call throw
        // instead of running again on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llOrderCancel = null;
        target.cardTv = null;
        target.typeTv = null;
        target.llBjText = null;
        target.driverText = null;
        target.llMsgLayout = null;
        target.headIv = null;
        target.orderStart = null;
        target.orderEnd = null;
        target.orderTime = null;
        target.subTv = null;
        target.markTv = null;
        target.llDriverText = null;

        // Listeners are removed through the saved references because three of these views were
        // never stored on the activity and could not be reached otherwise.
        llOrderCancelView.setOnClickListener(null);
        llOrderCancelView = null;
        llBjTextView.setOnClickListener(null);
        llBjTextView = null;
        llMsgLayoutView.setOnClickListener(null);
        llMsgLayoutView = null;
        subTvView.setOnClickListener(null);
        subTvView = null;
        llDriverTextView.setOnClickListener(null);
        llDriverTextView = null;
        positionIvView.setOnClickListener(null);
        positionIvView = null;
        safeIvView.setOnClickListener(null);
        safeIvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
