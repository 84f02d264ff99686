/*
 * Lets the user type a reason and cancel an order, then closes the screen depending on the order's
 * new status. initData reads the order id and conducteur_id from the launching intent. The submit
 * button sends that id and the typed reason to cancelOrder. On success, cancelOrder refetches the
 * order through getOrderInfo, whose returned status decides which app-wide broadcasts are sent. A
 * failure in either request shows the same reusable error dialog.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CancelModel;
import net.fenrito.user.model.OrderInfoBean;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;

public class CancelOrderActivity extends BaseFragmentActivity {
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.wait_btn)
    TextView waitBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.casue_ed)
    EditText casueEd;
    private NormalDialog dialog;
    /**
     * Both ids start empty but are replaced in initData; getStringExtra yields null if the
     * launching intent lacks the extra.
     */
    private String order_id = "";
    private String conducteur_id = "";

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.cancel_title);
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        order_id = intent.getStringExtra("id");
        conducteur_id = intent.getStringExtra("conducteur_id");
    }

    /**
     * The parameter shadows the field; the broadcast for status 10 uses this parameter, while
     * conducteur_id comes from the field.
     */
    private void getOrderInfo(final String order_id) {
        APIInterface.getInstall().getOrderInfo(order_id, new BaseObserver<OrderInfoBean>(this, true) {
            @Override
            protected void onSuccees(final OrderInfoBean bean) throws Exception {
                // Status 5 and status 10 both send the same two broadcasts; status 10 also sends a
                // third one that carries the order id. Any other status sends nothing and leaves
                // this screen open.
                if (bean.getData().getStatus() == 5) {
                    Intent intent = new Intent("net.utcdc.action");
                    intent.putExtra("state", 9998);
                    intent.putExtra("content", conducteur_id);
                    sendBroadcast(intent);

                    Intent intent3 = new Intent("net.utcdc.mainAction");
                    intent3.putExtra("type", 3);
                    sendBroadcast(intent3);
                    UAActivityManager.popClass(CallCarActivity.class);
                    CancelOrderActivity.this.finish();

                } else if (bean.getData().getStatus() == 10) {
                    Intent intent = new Intent("net.utcdc.action");
                    intent.putExtra("state", 9998);
                    intent.putExtra("content", conducteur_id);
                    sendBroadcast(intent);

                    Intent intent3 = new Intent("net.utcdc.mainAction");
                    intent3.putExtra("type", 3);
                    sendBroadcast(intent3);

                    Intent intent4 = new Intent("net.utcdc.orderAction");
                    intent4.putExtra("type", 10003);
                    intent4.putExtra("content", order_id);
                    sendBroadcast(intent4);
                    finish();
                }
            }

            @Override
            protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                showError("" + message);
            }
        });
    }

    private void cancelOrder(String order_id, String order_cause) {
        APIInterface.getInstall().cancelOrder(order_id, order_cause, new BaseObserver<CancelModel>(this, true) {

            @Override
            protected void onSuccees(final CancelModel model) throws Exception {
                // Passes the field rather than the parameter; both hold the same id because submit
                // always calls cancelOrder with the field.
                getOrderInfo(CancelOrderActivity.this.order_id);
            }

            @Override
            protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                showError("" + message);
            }
        });
    }

    /**
     * The dialog is built once and reused, so later errors only swap its text; its single button
     * just dismisses it.
     */
    private void showError(String content) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                }
            });
            dialog.setContentImg(R.mipmap.dialog_logo_error);
            dialog.setPositText("确认");
        }
        dialog.setContent(content);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any click reaches onClick, since onClick reads casueEd.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cancel_activity;
    }

    @Override
    @OnClick({R.id.head_img_left, R.id.wait_btn, R.id.submit_btn})
    public void onClick(View view) {
        // The back arrow and the wait button both just close the screen without contacting the
        // server.
        switch (view.getId()) {
            case R.id.head_img_left:
                this.finish();
                break;
            case R.id.wait_btn:
                finish();
                break;
            case R.id.submit_btn:
                // Only an exactly empty text is rejected; text made only of spaces passes and is
                // sent as the reason.
                if (casueEd.getText().toString().equals("")) {
                    UAToast.showToast(CancelOrderActivity.this, "请填写取消原因");
                    return;
                } else {
                    cancelOrder(order_id, casueEd.getText().toString());
                }
                break;
        }
    }
}
