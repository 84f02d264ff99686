/*
 * Finds CallCarActivity's views under a root view, writes fifty-three of them into the activity's
 * fields, and gives seventeen a debouncing listener that passes the clicked view to
 * target.onClick(View), where the id decides the action. All lookups and class checks happen in
 * the constructor. A layout that lacks any id, or holds a view of another class, therefore fails
 * at bind time with an IllegalStateException rather than later. unbind undoes both halves once: it
 * nulls the fields, then clears the listeners and this binding's own references.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.fenrito.user.R;

/**
 * Binds CallCarActivity's order-state views (waiting, driver on the way, trip over, cancelled) and
 * sends clicks on seventeen of them to target.onClick(View).
 */
public class CallCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; kept until unbind, which uses its null value to reject a second
   * call.
   */
  private CallCarActivity target;

  /**
   * There are seventeen View fields, one per clicked view, kept so unbind can remove each
   * listener. cancel_tv, order_cancel1, go_pay and go_pay1 have no field in the activity, so these
   * fields are the only references to them.
   */
  private View cancelTvView;

  private View backIvView;

  private View orderCancel1View;

  private View positionIvView;

  private View safeIvView;

  private View llBjTextView;

  private View llDriverTextView;

  private View llMsgLayoutView;

  private View llOrderCancelView;

  private View concastTvView;

  private View goPayView;

  private View go_pay_cancelView;

  private View goPay1View;

  private View llDriverText1View;

  private View llBjText1View;

  private View llOrderCancel1View;

  private View llMsgLayout1View;

  @UiThread
  public CallCarActivity_ViewBinding(CallCarActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that holds these ids, not only the activity's window; the
   * one-argument constructor just supplies the decor view.
   */
  @UiThread
  public CallCarActivity_ViewBinding(final CallCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the class check in one call, for views that are
    // stored but get no listener here.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.overName = Utils.findRequiredViewAsType(source, R.id.over_name, "field 'overName'", TextView.class);
    target.overType = Utils.findRequiredViewAsType(source, R.id.over_type, "field 'overType'", TextView.class);
    // over_ratingbar is cast to TextView, so the layout must hold a TextView or subclass there;
    // the same holds for over_ratingbar1 and over_ratingbar1_cancel below.
    target.overRatingbar = Utils.findRequiredViewAsType(source, R.id.over_ratingbar, "field 'overRatingbar'", TextView.class);
    // Ids with a _cancel suffix, like money_tv1_cancel, are views separate from the ids without
    // it, and each must exist in the layout.
    target.money_tv1_cancel = Utils.findRequiredViewAsType(source, R.id.money_tv1_cancel, "field 'money_tv1_cancel'", TextView.class);
    // back_iv is both a field and a click source, so it is fetched once with findRequiredView and
    // then cast, and the same View goes to the field, to backIvView and to the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The anonymous listener captures target, which is why unbind must clear listeners as well as
    // null the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From name_tv through over_type1_cancel the views are TextViews looked up without listeners.
    // If any of them is missing, the constructor stops there and never returns, so no unbind is
    // possible for this binding.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    // Ids ending in 1 are distinct views from those without it, for example over_name1 and
    // over_name, and both are required.
    target.overName1 = Utils.findRequiredViewAsType(source, R.id.over_name1, "field 'overName1'", TextView.class);
    target.overType1 = Utils.findRequiredViewAsType(source, R.id.over_type1, "field 'overType1'", TextView.class);
    target.overRatingbar1 = Utils.findRequiredViewAsType(source, R.id.over_ratingbar1, "field 'overRatingbar1'", TextView.class);
    target.bjText = Utils.findRequiredViewAsType(source, R.id.bj_text, "field 'bjText'", TextView.class);
    target.driverText = Utils.findRequiredViewAsType(source, R.id.driver_text, "field 'driverText'", TextView.class);
    target.feetimeTv = Utils.findRequiredViewAsType(source, R.id.feetime_tv, "field 'feetimeTv'", TextView.class);
    target.text_daijia = Utils.findRequiredViewAsType(source, R.id.text_daijia, "field 'text_daijia'", TextView.class);
    target.text_daijia2 = Utils.findRequiredViewAsType(source, R.id.text_daijia2, "field 'text_daijia2'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_score = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'text_score'", TextView.class);
    target.text_title_cancel = Utils.findRequiredViewAsType(source, R.id.text_title_cancel, "field 'text_title_cancel'", TextView.class);
    target.over_name1_cancel = Utils.findRequiredViewAsType(source, R.id.over_name1_cancel, "field 'over_name1_cancel'", TextView.class);
    target.over_ratingbar1_cancel = Utils.findRequiredViewAsType(source, R.id.over_ratingbar1_cancel, "field 'over_ratingbar1_cancel'", TextView.class);
    target.over_type1_cancel = Utils.findRequiredViewAsType(source, R.id.over_type1_cancel, "field 'over_type1_cancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.concast_tv, "field 'concastTv' and method 'onClick'");
    target.concastTv = Utils.castView(view, R.id.concast_tv, "field 'concastTv'", TextView.class);
    concastTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_cancel, order_top and over_top are plain TextView fields; order_cancel is a different
    // id from the clickable ll_order_cancel and order_cancel1.
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", TextView.class);
    target.orderTop = Utils.findRequiredViewAsType(source, R.id.order_top, "field 'orderTop'", TextView.class);
    target.overTop = Utils.findRequiredViewAsType(source, R.id.over_top, "field 'overTop'", TextView.class);
    target.numIv = Utils.findRequiredViewAsType(source, R.id.num_iv, "field 'numIv'", ImageView.class);
    // Clickable rows such as ll_msg_layout are cast to RelativeLayout, so changing the layout to
    // another container type fails here.
    view = Utils.findRequiredView(source, R.id.ll_msg_layout, "field 'llMsgLayout' and method 'onClick'");
    target.llMsgLayout = Utils.castView(view, R.id.ll_msg_layout, "field 'llMsgLayout'", RelativeLayout.class);
    llMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The msg_text field lets the activity reach the text, while the listener sits on the
    // ll_msg_layout row around it.
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgText'", TextView.class);
    target.driverText1 = Utils.findRequiredViewAsType(source, R.id.driver_text1, "field 'driverText1'", TextView.class);
    target.feetime_tv1 = Utils.findRequiredViewAsType(source, R.id.feetime_tv1, "field 'feetime_tv1'", TextView.class);
    target.orderTop1 = Utils.findRequiredViewAsType(source, R.id.order_top1, "field 'orderTop1'", TextView.class);
    // ll_order_cancel1 is a different id from order_cancel1, which is bound further down; both
    // call onClick, so onClick must tell them apart by getId().
    view = Utils.findRequiredView(source, R.id.ll_order_cancel1, "field 'llOrderCancel1' and method 'onClick'");
    target.llOrderCancel1 = Utils.castView(view, R.id.ll_order_cancel1, "field 'llOrderCancel1'", RelativeLayout.class);
    llOrderCancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_pay_cancel and the later go_pay and go_pay1 are three separate click ids that share
    // onClick.
    view = Utils.findRequiredView(source, R.id.go_pay_cancel, "field 'go_pay_cancel' and method 'onClick'");
    target.go_pay_cancel = Utils.castView(view, R.id.go_pay_cancel, "field 'go_pay_cancel'", TextView.class);
    go_pay_cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.overDetailTv = Utils.findRequiredViewAsType(source, R.id.over_detail_tv, "field 'overDetailTv'", TextView.class);
    // bottom_linear1 and, further down, over_layout_cancel are LinearLayout containers with no
    // listener.
    target.bottom_linear1 = Utils.findRequiredViewAsType(source, R.id.bottom_linear1, "field 'bottom_linear1'", LinearLayout.class);
    target.overTop1 = Utils.findRequiredViewAsType(source, R.id.over_top1, "field 'overTop1'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tv_detail1 = Utils.findRequiredViewAsType(source, R.id.tv_detail1, "field 'tv_detail1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_layout1, "field 'llMsgLayout1' and method 'onClick'");
    target.llMsgLayout1 = Utils.castView(view, R.id.ll_msg_layout1, "field 'llMsgLayout1'", RelativeLayout.class);
    llMsgLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_detail1_cancel = Utils.findRequiredViewAsType(source, R.id.tv_detail1_cancel, "field 'tv_detail1_cancel'", TextView.class);
    target.over_layout_cancel = Utils.findRequiredViewAsType(source, R.id.over_layout_cancel, "field 'over_layout_cancel'", LinearLayout.class);
    // safe_iv and position_iv are both stored and clickable, so the activity gets a field for each
    // as well as their taps.
    view = Utils.findRequiredView(source, R.id.safe_iv, "field 'safeIv' and method 'onClick'");
    target.safeIv = Utils.castView(view, R.id.safe_iv, "field 'safeIv'", ImageView.class);
    safeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.position_iv, "field 'positionIv' and method 'onClick'");
    target.positionIv = Utils.castView(view, R.id.position_iv, "field 'positionIv'", ImageView.class);
    positionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each ll_ row from here to ll_driver_text1 is stored and given a listener; onClick receives
    // the row itself, not the child that was touched.
    view = Utils.findRequiredView(source, R.id.ll_bj_text, "field 'llBjText' and method 'onClick'");
    target.llBjText = Utils.castView(view, R.id.ll_bj_text, "field 'llBjText'", RelativeLayout.class);
    llBjTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_cancel, "field 'llOrderCancel' and method 'onClick'");
    target.llOrderCancel = Utils.castView(view, R.id.ll_order_cancel, "field 'llOrderCancel'", RelativeLayout.class);
    llOrderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver_text, "field 'llDriverText' and method 'onClick'");
    target.llDriverText = Utils.castView(view, R.id.ll_driver_text, "field 'llDriverText'", RelativeLayout.class);
    llDriverTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bj_text1, "field 'llBjText1' and method 'onClick'");
    target.llBjText1 = Utils.castView(view, R.id.ll_bj_text1, "field 'llBjText1'", RelativeLayout.class);
    llBjText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver_text1, "field 'llDriverText1' and method 'onClick'");
    target.llDriverText1 = Utils.castView(view, R.id.ll_driver_text1, "field 'llDriverText1'", RelativeLayout.class);
    llDriverText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_going = Utils.findRequiredViewAsType(source, R.id.text_going, "field 'text_going'", TextView.class);
    // mhead_iv must be a RoundedImageView from the makeramen library, a stricter check than
    // ImageView.
    target.mhead_iv = Utils.findRequiredViewAsType(source, R.id.mhead_iv, "field 'mhead_iv'", RoundedImageView.class);
    // From here the views get listeners but no activity field, so the binding's View fields are
    // the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel1, "method 'onClick'");
    orderCancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity gets no field for go_pay or go_pay1 from this binding; it only meets them as
    // the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.go_pay, "method 'onClick'");
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_pay1 is the last lookup; if it is missing, listeners are already set on the earlier
    // views, but the binding is never returned.
    view = Utils.findRequiredView(source, R.id.go_pay1, "method 'onClick'");
    goPay1View = view;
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
    CallCarActivity target = this.target;
    // Throws on a second call; this.target is cleared next so that this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifty-three activity fields, so activity code that reads them after unbind gets
    // null.
    target.moneyTv = null;
    target.overName = null;
    target.overType = null;
    target.overRatingbar = null;
    target.money_tv1_cancel = null;
    target.backIv = null;
    target.nameTv = null;
    target.cardTv = null;
    target.typeTv = null;
    target.levelTv = null;
    target.overName1 = null;
    target.overType1 = null;
    target.overRatingbar1 = null;
    target.bjText = null;
    target.driverText = null;
    target.feetimeTv = null;
    target.text_daijia = null;
    target.text_daijia2 = null;
    target.text_name = null;
    target.text_score = null;
    target.text_title_cancel = null;
    target.over_name1_cancel = null;
    target.over_ratingbar1_cancel = null;
    target.over_type1_cancel = null;
    target.concastTv = null;
    target.orderCancel = null;
    target.orderTop = null;
    target.overTop = null;
    target.numIv = null;
    target.llMsgLayout = null;
    target.msgText = null;
    target.driverText1 = null;
    target.feetime_tv1 = null;
    target.orderTop1 = null;
    target.llOrderCancel1 = null;
    target.go_pay_cancel = null;
    target.overDetailTv = null;
    target.bottom_linear1 = null;
    target.overTop1 = null;
    target.tvDetail = null;
    target.tv_detail1 = null;
    target.llMsgLayout1 = null;
    target.tv_detail1_cancel = null;
    target.over_layout_cancel = null;
    target.safeIv = null;
    target.positionIv = null;
    target.llBjText = null;
    target.llOrderCancel = null;
    target.llDriverText = null;
    target.llBjText1 = null;
    target.llDriverText1 = null;
    target.text_going = null;
    target.mhead_iv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that reach the activity.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    orderCancel1View.setOnClickListener(null);
    orderCancel1View = null;
    positionIvView.setOnClickListener(null);
    positionIvView = null;
    safeIvView.setOnClickListener(null);
    safeIvView = null;
    llBjTextView.setOnClickListener(null);
    llBjTextView = null;
    llDriverTextView.setOnClickListener(null);
    llDriverTextView = null;
    llMsgLayoutView.setOnClickListener(null);
    llMsgLayoutView = null;
    llOrderCancelView.setOnClickListener(null);
    llOrderCancelView = null;
    concastTvView.setOnClickListener(null);
    concastTvView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    go_pay_cancelView.setOnClickListener(null);
    go_pay_cancelView = null;
    goPay1View.setOnClickListener(null);
    goPay1View = null;
    llDriverText1View.setOnClickListener(null);
    llDriverText1View = null;
    llBjText1View.setOnClickListener(null);
    llBjText1View = null;
    llOrderCancel1View.setOnClickListener(null);
    llOrderCancel1View = null;
    llMsgLayout1View.setOnClickListener(null);
    llMsgLayout1View = null;
  }
}
