/*
 * Shows a coupon list in one of two modes chosen by the type extra. One mode lists the user's own
 * coupons from user_coupon. The other lists the coupons returned by advancePayment for an order,
 * and a tap there sends the coupon's fields back. Each mode sets its adapter before the request,
 * so the list stays empty until onSuccees fills it; a failure only shows a toast.
 */
package net.fenrito.user.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.fenrito.user.R;
import net.fenrito.user.adapter.CoponAdapter;
import net.fenrito.user.adapter.CoponUsableAdapter;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.AdvancePaymentBean;
import net.fenrito.user.model.CouponBean;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 优惠券. Extra "type": "0" lists the user's coupons; "1" lists those usable on "order_id" and a
 * pick goes back with result code 1.
 */
public class CouponActivity extends BaseFragmentActivity {

    private RecyclerView couponList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {
        super.initView();
        couponList = findViewById(R.id.coupon_list);
        couponList.setLayoutManager(new LinearLayoutManager(this));
        // Any type other than "1", including a missing extra, falls to the my-coupons mode.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            setTitle(R.string.select_coupon_title);
            usable(getIntent().getStringExtra("order_id"));
        } else {
            setTitle(R.string.my_coupon_title);
            mine();
        }
    }

    private void mine() {
        final CoponAdapter adapter = new CoponAdapter(this);
        couponList.setAdapter(adapter);
        // The user id comes from the stored login and is made a string by concatenation; a
        // logged-in user is required.
        String uid = SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "";
        APIInterface.getInstall().user_coupon(uid, new BaseObserver<CouponBean>(this, true) {
            @Override
            protected void onSuccees(CouponBean t) throws Exception {
                adapter.setData(t.getData());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(CouponActivity.this, "" + msg);
            }
        });
    }

    private void usable(String orderId) {
        final CoponUsableAdapter adapter = new CoponUsableAdapter(this);
        couponList.setAdapter(adapter);
        APIInterface.getInstall().advancePayment(orderId, new BaseObserver<AdvancePaymentBean>(this, true) {
            @Override
            protected void onSuccees(AdvancePaymentBean t) throws Exception {
                // coupons is final so the click listener indexes the same list the adapter was
                // given.
                final List<AdvancePaymentBean.DataBean.CouponBean> coupons = t.getData().getCoupon();
                adapter.setData(coupons);
                adapter.setOnItemClickListener(new CoponUsableAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        AdvancePaymentBean.DataBean.CouponBean c = coupons.get(position);
                        // Result code 1 carries every coupon field the caller uses to price the
                        // order; the coupon's own id travels as user_coupon_id.
                        setResult(1, new Intent()
                                .putExtra("coupon_Minus_money", c.getMinus_money())
                                .putExtra("coupon_Discount", c.getDiscount())
                                .putExtra("coupon_pay_money", c.getPay_money())
                                .putExtra("coupon_man_money", c.getMan_money())
                                .putExtra("coupon_type", c.getType())
                                .putExtra("user_coupon_id", c.getId())
                                .putExtra("coupon_title", c.getCoupon_name()));
                        finish();
                    }
                });
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(CouponActivity.this, "" + msg);
            }
        });
    }
}
