/*
 * Binds IntimityActivity's back arrow both as the headImgLeft field and as the click source for
 * onClick, and undoes both on unbind. castView checks that the found view is an ImageView before
 * assigning it.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class IntimityActivity_ViewBinding implements Unbinder {
    private IntimityActivity target;

    private View headImgLeftView;

    public IntimityActivity_ViewBinding(IntimityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntimityActivity_ViewBinding(final IntimityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
        target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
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
        // Copying target to a local lets the field be cleared first while still nulling the
        // activity's headImgLeft. A second unbind throws.
        IntimityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;

        headImgLeftView.setOnClickListener(null);
        headImgLeftView = null;
    }
}
