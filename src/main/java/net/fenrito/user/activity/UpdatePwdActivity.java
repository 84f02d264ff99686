/*
 * Lets a user set a new password after confirming a code sent by SMS. The phone number is the
 * "tel" intent extra when present, otherwise the phone stored with the saved user. The same
 * fallback is used for display, for requesting the code and for the change request. Tapping the
 * code button sends the SMS and starts a one-minute countdown that locks the button. The submit
 * button runs local checks and shows any failure in a NormalDialog; otherwise it calls the
 * password-change API. A successful change sets passwordChanged, so dismissing the confirmation
 * dialog closes the screen.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Pattern;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseFragmentActivity implements NormalDialog.CoutsmomListener {
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    /**
     * Found by hand in initView, like oncePassEdit and phoneTv, rather than through the
     * ButterKnife annotations.
     */
    private EditText newPasswordEdit;
    @BindView(R.id.sub_code)
    TextView subCode;
    @BindView(R.id.yzcode_ed)
    EditText yzcodeEd;

    /*1、定义倒计时类myCountDownTimer,继承于CountDownTimer*/
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private EditText oncePassEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    private LoginUser user;
    private NormalDialog dialog;
    /**
     * Set only in the success callback. poistListener reads it to decide whether dismissing the
     * dialog also finishes the activity.
     */
    private boolean passwordChanged = false;
    private TextView phoneTv;
    /**
     * A missing extra makes this null. TextUtils.isEmpty treats null and empty alike, and each use
     * then falls back to the saved user's phone.
     */
    private String phone="";//跳转时传入的手机号

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.update_pass);
        newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
        oncePassEdit = ((EditText) findViewById(R.id.once_pass_edit));
        phoneTv = (TextView) findViewById(R.id.phoneTv);
        // The fallback reads user, which initData loads from SharedPrefManager, so user must be
        // non-null with data whenever no phone was passed.
        if (TextUtils.isEmpty(phone)){
            phoneTv.setText(user.getData().getPassengerPhone());
        }else{
            phoneTv.setText(phone);
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Loads the stored login and the optional "tel" extra; together these decide which phone
        // number the screen works on.
        user = SharedPrefManager.getPreUser().getUserInfo();
        Intent intent=getIntent();
        phone =intent.getStringExtra("tel");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * @param account
     * @param code
     * @param userPwd 用户忘记密码加新密码 或修改密码
     */
    private void ModificationUserPassword(String account, final String code, final String userPwd) {
        // On success, the flag is set before the dialog is shown so that dismissing it closes the
        // screen. On failure, the server message is toasted; appending an empty string turns a
        // null message into the text "null" instead of passing null.
        APIInterface.getInstall().ModificationUserPassword(account, code, userPwd, new BaseObserver<BaseResponse>(this, true) {

            @Override
            protected void onSuccees(BaseResponse t) throws Exception {
                passwordChanged = true;
                check("修改成功", R.mipmap.dialog_logo_sccuess);
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(UpdatePwdActivity.this, msg + "");
            }
        });
    }


    @Override
    @OnClick({R.id.head_img_left, R.id.sub_code, R.id.submit_btn})
    public void onClick(View v) {
        // All three ids arrive here through the ButterKnife click bindings.
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.sub_code:
                if(TextUtils.isEmpty(phone)){
                    getCode(user.getData().getPassengerPhone());
                }else{
                    getCode(phone);
                }

                // The countdown starts as soon as the request is issued, whatever its outcome. A
                // failed send only shows a toast while the button stays locked.
                myCountDownTimer.start();
                break;
            case R.id.submit_btn:
                // The checks run in order and stop at the first failure, each showing its own
                // error dialog: code present, length at least 8, pattern match, confirmation
                // present, and confirmation equal.
                if (yzcodeEd.getText().toString().trim().isEmpty()) {
                    check("验证码不能为空", R.mipmap.dialog_logo_error);
                    return;
                }
                if (newPasswordEdit.getText().toString().trim().length() < 8) {
                    check("密码长度需8-16位", R.mipmap.dialog_logo_error);
                    return;
                }
                // Allows 8 to 16 characters drawn from digits, letters and the listed symbols. The
                // three lookaheads reject a string made only of digits, only of letters, or only
                // of symbols. For example, 12345678 fails as all digits, while abc12345 passes
                // with letters and digits.
                String pwd = "^((?![0-9]+$)(?![a-zA-Z]+$)(?![~!@#$^&|*\\-_+=.?,]+$))[0-9A-Za-z~!@#$^&|*\\-_+=.?,]{8,16}$";
                boolean b = Pattern.matches(pwd, newPasswordEdit.getText().toString().trim());
                if (!b) {
                    check("须包含数字、字母、符号中至少2种元素", R.mipmap.dialog_logo_error);
                    return;
                }
                if (newPasswordEdit.getText().toString().trim().isEmpty()) {
                    check("新密码不能为空", R.mipmap.dialog_logo_error);
                    return;
                }

                if (oncePassEdit.getText().toString().trim().isEmpty()) {
                    check("确认密码不能为空", R.mipmap.dialog_logo_error);
                    return;
                }
                // Both sides are trimmed, so spaces around either entry do not count as a
                // mismatch.
                if (!newPasswordEdit.getText().toString().trim().equals(oncePassEdit.getText().toString().trim())) {
                    check("两次密码不一致", R.mipmap.dialog_logo_error);
                    return;
                }
                // The verification code is sent exactly as typed, untrimmed, while the new
                // password is trimmed. The account uses the same tel-or-saved-user fallback as the
                // code request.
                if(TextUtils.isEmpty(phone)){
                    ModificationUserPassword(user.getData().getPassengerPhone(), yzcodeEd.getText().toString(), newPasswordEdit.getText().toString().trim());
                }else{
                    ModificationUserPassword(phone, yzcodeEd.getText().toString(), newPasswordEdit.getText().toString().trim());
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from touching subCode after the activity is gone.
        clearTimer();
    }

    /*清除定时器与其发送的消息*/
    private void clearTimer() {
        myCountDownTimer.cancel();
    }

    private void getCode(String tel) {
        // The success callback has nothing to do because the caller has already started the
        // countdown.
        APIInterface.getInstall().sendSMS(tel, new BaseObserver<SendCode>(this, true) {
            @Override
            protected void onFailure(String s, boolean b) throws Exception {
                UAToast.showToast(UpdatePwdActivity.this, s);
            }

            @Override
            protected void onSuccees(SendCode sendCode) throws Exception {
                
            }
        });
    }


    /*2.定义内部类 MyCountDownTimer ，继承CountDownTimer, 重写其中的onTick （）与onFinsh（）*/
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reapplied on every tick. The seconds come from integer division: for
            // example, 42700 ms left shows 42s.
            subCode.setClickable(false);
            subCode.setText(millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {

            // Restores the label and clickability so that a new code can be requested.
            subCode.setText("重新获取");
            subCode.setClickable(true);

        }
    }


    private void check(String msg, int id) {
        // A new NormalDialog is built for each message with this activity as its listener, so its
        // callback arrives in poistListener.
        dialog = new NormalDialog(this, this);
        dialog.setContentImg(id);
        dialog.setContent(msg);
        dialog.show();
    }

    @Override
    public void poistListener() {
        // The null check makes a repeated callback harmless. The activity finishes only after a
        // successful change, so error dialogs simply close.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            if(passwordChanged){
                finish();
            }
        }
    }
}
