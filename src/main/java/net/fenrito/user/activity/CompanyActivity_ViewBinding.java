/*
 * Fills eight view fields of CompanyActivity by id and type, and routes clicks on the two header
 * images to its onClick through debouncing listeners. unbind nulls those fields and detaches the
 * listeners. The constructor throws if a view is missing or of the wrong type.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  private View headImgLeftView;

  private View headImgRightView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run before binding.
   */
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the view's class. A layout holding something other than a TextView under
    // company_tv fails here rather than at a later cast.
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.xeTv = Utils.findRequiredViewAsType(source, R.id.xe_tv, "field 'xeTv'", TextView.class);
    target.syTv = Utils.findRequiredViewAsType(source, R.id.sy_tv, "field 'syTv'", TextView.class);
    target.yuan_tv = Utils.findRequiredViewAsType(source, R.id.yuan_tv, "field 'yuan_tv'", TextView.class);
    target.witchout_data = Utils.findRequiredViewAsType(source, R.id.witchout_data, "field 'witchout_data'", LinearLayout.class);
    target.layout_qyye = Utils.findRequiredViewAsType(source, R.id.layout_qyye, "field 'layout_qyye'", LinearLayout.class);
    target.qy_tv = Utils.findRequiredViewAsType(source, R.id.qy_tv, "field 'qy_tv'", TextView.class);
    target.qyyuan_tv = Utils.findRequiredViewAsType(source, R.id.qyyuan_tv, "field 'qyyuan_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_img_left, "method 'onClick'");
    headImgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_img_right, "method 'onClick'");
    headImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and a second call
    // throws.
    CompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTv = null;
    target.xeTv = null;
    target.syTv = null;
    target.yuan_tv = null;
    target.witchout_data = null;
    target.layout_qyye = null;
    target.qy_tv = null;
    target.qyyuan_tv = null;

    // Detaching the listeners stops clicks from reaching the activity once it is unbound.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    headImgRightView.setOnClickListener(null);
    headImgRightView = null;
  }
}
