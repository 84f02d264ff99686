/*
 * Rating screen for an order. It loads the order's details to show a name, a score and an avatar,
 * lets the user pick stars on a MyRatingBar, and then posts the star count with the typed remark.
 * orderId comes from the intent's "order_id" extra and is read by both the detail request and the
 * submit request. A successful submit closes the screen. A failed request shows a toast and leaves
 * the screen open, so the user can retry.
 */
package net.fenrito.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.view.MyRatingBar;

public class AppraiseActivity extends BaseFragmentActivity {

    @BindView(R.id.mark_ed)
    EditText markEd;

    private LoginUser user;

    private String orderId = "";

    private RoundedImageView head_icon;
    private TextView nameTv;
    private TextView ratingbar;

    private MyRatingBar rb;
    /**
     * Starts at 5 to match rb.setStar(5), so submitting without touching the bar sends 5. It is a
     * float, so converting it to text gives, for example, "5.0".
     */
    private float starCount = 5;
    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.appraise_user_title);
        nameTv = findViewById(R.id.name_tv);
        ratingbar = findViewById(R.id.ratingbar);
        head_icon = findViewById(R.id.head_iv);
        rb =  findViewById(R.id.ratingbar1);
        rb.setClickable(true);
        rb.setStar(5);
        rb.setStepSize(MyRatingBar.StepSize.Full);
        // The listener keeps starCount in step with the bar. The bar itself is not read again when
        // the user submits.
        rb.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                starCount = RatingCount;
            }
        });
        // The request uses whatever orderId holds at this moment. initData fills it from the
        // intent, so initData must already have run for the right order to load.
        getOrderInfo(orderId);
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        orderId = getIntent().getStringExtra("order_id");
    }
    private void getOrderInfo(String orderId){
        APIInterface.getInstall().getOrderInfo(orderId, new BaseObserver<OrderInfoBean>(this,true) {
            @Override
            protected void onSuccees(OrderInfoBean infoBean) throws Exception {

                // Only a null vehicle number falls back to the driver name. Any non-null value is
                // shown as is, even an empty one.
                if(infoBean.getData().getVehicleNo()==null){
                    nameTv.setText(infoBean.getData().getDriverName());
                }else {
                    nameTv.setText(infoBean.getData().getVehicleNo());
                }
                ratingbar.setText(infoBean.getData().getScore() + "分");

                // Loads the avatar URL into head_icon with a center crop. user_header is shown
                // while loading and again if loading fails. dontAnimate turns off Glide's
                // transition.
                Glide
                        .with(AppraiseActivity.this)
                        .load(infoBean.getData().getGrandet())
                        .centerCrop()
                        .placeholder(R.mipmap.user_header)
                        .dontAnimate()
                        .error(R.mipmap.user_header)
                        .into(head_icon);

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(AppraiseActivity.this, "" + msg);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window's decor view, so it needs the layout already
        // inflated by the time it runs.
        ButterKnife.bind(this);
    }

    /**
     * On success the activity finishes. On failure only a toast is shown, so the typed remark and
     * the stars stay for another try.
     */
    private void UserEvaluate(String uid,String op_id,String score,String conntent){
        APIInterface.getInstall().UserEvaluate(uid, op_id, score, conntent,new BaseObserver<BaseResponse>(this,true) {
            @Override
            protected void onSuccees(BaseResponse infoBean) throws Exception {
                AppraiseActivity.this.finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(AppraiseActivity.this, "" + msg);
            }
        });
    }

    @OnClick({R.id.head_img_left, R.id.bottom_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.bottom_btn:
                // Both numbers become text by concatenation. For example, user id 42 becomes "42"
                // and 4 stars becomes "4.0".
                UserEvaluate(user.getData().getId() + "",orderId, starCount + "", markEd.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appraise;
    }
}
