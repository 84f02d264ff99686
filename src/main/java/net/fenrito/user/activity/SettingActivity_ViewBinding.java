/*
 * Connects SettingActivity's layout to its fields and click handler, and later disconnects them.
 * The constructor looks up each required view by id and casts it into the matching activity field.
 * It gives each clickable row a debouncing listener that forwards to SettingActivity.onClick,
 * where the switch on view id picks the action. The clickable views are also kept here so unbind
 * can detach their listeners. unbind must come after construction and may run only once.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it and uses the null value to detect a second call.
   */
  private SettingActivity target;

  private View ourLayoutView;
  private View personLayoutView;
  private View xyLayoutView;
  private View safeLayoutView;
  private View outLayoutView;
  private View suggestLayoutView;
  private View kfLayoutView;
  /**
   * Kept only so unbind can detach its listener. The activity has no field for this row, nor for
   * update_layout below.
   */
  private View cacheLayoutView;
  private View updateLayoutView;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must
   * already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the id is
    // absent. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.our_layout, "field 'ourLayout' and method 'onClick'");
    target.ourLayout = Utils.castView(view, R.id.our_layout, "field 'ourLayout'", RelativeLayout.class);
    ourLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after a handled click. This keeps rapid repeat taps from running the same action
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_layout, "field 'personLayout' and method 'onClick'");
    target.personLayout = Utils.castView(view, R.id.person_layout, "field 'personLayout'", RelativeLayout.class);
    personLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image is only bound to a field; no click listener is attached to it here.
    target.headImgLeft = Utils.findRequiredViewAsType(source, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xy_layout, "field 'xyLayout' and method 'onClick'");
    target.xyLayout = Utils.castView(view, R.id.xy_layout, "field 'xyLayout'", RelativeLayout.class);
    xyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_layout, "field 'safeLayout' and method 'onClick'");
    target.safeLayout = Utils.castView(view, R.id.safe_layout, "field 'safeLayout'", RelativeLayout.class);
    safeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_layout, "field 'outLayout' and method 'onClick'");
    target.outLayout = Utils.castView(view, R.id.out_layout, "field 'outLayout'", RelativeLayout.class);
    outLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_layout, "field 'suggestLayout' and method 'onClick'");
    target.suggestLayout = Utils.castView(view, R.id.suggest_layout, "field 'suggestLayout'", RelativeLayout.class);
    suggestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_layout, "field 'kfLayout' and method 'onClick'");
    target.kfLayout = Utils.castView(view, R.id.kf_layout, "field 'kfLayout'", RelativeLayout.class);
    kfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener only: the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.cache_layout, "method 'onClick'");
    cacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, "method 'onClick'");
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped first, then listeners are detached, so the bound views no
    // longer reach the activity through their listeners.
    target.ourLayout = null;
    target.personLayout = null;
    target.headImgLeft = null;
    target.xyLayout = null;
    target.safeLayout = null;
    target.outLayout = null;
    target.suggestLayout = null;
    target.kfLayout = null;

    ourLayoutView.setOnClickListener(null);
    ourLayoutView = null;
    personLayoutView.setOnClickListener(null);
    personLayoutView = null;
    xyLayoutView.setOnClickListener(null);
    xyLayoutView = null;
    safeLayoutView.setOnClickListener(null);
    safeLayoutView = null;
    outLayoutView.setOnClickListener(null);
    outLayoutView = null;
    suggestLayoutView.setOnClickListener(null);
    suggestLayoutView = null;
    kfLayoutView.setOnClickListener(null);
    kfLayoutView = null;
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
  }
}
