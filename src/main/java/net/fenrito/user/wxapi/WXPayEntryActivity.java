/*
 * Forwards the payment response from the WeChat SDK as a broadcast and closes itself. Both
 * onCreate and onNewIntent pass this activity as the handler, so onResp runs for the first intent
 * and for any later one.
 */
package net.fenrito.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a payment: handed on as broadcast "net.utcdc.action.pay" with int "type" =
 * errCode (0 paid, -1 error, -2 cancelled) to the pay and recharge screens.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created without the signature-check flag that the sign-in entry passes.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types send nothing but still finish the screen.
        if (resp instanceof PayResp) {
            // errCode goes out unchanged, so each receiver decides the outcome from it.
            sendBroadcast(new Intent("net.utcdc.action.pay").putExtra("type", resp.errCode));
        }
        finish();
    }
}
