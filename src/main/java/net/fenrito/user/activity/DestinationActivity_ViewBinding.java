/*
 * Wires DestinationActivity's cancel, home, company and city views to its onClick method and
 * undoes that wiring on unbind. The constructor looks up each required view under the given root,
 * keeps it in a field, and installs a debouncing listener that forwards the click. unbind clears
 * the listeners and fields and may run only once.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class DestinationActivity_ViewBinding implements Unbinder {
    private DestinationActivity target;

    private View view7f0800a3;
    private View view7f080198;
    private View view7f0800f3;
    private View view7f080437;

    public DestinationActivity_ViewBinding(DestinationActivity target) {
        // Uses the activity window's decor view as the root, so every bound id must be present in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public DestinationActivity_ViewBinding(final DestinationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the onClick method, when the id is missing under the
        // root.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        view7f0800a3 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_layout, "method 'onClick'");
        view7f080198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.company_layout, "method 'onClick'");
        view7f0800f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "method 'onClick'");
        view7f080437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DestinationActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0800a3.setOnClickListener(null);
        view7f0800a3 = null;
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
        view7f0800f3.setOnClickListener(null);
        view7f0800f3 = null;
        view7f080437.setOnClickListener(null);
        view7f080437 = null;
    }
}
