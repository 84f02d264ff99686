// Stand-in for the WeChat OpenSDK's WXAPIFactory: no WeChat here, so every sign-in and payment is answered "cancelled".
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * sendReq answers (errCode -2) by starting the app's own <package>.wxapi.WXEntryActivity / WXPayEntryActivity;
 * handleIntent reads it back.
 */
public class WXAPIFactory {
    /** The errCode every request is answered with; only tests may set another (e.g. ERR_OK). */
    public static int answerErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private static final String ERR_CODE = "_wxapi_errcode";
    private static final String AUTH_STATE = "_wxapi_sendauth_state";
    private static final String AUTH_CODE = "_wxapi_sendauth_code";
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored; the real SDK uses it to check WeChat's app signature.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true without registering anything, unlike the real SDK, which registers
                // the app id with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // The real SDK hands the request to WeChat; here the app's own entry activity gets
                // the set answer directly.
                Intent intent = new Intent().putExtra(ERR_CODE, answerErrCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (req instanceof SendAuth.Req) {
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                            .putExtra(AUTH_STATE, ((SendAuth.Req) req).state);
                    if (answerErrCode == BaseResp.ErrCode.ERR_OK) {
                        intent.putExtra(AUTH_CODE, UUID.randomUUID().toString());
                    }
                } else if (req instanceof PayReq) {
                    intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .putExtra(PREPAY_ID, ((PayReq) req).prepayId);
                } else {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp;
                if (intent.hasExtra(PREPAY_ID)) {
                    PayResp payResp = new PayResp();
                    payResp.prepayId = intent.getStringExtra(PREPAY_ID);
                    resp = payResp;
                } else {
                    SendAuth.Resp authResp = new SendAuth.Resp();
                    authResp.state = intent.getStringExtra(AUTH_STATE);
                    authResp.code = intent.getStringExtra(AUTH_CODE);
                    resp = authResp;
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
