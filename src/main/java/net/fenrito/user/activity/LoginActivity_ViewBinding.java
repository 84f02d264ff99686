/*
 * Connects the login screen's views to the fields of LoginActivity and sends taps on eight views
 * to its single onClick method, using ButterKnife's debouncing click listener. The constructor
 * looks up each id under the source view and fills the matching target field. For each clickable
 * view it keeps a reference so that unbind can later remove the listener. Construct it once after
 * the layout is in place, and call unbind once; a second call throws.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these eight fields holds a view that received a click listener, so that unbind can
   * clear it. Two of them, getcodeIvView and xyTvView, have no matching field on the target.
   */
  private View okBtnView;

  private View passLoginTvView;

  private View codeLoginTvView;

  private View forgetTextView;

  private View zfbIvView;

  private View wxIvView;

  private View getcodeIvView;

  private View xyTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the window's
    // hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws if
    // the view has the wrong type. The quoted description only appears in that error message.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", TextView.class);
    okBtnView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view sends its taps to the same target.onClick, which must tell them apart
        // by view id.
        target.onClick(p0);
      }
    });
    // Both layouts are only assigned to fields and get no click listener.
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'passLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pass_login_tv, "field 'passLoginTv' and method 'onClick'");
    target.passLoginTv = Utils.castView(view, R.id.pass_login_tv, "field 'passLoginTv'", TextView.class);
    passLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_tv, "field 'codeLoginTv' and method 'onClick'");
    target.codeLoginTv = Utils.castView(view, R.id.code_login_tv, "field 'codeLoginTv'", TextView.class);
    codeLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_text, "field 'forgetText' and method 'onClick'");
    target.forgetText = Utils.castView(view, R.id.forget_text, "field 'forgetText'", TextView.class);
    forgetTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_iv, "field 'zfbIv' and method 'onClick'");
    target.zfbIv = Utils.castView(view, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    zfbIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_iv, "field 'wxIv' and method 'onClick'");
    target.wxIv = Utils.castView(view, R.id.wx_iv, "field 'wxIv'", ImageView.class);
    wxIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs and the checkbox are only assigned to fields, with no listener.
    target.passEd = Utils.findRequiredViewAsType(source, R.id.pass_ed, "field 'passEd'", EditText.class);
    target.checkBo = Utils.findRequiredViewAsType(source, R.id.check_bo, "field 'checkBo'", CheckBox.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    // This view and xy_tv are bound only for clicks, so the target has no field that refers to
    // them.
    view = Utils.findRequiredView(source, R.id.getcode_iv, "method 'onClick'");
    getcodeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_tv, "method 'onClick'");
    xyTvView = view;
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
    LoginActivity target = this.target;
    // Rejects a second unbind, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops referring to the views; any code that reads
    // them afterwards gets null.
    target.okBtn = null;
    target.codeLayout = null;
    target.passLayout = null;
    target.passLoginTv = null;
    target.codeLoginTv = null;
    target.forgetText = null;
    target.zfbIv = null;
    target.wxIv = null;
    target.passEd = null;
    target.checkBo = null;
    target.codeEd = null;

    // Each anonymous listener captures the target, so removing it stops the view from keeping the
    // activity alive.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    passLoginTvView.setOnClickListener(null);
    passLoginTvView = null;
    codeLoginTvView.setOnClickListener(null);
    codeLoginTvView = null;
    forgetTextView.setOnClickListener(null);
    forgetTextView = null;
    zfbIvView.setOnClickListener(null);
    zfbIvView = null;
    wxIvView.setOnClickListener(null);
    wxIvView = null;
    getcodeIvView.setOnClickListener(null);
    getcodeIvView = null;
    xyTvView.setOnClickListener(null);
    xyTvView = null;
  }
}
