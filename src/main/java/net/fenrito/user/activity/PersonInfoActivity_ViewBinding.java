/*
 * Connects a PersonInfoActivity to the views of its layout and routes their taps to the activity.
 * The constructor looks up each required view under the given root, stores the ones the activity
 * keeps as fields, and gives six of them a click listener that forwards to target.onClick. The
 * view7f fields hold exactly those six views so unbind can detach their listeners later. unbind
 * must run at most once: it clears the activity's fields and listeners and leaves this object
 * unusable.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.fenrito.user.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    private View view7f080187;
    private View view7f0802d3;
    private View view7f0802db;
    private View view7f08027c;
    private View view7f080198;
    private View view7f0800f3;

    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // With no root given, the window's decor view is used, so every id is searched across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field and method in that error; castView throws if the view found is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onClick'");
        target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
        view7f080187 = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the first one is
        // handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.person_layout, "field 'personLayout' and method 'onClick'");
        target.personLayout = Utils.castView(view, R.id.person_layout, "field 'personLayout'", RelativeLayout.class);
        view7f0802d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five views are only read or written by the activity and have no click handling, so
        // they are stored without being kept in a view7f field.
        target.roundIv = Utils.findRequiredViewAsType(source, R.id.roundIv, "field 'roundIv'", RoundedImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", TextView.class);
        target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onClick'");
        target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
        view7f0802db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout' and method 'onClick'");
        target.nicknameLayout = Utils.castView(view, R.id.nickname_layout, "field 'nicknameLayout'", RelativeLayout.class);
        view7f08027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // home_layout and company_layout get a click listener but no activity field, so they are
        // kept only in view7f080198 and view7f0800f3 for unbind.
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
    }

    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of acting
        // on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImgLeft = null;
        target.personLayout = null;
        target.roundIv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.realNameTv = null;
        target.cardTv = null;
        target.phoneLayout = null;
        target.nicknameLayout = null;

        // Each listener holds the activity through target, so removing it lets the activity be
        // collected even if a view outlives it.
        view7f080187.setOnClickListener(null);
        view7f080187 = null;
        view7f0802d3.setOnClickListener(null);
        view7f0802d3 = null;
        view7f0802db.setOnClickListener(null);
        view7f0802db = null;
        view7f08027c.setOnClickListener(null);
        view7f08027c = null;
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
        view7f0800f3.setOnClickListener(null);
        view7f0800f3 = null;
    }
}
