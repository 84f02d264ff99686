/*
 * Receives the sign-in result through the WeChat SDK handler and then chains two server calls.
 * WeChatLogin saves the returned user, and storageLocation saves the location for that user's city
 * before routing by the stored flag. A failure at any step shows a toast and finishes this
 * activity. A successful location call also closes any open LoginActivity before finishing.
 */
package net.fenrito.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.fenrito.user.MainActivity;
import net.fenrito.user.activity.LoginActivity;
import net.fenrito.user.activity.PhoneActivity;
import net.fenrito.user.activity.SetPwdActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * WeChat's answer to the sign-in that LoginActivity asked for. Granted: WeChatLogin, then the
 * steps of LoginActivity's logins (user_info, storageLocation, then by flag: MainActivity, which
 * logs in to the IM, SetPwdActivity or PhoneActivity). Refused: back to LoginActivity with a toast.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // When the SDK cannot handle the intent there is no response to wait for, so the screen
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent sees the newest response when this activity instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests that start in WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Refusals and successes of any other response type both end here: a cancel gets its own
        // message, and anything else shows errCode in brackets.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            UAToast.showToast(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权" : "微信授权失败(" + resp.errCode + ")");
            finish();
            return;
        }
        // No exchange with WeChat's servers here: the auth code stands for the WeChat account
        // (openid); gender, nickname and portrait are left to the server.
        APIInterface.getInstall().WeChatLogin(MainActivity.cId, ((SendAuth.Resp) resp).code, "", "", "", "2", "",
                new BaseObserver<LoginUser>(this, true) {
                    @Override
                    protected void onSuccees(LoginUser t) throws Exception {
                        // Saved before the location call because that call's success handler reads
                        // the user back from preferences rather than from t.
                        SharedPrefManager.getPreUser().saveUserInfo(t);
                        // Concatenating an empty string turns the city id into text whatever its
                        // type.
                        storageLocation(t.getData().getCity_id() + "");
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        // The empty-string concatenation keeps a null message from reaching
                        // showToast and shows it as the text null.
                        UAToast.showToast(WXEntryActivity.this, "" + msg);
                        finish();
                    }
                });
    }

    private void storageLocation(String cityId) {
        APIInterface.getInstall().storageLocation(cityId, new BaseObserver<LocationBean>(this, true) {
            @Override
            protected void onSuccees(LocationBean t) throws Exception {
                SharedPrefManager.getLocUser().saveLocationInfo(t.getData());
                LoginUser user = SharedPrefManager.getPreUser().getUserInfo();
                // Flag 0 opens the main screen, 1 SetPwdActivity with the user id, and 2
                // PhoneActivity; any other value opens nothing, yet the login screens and this one
                // still close.
                if (user.getFlag() == 0) {
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                } else if (user.getFlag() == 1) {
                    startActivity(new Intent(WXEntryActivity.this, SetPwdActivity.class).putExtra("id", user.getData().getId() + ""));
                } else if (user.getFlag() == 2) {
                    startActivity(new Intent(WXEntryActivity.this, PhoneActivity.class)
                            .putExtra("type", "1").putExtra("unid", "")
                            .putExtra("active_active", user.getData().getActive_active()));
                }
                // Closing every open LoginActivity means back from the new screen does not return
                // to login.
                UAActivityManager.pop(LoginActivity.class);
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Same handling as a failed WeChatLogin: toast the message and close, with nothing
                // opened.
                UAToast.showToast(WXEntryActivity.this, "" + msg);
                finish();
            }
        });
    }
}
