/*
 * Looks up MainActivity's views under a root view, stores six of them in the activity's fields,
 * and gives ten a debouncing click listener that passes the clicked view to target.onClick(View),
 * so that one method tells the views apart by id. The constructor does every lookup at once and
 * throws if an id is missing or a view has the wrong class. unbind reverses both halves: it nulls
 * the activity's fields, then removes every listener. It may run only once per binding, and only
 * after the constructor has returned.
 */
package net.fenrito.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's top-bar and drawer views to its fields and sends clicks on ten of them to
 * target.onClick(View).
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind; that null is how unbind detects a
   * second call.
   */
  private MainActivity target;

  /**
   * Each of the ten View fields keeps a clicked view so unbind can remove its listener; for
   * city_linear, head_iv, nick_tv, phone_tv and tj_tv it is the only reference, since MainActivity
   * gets no field for them.
   */
  private View cityLinearView;

  private View headIvView;

  private View nickTvView;

  private View phoneTvView;

  private View personEditView;

  private View msgIvView;

  private View safecenterTvView;

  private View scanIvView;

  private View tjTvView;

  private View userHeadView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if person_edit
    // is absent, so a layout change shows up here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.person_edit, "field 'personEdit' and method 'onClick'");
    // castView checks the class, so person_edit must be an ImageView or a subclass; the same view
    // then serves as field, personEditView and click source.
    target.personEdit = Utils.castView(view, R.id.person_edit, "field 'personEdit'", ImageView.class);
    personEditView = view;
    // The listener forwards the clicked view itself, so onClick(View) must switch on getId(); the
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // num_iv is only stored and gets no listener, so unbind nulls the field but has no listener to
    // remove.
    target.numIv = Utils.findRequiredViewAsType(source, R.id.num_iv, "field 'numIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msg_iv, "field 'msgIv' and method 'onClick'");
    target.msgIv = Utils.castView(view, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = Utils.castView(view, R.id.scan_iv, "field 'scanIv'", ImageView.class);
    scanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safecenter_tv, "field 'safecenterTv' and method 'onClick'");
    target.safecenterTv = Utils.castView(view, R.id.safecenter_tv, "field 'safecenterTv'", TextView.class);
    safecenterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onClick'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", ImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.city_linear, "method 'onClick'");
    cityLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_iv, "method 'onClick'");
    headIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_tv, "method 'onClick'");
    nickTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "method 'onClick'");
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tj_tv, "method 'onClick'");
    tjTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first one already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the six bound views.
    target.personEdit = null;
    target.numIv = null;
    target.msgIv = null;
    target.scanIv = null;
    target.safecenterTv = null;
    target.userHead = null;

    // Removing the listeners also drops their hold on target, since each anonymous listener
    // captured it.
    cityLinearView.setOnClickListener(null);
    cityLinearView = null;
    headIvView.setOnClickListener(null);
    headIvView = null;
    nickTvView.setOnClickListener(null);
    nickTvView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    personEditView.setOnClickListener(null);
    personEditView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    safecenterTvView.setOnClickListener(null);
    safecenterTvView = null;
    scanIvView.setOnClickListener(null);
    scanIvView = null;
    tjTvView.setOnClickListener(null);
    tjTvView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
  }
}
