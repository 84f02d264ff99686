/*
 * Connects FavoriteActivity's onClick to its position and back views through debounced click
 * listeners, and undoes that link in unbind.
 */
package net.fenrito.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    private View view2131231478;
    private View view2131230828;

    public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both views are required, so a layout that lacks either id fails here rather than on the
     * first click.
     */
    public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.position_iv, "method 'onClick'");
        view2131231478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        view2131230828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of running again. After the check, both listeners are
        // removed so the views no longer call into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131231478.setOnClickListener(null);
        view2131231478 = null;
        view2131230828.setOnClickListener(null);
        view2131230828 = null;
    }
}
