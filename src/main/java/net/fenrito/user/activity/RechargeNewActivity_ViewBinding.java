/*
 * Connects the recharge screen's layout to RechargeNewActivity. It looks up each annotated view by
 * id, assigns it to the matching field, and gives each clickable view a click listener that
 * forwards to onViewClicked. Each clickable view is also kept in its own field so that unbind can
 * detach the listener later. The three secondary amount labels are bound without listeners. unbind
 * clears every field and listener, and may run only once.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrito.user.R;

public class RechargeNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; nulled by unbind, which is how a second unbind is
   * detected.
   */
  private RechargeNewActivity target;

  /**
   * This field and the ten after it each hold one clickable view, kept only so unbind can remove
   * that view's listener.
   */
  private View view7f080187;

  private View view7f08040c;

  private View view7f0803e1;

  private View view7f080186;

  private View view7f0803d6;

  private View view7f0801fc;

  private View view7f0803eb;

  private View view7f080203;

  private View view7f0803ed;

  private View view7f080204;

  private View view7f08008b;

  /**
   * Without an explicit root, views are searched under the activity window's decor view, so the
   * content layout must already be set.
   */
  public RechargeNewActivity_ViewBinding(RechargeNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses the description text in its failure message when the id is missing from the
   * layout, so binding stops at the first absent view.
   */
  public RechargeNewActivity_ViewBinding(final RechargeNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_img_left, "field 'headImgLeft' and method 'onViewClicked'");
    target.headImgLeft = Utils.castView(view, R.id.head_img_left, "field 'headImgLeft'", ImageView.class);
    view7f080187 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked. It
    // passes the clicked view, whose id selects the branch in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, right text and header are wired the same way even though onViewClicked ignores them.
    view = Utils.findRequiredView(source, R.id.title_content, "field 'titleContent' and method 'onViewClicked'");
    target.titleContent = Utils.castView(view, R.id.title_content, "field 'titleContent'", TextView.class);
    view7f08040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
    view7f0803e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", LinearLayout.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two views of each amount option, the label and its surrounding layout, both forward to
    // onViewClicked, where they share one case.
    view = Utils.findRequiredView(source, R.id.text_erbai, "field 'textErbai' and method 'onViewClicked'");
    target.textErbai = Utils.castView(view, R.id.text_erbai, "field 'textErbai'", TextView.class);
    view7f0803d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_erbai, "field 'layoutErbai' and method 'onViewClicked'");
    target.layoutErbai = Utils.castView(view, R.id.layout_erbai, "field 'layoutErbai'", LinearLayout.class);
    view7f0801fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_wubai, "field 'textWubai' and method 'onViewClicked'");
    target.textWubai = Utils.castView(view, R.id.text_wubai, "field 'textWubai'", TextView.class);
    view7f0803eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wubai, "field 'layoutWubai' and method 'onViewClicked'");
    target.layoutWubai = Utils.castView(view, R.id.layout_wubai, "field 'layoutWubai'", LinearLayout.class);
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_yiqian, "field 'textYiqian' and method 'onViewClicked'");
    target.textYiqian = Utils.castView(view, R.id.text_yiqian, "field 'textYiqian'", TextView.class);
    view7f0803ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yiqian, "field 'layoutYiqian' and method 'onViewClicked'");
    target.layoutYiqian = Utils.castView(view, R.id.layout_yiqian, "field 'layoutYiqian'", LinearLayout.class);
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recharge button uses the same forwarding; in the activity it opens the payment dialog.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three labels appear in no click list, so they are only looked up and cast, with no
    // listener.
    target.textErbai1 = Utils.findRequiredViewAsType(source, R.id.text_erbai1, "field 'textErbai1'", TextView.class);
    target.textWubai1 = Utils.findRequiredViewAsType(source, R.id.text_wubai1, "field 'textWubai1'", TextView.class);
    target.textYiqian1 = Utils.findRequiredViewAsType(source, R.id.text_yiqian1, "field 'textYiqian1'", TextView.class);
  }

  /**
   * Called once when the bindings are released; a second call fails because target is already
   * null.
   */
  @Override
  public void unbind() {
    RechargeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    // Dropping the field references stops the activity from holding views after release.
    target.headImgLeft = null;
    target.titleContent = null;
    target.textRight = null;
    target.head = null;
    target.textErbai = null;
    target.layoutErbai = null;
    target.textWubai = null;
    target.layoutWubai = null;
    target.textYiqian = null;
    target.layoutYiqian = null;
    target.btnRecharge = null;
    target.textErbai1 = null;
    target.textWubai1 = null;
    target.textYiqian1 = null;

    // Listeners are removed so the views no longer reference the activity through their anonymous
    // callbacks.
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f08040c.setOnClickListener(null);
    view7f08040c = null;
    view7f0803e1.setOnClickListener(null);
    view7f0803e1 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f0803d6.setOnClickListener(null);
    view7f0803d6 = null;
    view7f0801fc.setOnClickListener(null);
    view7f0801fc = null;
    view7f0803eb.setOnClickListener(null);
    view7f0803eb = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f0803ed.setOnClickListener(null);
    view7f0803ed = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
  }
}
