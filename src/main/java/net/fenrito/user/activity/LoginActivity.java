/*
 * Drives phone-number login and registration, plus WeChat and Alipay sign-in, for the user app.
 * Typing an 11-digit phone number asks the server whether it is registered, which switches the
 * form between password mode and SMS-code mode. Every successful server login follows one chain:
 * the user is saved, storageLocation fetches and saves location data, and doLoginImpl sends an
 * RSA-encrypted identity packet over UDP. The observer built in initForLogin then waits for the IM
 * login result and routes to the next screen, retrying up to three times. The fields isPass,
 * cityId and city_id hold the state shared between the mode switch and the submit button.
 */
package net.fenrito.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;
import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseActivity;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.dialog.CommonDialog;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.event.IMClientManager;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.RegistBean;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.model.ZfbBean;
import net.fenrito.user.utils.RSAUtils;
import net.fenrito.user.utils.SMSCodeUtils;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.sharePref.SharedPrefManager;
import net.fenrito.user.zfb.AuthResult;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Looked up by hand in initView rather than bound by ButterKnife, so it is null until initView
     * runs.
     */
    EditText phoneEd;
    @BindView(R.id.code_login_tv)
    TextView codeLoginTv;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.pass_layout)
    RelativeLayout passLayout;
    @BindView(R.id.code_layout)
    RelativeLayout codeLayout;
    @BindView(R.id.pass_ed)
    EditText passEd;
    @BindView(R.id.pass_login_tv)
    TextView passLoginTv;
    @BindView(R.id.forget_text)
    TextView forgetText;

    private TextView xy_tv;
    private SpannableString clickText;

    /**
     * City id chosen from the server city list by checkCity; used for password and code logins
     * when the phone has no registered city.
     */
    private String cityId = "";

    /**
     * True when the password form is active and false for SMS-code mode; the toggle buttons and
     * whetherRegister both set it, and ok_btn reads it.
     */
    private boolean isPass = false;
    /**
     * Phone number passed in by the launching Intent; it may be null, in which case the field
     * stays empty.
     */
    private String phone = "";
    private TextView getcodeIv;
    private SMSCodeUtils sUtil;
    private CheckBox check_pass;
    @BindView(R.id.wx_iv)
    ImageView wxIv;
    @BindView(R.id.zfb_iv)
    ImageView zfbIv;
    @BindView(R.id.check_bo)
    CheckBox checkBo;
    private IWXAPI api;

    /**
     * Message.what tag that lets the handler tell an Alipay auth result apart from other messages.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * City id returned for a registered phone, or 0 when the phone is unregistered or not yet
     * checked; when it is non-zero it replaces cityId and the flag sent to the server becomes "1".
     */
    private int city_id = 0;

    @Override
    public void initData() {
        super.initData();
        // Also builds the IM login observer here, so it exists before any login chain can reach
        // doLoginImpl.
        phone = getIntent().getStringExtra("phone");
        initForLogin();
    }

    @Override
    public void initView() {
        phoneEd = (EditText) findViewById(R.id.phone_ed);
        // The phone is prefilled only if initData has already stored it.
        if (phone != null) {
            phoneEd.setText(phone);
        }
        xy_tv = (TextView) findViewById(R.id.xy_tv);
        check_pass = (CheckBox) findViewById(R.id.check_pass);
        // Characters 8 through 18 are the bracketed agreement title, from the opening bracket to
        // the closing one. The end index 19 is exclusive, so the final full stop is left out of
        // the clickable span.
        clickText = new SpannableString("登录既表示您同意《用户协议和隐私条款》。");
        clickText.setSpan(new Click(fzbListener), 8, 19,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xy_tv.setText(clickText);
        xy_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight stops the span from flashing a background colour when it
        // is tapped.
        xy_tv.setHighlightColor(Color.parseColor("#00000000"));
        getcodeIv = (TextView) findViewById(R.id.getcode_iv);
        // The helper drives the countdown shown on the get-code button and is built with a value
        // of 60; onDestroy stops its timer.
        sUtil = new SMSCodeUtils(this, getcodeIv, "forgetpwd", 60);
        // Starts loading the city list as soon as the views exist, so cityId is ready before the
        // user submits.
        dredge();
    }

    /**
     * Opens the agreement page when the span in xy_tv is tapped.
     */
    OnClickListener fzbListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent it = new Intent(LoginActivity.this, XyActivity.class);
            it.putExtra("title", "用户协议和隐私条款");
            it.putExtra("content", "https://app.example/backstage/Index/yhys.html");
            startActivity(it);
        }
    };

    @Override
    public void initListener() {
        super.initListener();
        // Checking the box shows the password as plain text, and unchecking it masks the password
        // again.
        check_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    passEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs on every edit, but only a text of exactly 11 characters queries
                // the server. Deleting back to 11 characters, or pasting a full number, therefore
                // triggers the check again.
                if (editable.toString().length() == 11) {
                    whetherRegister(editable.toString().trim());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Clickable text span that draws in orange without an underline and passes the tap to the
     * listener it wraps.
     */
    class Click extends ClickableSpan implements View.OnClickListener {
        private OnClickListener listener;

        public Click(OnClickListener listener) {
            this.listener = listener;
        }

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#ED870F"));
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call finishes.
        ButterKnife.bind(this);

    }

    @Override
    @OnClick({R.id.forget_text, R.id.code_login_tv, R.id.ok_btn, R.id.pass_login_tv, R.id.xy_tv, R.id.getcode_iv,R.id.wx_iv,R.id.zfb_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pass_login_tv:
                // Manual switch to password mode; a later whetherRegister reply can switch the
                // mode again.
                isPass = true;
                codeLayout.setVisibility(View.INVISIBLE);
                passLayout.setVisibility(View.VISIBLE);
                // Focus moves to the password field only when a full 11-character number is
                // already entered.
                if (phoneEd.getText().toString().trim().length() == 11) {
                    passEd.requestFocus();
                    passEd.setCursorVisible(true);
                    passEd.setSelection(0);
                }
                break;
            case R.id.code_login_tv:
                isPass = false;
                codeLayout.setVisibility(View.VISIBLE);
                passLayout.setVisibility(View.INVISIBLE);
                if (phoneEd.getText().toString().trim().length() == 11) {
                    codeEd.setFocusable(true);
                    codeEd.setFocusableInTouchMode(true);
                    codeEd.requestFocus();
                    codeEd.setCursorVisible(true);
                    codeEd.setSelection(0);
                }
                break;
            case R.id.ok_btn:
                // Validation order is phone format, then agreement checkbox, then the
                // mode-specific field. The first failure shows a toast and nothing is sent.
                if (!StringUtil.isPhoneNumber(phoneEd.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkBo.isChecked() == false) {
                    Toast.makeText(LoginActivity.this, "请勾选用户协议和隐私条款", Toast.LENGTH_SHORT).show();
                } else {
                    if (isPass) {
                        if (passEd.getText().toString().equals("")) {
                            Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Passwords shorter than 8 characters are rejected on the device with
                            // a toast and never reach the server.
                            if (passEd.getText().toString().length() >= 8 && !passEd.getText().toString().isEmpty()) {
                                // city_id of 0 means no registered city is known, so the flag is
                                // "0" and the city chosen from the list is sent. Otherwise the
                                // flag is "1" with the registered city. goLogin takes the flag
                                // before the city.
                                if (city_id == 0) {
                                    goLogin(phoneEd.getText().toString(), passEd.getText().toString(), "0", cityId);
                                } else {
                                    goLogin(phoneEd.getText().toString(), passEd.getText().toString(), "1", city_id + "");
                                }

                            } else {
                                Toast.makeText(LoginActivity.this, "请输入正确密码", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        if (codeEd.getText().toString().equals("")) {
                            Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // auto_register takes its arguments in the order city, then flag,
                            // which is the reverse of goLogin. The values are the same as in the
                            // password branch.
                            if (city_id == 0) {
                                auto_register(phoneEd.getText().toString(), codeEd.getText().toString(), cityId, "0");
                            } else {
                                auto_register(phoneEd.getText().toString(), codeEd.getText().toString(), city_id + "", "1");
                            }

                        }
                    }
                }

                break;
            case R.id.forget_text:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.xy_tv:
                Intent it = new Intent(LoginActivity.this, XyActivity.class);
                it.putExtra("title", "服务协议");
                it.putExtra("content", "http://app.example/backstage/Index/zcxy.html");
                startActivity(it);
                break;

            case R.id.getcode_iv:
                // The countdown starts as soon as the request is sent, before the server replies,
                // so a failed send still locks the button until the timer ends.
                if (StringUtil.isPhoneNumber(phoneEd.getText().toString())) {
                    sendSMS(phoneEd.getText().toString());
                    sUtil.startTimer();
                } else {
                    ToastUtils.showLongToast(LoginActivity.this, "请输入正确手机号");
                }
                break;

            case R.id.wx_iv:
                // Both third-party logins require the agreement checkbox, just like the submit
                // button.
                if (checkBo.isChecked() == false) {
                    Toast.makeText(LoginActivity.this, "请勾选用户协议和隐私条款", Toast.LENGTH_SHORT).show();
                } else {
                    wxLogin();
                }
                break;
            case R.id.zfb_iv:
                if (checkBo.isChecked() == false) {
                    Toast.makeText(LoginActivity.this, "请勾选用户协议和隐私条款", Toast.LENGTH_SHORT).show();
                } else {
                    zfbLogin();
                }
                break;
        }
    }

    /**
     * Saves the first-run marker before showing the dialog, so the privacy dialog appears at most
     * once while the marker is stored.
     */
    private void showXY() {
        SharedPrefManager.getUserFrist().saveFrist("1");
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("隐私政策");
        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {

            }

        });
        dialog.show();
    }

    /**
     * Picks the list entry whose name matches the application's current city name, falls back to
     * the first entry, and uses "0" for an empty list. For example, with entries (5,"A") and
     * (7,"B"), a city name of "B" gives "7" and no match gives "5". cityId is not cleared first,
     * so a value set by an earlier call survives when no name matches.
     */
    private void checkCity(List<CityBean.DataBean> cityBeans) {
        if (cityBeans.size() > 0) {
            for (CityBean.DataBean data : cityBeans) {
                if (data.getName().equals(BaseApplication.getInstance().cityName)) {
                    cityId = data.getId() + "";
                    break;
                }
            }
            if (cityId.equals("")) {
                cityId = cityBeans.get(0).getId() + "";
            }
        } else {
            cityId = "0";
        }
    }

    /**
     * Flag 1 means the phone is registered: the form switches to password mode and the account's
     * city is kept. Any other flag, and any failure, switches to SMS-code mode and clears the
     * remembered city so the submit button sends the list city instead.
     */
    private void whetherRegister(String phone) {
        APIInterface.getInstall().whetherRegister(phone, new BaseObserver<RegistBean>(LoginActivity.this, false) {
            @Override
            protected void onSuccees(RegistBean t) throws Exception {
                Log.d("flagflag", t.getFlag() + "");
                if (t.getFlag() == 1) {

                    isPass = true;
                    city_id = t.getCity_id();
                    codeLayout.setVisibility(View.INVISIBLE);
                    passLayout.setVisibility(View.VISIBLE);
                    // Focusable and focusable-in-touch-mode are set before requestFocus, because a
                    // view that cannot take focus ignores the request.
                    passEd.setFocusable(true);
                    passEd.setFocusableInTouchMode(true);
                    passEd.requestFocus();
                    passEd.setCursorVisible(true);
                    passEd.setSelection(0);
                } else {
                    Log.d("自动跳转 ", "自动跳转");
                    isPass = false;
                    city_id = 0;
                    codeLayout.setVisibility(View.VISIBLE);
                    passLayout.setVisibility(View.INVISIBLE);
                    codeEd.setFocusable(true);
                    codeEd.setFocusableInTouchMode(true);
                    codeEd.requestFocus();
                    codeEd.setCursorVisible(true);
                    codeEd.setSelection(0);
                }
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                isPass = false;
                codeLayout.setVisibility(View.VISIBLE);
                passLayout.setVisibility(View.INVISIBLE);
                codeEd.setFocusable(true);
                codeEd.setFocusableInTouchMode(true);
                codeEd.requestFocus();
                codeEd.setCursorVisible(true);
                codeEd.setSelection(0);
            }
        });

    }

    /**
     * Loads the server city list. On success it shows the privacy dialog on first run, caches the
     * list and chooses cityId. On failure it does nothing, so cityId stays empty.
     */
    private void dredge() {
        APIInterface.getInstall().dredge(new BaseObserver<CityBean>(LoginActivity.this, false) {
            @Override
            protected void onSuccees(CityBean t) throws Exception {
                if (SharedPrefManager.getUserFrist().getFrist() == null) {
                    showXY();
                }
                SharedPrefManager.getCityInfo().saveCity(t);
                checkCity(t.getData());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
            }
        });
    }

    /**
     * Same behaviour as Click, but drawn in yellow.
     */
    class Click1 extends ClickableSpan implements View.OnClickListener {
        private OnClickListener listener1;

        public Click1(OnClickListener listener1) {
            this.listener1 = listener1;
        }

        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FEC538"));
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View v) {
            listener1.onClick(v);
        }
    }

    /**
     * Server login using an Alipay auth code. Like the other two login paths, it saves the user
     * and then continues in storageLocation.
     */
    private void login(String code) {
        APIInterface.getInstall().login(code, new BaseObserver<LoginUser>(this, true) {
            @Override
            protected void onSuccees(LoginUser t) throws Exception {
                SharedPrefManager.getPreUser().saveUserInfo(t);
                // The city id used next comes from the login response, not from the form, so the
                // server's view of the account's city wins.
                storageLocation(t.getData().getCity_id() + "");
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    private void auto_register(String phone, String code, String city_id, String flags) {
        // Registers the phone if needed and logs in with the SMS code. The fixed "2" is sent in
        // the same position as in pass_login.
        APIInterface.getInstall().auto_register(phone, code, "2", city_id, flags, new BaseObserver<LoginUser>(LoginActivity.this, true) {
            @Override
            protected void onSuccees(LoginUser t) throws Exception {
                SharedPrefManager.getPreUser().saveUserInfo(t);
                storageLocation(t.getData().getCity_id() + "");
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    private void goLogin(String phone, String pass, String flag, String city_id) {
        APIInterface.getInstall().pass_login(phone, pass, "2", flag, city_id, new BaseObserver<LoginUser>(LoginActivity.this, true) {
            @Override
            protected void onSuccees(LoginUser t) throws Exception {
                SharedPrefManager.getPreUser().saveUserInfo(t);
                storageLocation(t.getData().getCity_id() + "");
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Second step of every login chain. It relies on the user saved just before, because
     * doLoginImpl reads the user id and name back from shared preferences rather than from this
     * response.
     */
    private void storageLocation(String city_id) {
        APIInterface.getInstall().storageLocation(city_id, new BaseObserver<LocationBean>(LoginActivity.this, true) {
            @Override
            protected void onSuccees(LocationBean t) throws Exception {
                SharedPrefManager.getLocUser().saveLocationInfo(t.getData());
                doLoginImpl(SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "", SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerName());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Receives the IM server's login result code. It is registered anew on each doLoginImpl call.
     */
    private Observer onLoginSucessObserver = null;
    /**
     * Counts IM login retries for the life of this activity and is never reset, so only three
     * retries are made in total.
     */
    private int imLoginRetries = 0;

    private void initForLogin() {
        onLoginSucessObserver = new Observer() {
            @Override
            public void update(Observable o, Object loginSuccessCode) {
                // 0 means the IM login succeeded. The user flag saved at server login then chooses
                // the screen: 0 opens the main screen, 1 opens set-password with the user id, and
                // 2 opens the phone screen with the active value and type "2". Any other flag
                // opens nothing, but the activity still finishes.
                int i = (Integer) loginSuccessCode;
                if (i == 0) {
                    if (SharedPrefManager.getPreUser().getUserInfo().getFlag() == 0) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    } else if (SharedPrefManager.getPreUser().getUserInfo().getFlag() == 1) {
                        startActivity(new Intent(LoginActivity.this, SetPwdActivity.class).putExtra("id", SharedPrefManager.getPreUser().getUserInfo().getData().getId() + ""));
                    } else if (SharedPrefManager.getPreUser().getUserInfo().getFlag() == 2) {
                        startActivity(new Intent(LoginActivity.this, PhoneActivity.class).putExtra("active_active", SharedPrefManager.getPreUser().getUserInfo().getData().getActive_active()).putExtra("type", "2"));
                    }
                    finish();
                } else if (imLoginRetries++ < 3) {
                    doLoginImpl(SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "", SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerName());
                }
            }
        };

    }

    /**
     * Stops before contacting the IM server if signing fails, which is signalled by an empty
     * string. The observer is attached before the packet is sent so the result cannot arrive
     * unobserved. The IM user id is the account id prefixed with "U".
     */
    private void doLoginImpl(String userId, String userNickName) {
        String signData = sign(this, userNickName, userId);
        if (signData.isEmpty()) {
            Log.e(LoginActivity.class.getSimpleName(), "登陆签名生成失败");
            return;
        }
        IMClientManager.getInstance(this).getBaseEventListener().setLoginOkForLaunchObserver(onLoginSucessObserver);
        new LocalUDPDataSender.SendLoginDataAsync(this, "U" + userId, signData) {
            /**
             * 登录信息发送完成后将调用本方法。
             *
             * @param code  数据发送返回码，0 表示数据成功发出了，否则是出错代码
             */
            @Override
            protected void fireAfterSendLogin(int code) {
                // A code of 0 only means the login packet left the device. Whether the login was
                // accepted arrives later through the observer.
                if (code == 0){
                    Log.d(MainActivity.class.getSimpleName(),"登陆/连接信息已成功发出！");
                }else {
                    Toast.makeText(getApplicationContext(), "数据发送失败。错误码是：" + code + "！", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Serialises userID and userName to JSON and Base64-encodes it. It then encrypts those Base64
     * bytes with RSA PKCS#1 padding under the private key read from the app assets and
     * Base64-encodes the ciphertext without line breaks. Every failure is caught and leaves the
     * result empty, which the caller checks.
     */
    public String sign(Context context, String userNickName, String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userID", userId);
        params.put("userName", userNickName);
        String sign = "";

        JSONObject jsondata = new JSONObject(params);
        String sd = Base64.encodeToString(jsondata.toString().getBytes(), Base64.NO_WRAP);

        try {
            PrivateKey privateKey = RSAUtils.loadPrivateKey(context.getAssets().open("rsa_private_key1.pem"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // PKCS#1 v1.5 padding allows at most the key size in bytes minus 11 in one block.
            // Base64 grows the JSON by a third, so a long user name can exceed the limit and throw
            // IllegalBlockSizeException, which is caught below and yields an empty string.
            sign = Base64.encodeToString(cipher.doFinal(sd.getBytes()), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sign;
    }


    /**
     * Asks the server to send an SMS code. Success needs no action here because the countdown is
     * already running; failure shows the error dialog.
     */
    private void sendSMS(String phone) {
        APIInterface.getInstall().sendSMS(phone, new BaseObserver<SendCode>(this, true) {
            @Override
            protected void onSuccees(SendCode t) throws Exception {

            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * Registers with the WeChat SDK and sends an auth request for the user-info scope. Nothing in
     * this class receives the reply.
     */
    private void wxLogin() {
        api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * First fetches the signed auth-info string from the server, then hands it to the Alipay SDK
     * in zfb.
     */
    private void zfbLogin() {
        APIInterface.getInstall().alilogin(new BaseObserver<ZfbBean>(this, false) {
            @Override
            protected void onSuccees(ZfbBean t) throws Exception {
                zfb(t.getData());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError(msg + "");
            }
        });
    }

    /**
     * authV2 blocks while the Alipay flow runs, so it is called on a new thread. The result map is
     * posted to the handler so it is processed on the thread that created the handler.
     */
    private void zfb(final String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中执行授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created during field initialisation, so the handler is tied to the looper of the thread that
     * constructs the activity. Returning false from the callback lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message uiMessage) {
            if (uiMessage.what == SDK_AUTH_FLAG) {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) uiMessage.obj, true);
                String resultStatus = authResult.getResultStatus();

                //resultStatus 为9000且resultCode 为200 则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "" + 200)) {
                    Log.e("CurAccountFragment", "支付宝登陆成功" + authResult);
                    login(authResult.getAuthCode());
                } else {
                    Log.e("CurAccountFragment", "支付宝登陆失败" + authResult);
                }

            }


            return false;
        }
    }).get());


    /**
     * The error dialog is created once and reused; each call only replaces its message before
     * showing it.
     */
    private void showError(String msg) {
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
        dialog.setContent(msg);
        dialog.show();
    }

    private NormalDialog dialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SMS countdown so its timer does not keep updating a view of this finished
        // activity.
        sUtil.stopTimer();
    }
}
