/*
 * Wires the three clickable views of InfoActivity to its onClick method and releases them again on
 * unbind. Each view is looked up with findRequiredView, which fails with an error naming the
 * binding when the id is absent. Each then gets a DebouncingOnClickListener that forwards to the
 * target. unbind may run only once, and a second call throws.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class InfoActivity_ViewBinding implements Unbinder {
    private InfoActivity target;

    private View txlTvView;
    private View btnRechargeView;
    private View headImgLeftView;

    /**
     * Binds against the activity's decor view, so every id is searched in the whole window.
     */
    public InfoActivity_ViewBinding(InfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InfoActivity_ViewBinding(final InfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txl_tv, "method 'onClick'");
        txlTvView = view;
        // The debouncing listener drops a second click that arrives before the main thread has run
        // the reset it posts after the first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
        btnRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_img_left, "method 'onClick'");
        headImgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag. It is nulled first, so a repeat call throws instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        txlTvView.setOnClickListener(null);
        txlTvView = null;
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
    }
}
