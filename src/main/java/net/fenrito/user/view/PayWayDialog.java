package net.fenrito.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.fenrito.user.R;

/**
 * Bottom sheet that shows the amount and lets the user pick WeChat or Alipay. The choice is kept
 * in the static payWay (0 WeChat, 1 Alipay), which the recharge screens read after the confirm
 * click reaches their listener.
 */
public class PayWayDialog extends Dialog {

    public static int payWay = 0;

    private final TextView numTv;

    public PayWayDialog(Context context, int themeResId, View.OnClickListener confirmListener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pay_way);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        numTv = findViewById(R.id.pay_num_tv);
        payWay = 0;
        RadioGroup group = findViewById(R.id.pay_way_group);
        group.check(R.id.pay_wx_rb);
        group.setOnCheckedChangeListener((g, checkedId) -> payWay = checkedId == R.id.pay_wx_rb ? 0 : 1);
        findViewById(R.id.pay_confirm_tv).setOnClickListener(confirmListener);
        findViewById(R.id.pay_close_iv).setOnClickListener(v -> dismiss());
    }

    public void setRechargeNum(String num) {
        numTv.setText(num);
    }
}
