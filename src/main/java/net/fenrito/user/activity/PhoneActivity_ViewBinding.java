/*
 * Connects a PhoneActivity to its five views and routes taps on three of them to the activity. The
 * constructor finds each required view under the given root, stores it in the activity's field,
 * and gives the back arrow, next button and code button debounced click listeners. The view7f
 * fields keep those three views so unbind can remove their listeners after clearing the activity's
 * fields; calling unbind a second time throws.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class PhoneActivity_ViewBinding implements Unbinder {
    private PhoneActivity target;

    private View view7f080187;
    private View view7f080278;
    private View view7f0803a9;

    public PhoneActivity_ViewBinding(PhoneActivity target) {
        // Using the decor view as root means the ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, with the description text naming
        // the field and method it was meant for.
        view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
        target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
        view7f080187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
        view7f080278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.yzcodeEd = Utils.findRequiredViewAsType(source, R.id.yzcode_ed, "field 'yzcodeEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sub_code, "field 'subCode', method 'onClick', and method 'onViewClicked'");
        target.subCode = Utils.castView(view, R.id.sub_code, "field 'subCode'", TextView.class);
        view7f0803a9 = view;
        // One listener serves both handlers on sub_code: onClick runs first, then onViewClicked,
        // on every tap that gets past the debounce.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
                target.onViewClicked();
            }
        });
        target.phoneEd = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEd'", EditText.class);
    }

    @Override
    public void unbind() {
        PhoneActivity target = this.target;
        // Clearing target before the field resets makes any later unbind call fail here instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.nextBtn = null;
        target.yzcodeEd = null;
        target.subCode = null;
        target.phoneEd = null;

        view7f080187.setOnClickListener(null);
        view7f080187 = null;
        view7f080278.setOnClickListener(null);
        view7f080278 = null;
        view7f0803a9.setOnClickListener(null);
        view7f0803a9 = null;
    }
}
