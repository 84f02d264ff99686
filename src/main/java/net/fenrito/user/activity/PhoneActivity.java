/*
 * Binds a phone number to the current account using an SMS code. The code button checks the
 * number, asks the server to send an SMS and starts a sixty-second countdown on itself; the next
 * button checks number and code, then sends one of two bind requests chosen by the launching
 * intent's "type" extra. Both bind requests save the returned user and show a success dialog whose
 * confirm closes the login screen, opens MainActivity with the active_active extra and finishes
 * here. Views are bound in onCreate, while initData reads the stored user and the intent extras
 * that the bind requests and the final navigation need.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class PhoneActivity extends BaseFragmentActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.yzcode_ed)
    EditText yzcodeEd;
    @BindView(R.id.sub_code)
    TextView subCode;
    @BindView(R.id.phone_ed)
    EditText phoneEd;
    private NormalDialog dialog, dialog_right;
    /**
     * 60000 ms in total with a tick every 1000 ms; each tick shows whole seconds left, for example
     * 59999 / 1000 gives "59s".
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    /**
     * unionid and type are read from the intent in initData; type decides which bind request the
     * next button sends.
     */
    private String unionid, type = "";
    private LoginUser user;
    /**
     * Read from the intent with a default of 0 and only passed on to MainActivity after a
     * successful bind.
     */
    private int active_active;
    @Override
    public int getLayoutId() {
        return R.layout.activity_newphone;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.phone_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and hooks the @OnClick methods, so it has to come
        // before phoneEd is used on the next line.
        ButterKnife.bind(this);
        phoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When an edit brings the number to exactly eleven characters, including a paste,
                // focus jumps to the code field with the cursor at its start.
                if (s.toString().length() == 11) {
                    yzcodeEd.setFocusable(true);
                    yzcodeEd.setFocusableInTouchMode(true);
                    yzcodeEd.requestFocus();
                    yzcodeEd.setCursorVisible(true);
                    yzcodeEd.setSelection(0);
                }

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        Intent intent=this.getIntent();
        unionid =intent.getStringExtra("unid");
        active_active=intent.getIntExtra("active_active",0);
        type = intent.getStringExtra("type");
    }

    @Override
    @OnClick({R.id.head_img_left, R.id.next_btn, R.id.sub_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                this.finish();
                break;
            case R.id.next_btn:
                // Checks run in order (empty number, number format, empty code) and the first
                // failure shows an error dialog and sends nothing.
                if (phoneEd.getText().toString().trim().isEmpty()) {
                    checkError("手机号不能为空", R.mipmap.dialog_logo_error);
                } else if (!StringUtil.isPhoneNumber(phoneEd.getText().toString())) {
                    checkError("请填写正确手机号", R.mipmap.dialog_logo_error);
                } else if (yzcodeEd.getText().toString().trim().isEmpty()) {
                    checkError("验证码不能为空", R.mipmap.dialog_logo_error);
                } else if (type.equals("1")) {
                    // The literal "2" fills the request's own type parameter and is separate from
                    // this activity's type field.
                    setNewPhone(phoneEd.getText().toString().trim(),
                            yzcodeEd.getText().toString().trim(),
                            user.getData().getCity(),
                            user.getData().getOpenid(),
                            user.getData().getPassengerGender(),
                            user.getData().getNickname(),
                            user.getData().getPortrait(),
                            "2",
                            unionid);
                } else if (type.equals("2")) {
                    setPhone("" + user.getData().getId(),
                            phoneEd.getText().toString().trim(),
                            yzcodeEd.getText().toString().trim());
                }
                break;
            case R.id.sub_code:
                if (phoneEd.getText().toString().trim().isEmpty()) {
                    checkError("手机号不能为空", R.mipmap.dialog_logo_error);
                } else if (!StringUtil.isPhoneNumber(phoneEd.getText().toString())) {
                    checkError("请填写正确手机号", R.mipmap.dialog_logo_error);
                } else {
                    // The countdown starts as soon as the request is issued, without waiting for
                    // its result; a failed send still shows its error dialog.
                    getCode(phoneEd.getText().toString());
                    myCountDownTimer.start();
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void getCode(String phone) {
        APIInterface.getInstall().sendSMS(phone, new BaseObserver<SendCode>(PhoneActivity.this, true) {
            @Override
            protected void onSuccees(SendCode data) throws Exception {
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                checkError(msg, R.mipmap.dialog_logo_error);
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void setPhone(String user_id, String phone, String sms_code) {
        APIInterface.getInstall().binding_phone(user_id, phone, sms_code, new BaseObserver<LoginUser>(PhoneActivity.this, true) {
            @Override
            protected void onSuccees(LoginUser loginUser) throws Exception {
                // The returned user replaces the stored one before the dialog appears, so
                // MainActivity opened from the dialog reads the updated account.
                SharedPrefManager.getPreUser().saveUserInfo(loginUser);
                check("绑定成功", R.mipmap.dialog_logo_sccuess);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PhoneActivity.this, "" + msg);
            }
        });
    }

    /**
     * 第三方登录绑定电话
     */
    private void setNewPhone(String phone, String sms_code, String city, String openid, String gender, String nickname, String portrait, String type, String unionid) {
        APIInterface.getInstall().NewBindingPhone(phone, sms_code, city, openid, gender, nickname, portrait, type, unionid, new BaseObserver<LoginUser>(PhoneActivity.this, true) {
            @Override
            protected void onSuccees(LoginUser loginUser) throws Exception {
                SharedPrefManager.getPreUser().saveUserInfo(loginUser);
                check("绑定成功", R.mipmap.dialog_logo_sccuess);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(PhoneActivity.this, "" + msg);
            }
        });
    }

    /**
     * 定时任务
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Clearing clickable on every tick keeps the button inert for the whole countdown;
            // onFinish restores the label and the click.
            subCode.setClickable(false);
            subCode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            subCode.setText("重新获取");
            subCode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops further ticks from writing to the views of a finished
        // activity.
        clearTimer();
    }

    /**
     * 清空定时任务
     */
    private void clearTimer() {
        myCountDownTimer.cancel();
    }

    /**
     * 故障提示Dialog
     */
    private void checkError(String content, int image) {
        // A new dialog is built for each error; its confirm button dismisses it and clears the
        // field so the next error starts fresh.
        dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        dialog.setContentImg(image);
        dialog.setContent(content);

        dialog.show();
    }

    private void check(final String content, final int image) {
        dialog_right = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {
                // The null check makes the navigation below run once even if the confirm fires
                // again after the dialog is cleared.
                if (dialog_right != null) {
                    dialog_right.dismiss();
                    dialog_right = null;
                    // LoginActivity is popped first so that after finish() the user lands on
                    // MainActivity rather than back on the login screen.
                    UAActivityManager.pop(LoginActivity.class);
                    Intent intent = new Intent(PhoneActivity.this, MainActivity.class);
                    intent.putExtra("active_active",active_active);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog_right.setContentImg(image);
        dialog_right.setContent(content);
        dialog_right.show();
    }

    @OnClick(R.id.sub_code)
    public void onViewClicked() {
    }
}
