/*
 * Confirms the stored phone number by SMS code before SetPhoneActivity takes a new one. The send
 * view requests a code and starts a 60-second countdown that keeps it unclickable. The next button
 * checks the typed code through forget_pass and opens SetPhoneActivity on success. Errors show in
 * a NormalDialog built by showHint. The timer is cancelled in onDestroy so its ticks stop touching
 * subCode once the screen is gone.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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
import net.fenrito.user.model.ForgetBean;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * First step of changing the phone number: the current number is confirmed by SMS code, then
 * SetPhoneActivity takes the new one.
 */
public class UpdatePhoneActivity extends BaseFragmentActivity {
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.yzcode_ed)
    EditText yzcodeEd;
    @BindView(R.id.sub_code)
    TextView subCode;
    @BindView(R.id.unrecive_tv)
    TextView unreciveTv;
    private String phone;
    private NormalDialog dialog;

    /**
     * Runs for 60000 ms in 1000 ms steps; onTick shows whole seconds left by integer division,
     * e.g. 59999 ms shows 59s.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick and restored only in onFinish, which blocks
            // repeat sends during the countdown.
            subCode.setClickable(false);
            subCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            subCode.setText("重新获取");
            subCode.setClickable(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.reset_phone);
        // The code is sent to this stored number and checked against it; the user does not type
        // it.
        phone = SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerPhone();
        ((TextView) findViewById(R.id.phone_tv)).setText("当前手机号: " + phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick ids here; subCode and
        // yzcodeEd are null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Reached through the ButterKnife bindings for the four listed ids; unlike the other screens
     * it does not call super.
     */
    @Override
    @OnClick({R.id.head_img_left, R.id.next_btn, R.id.sub_code, R.id.unrecive_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.sub_code:
                APIInterface.getInstall().sendSMS(phone, new BaseObserver<SendCode>(this, true) {
                    @Override
                    protected void onSuccees(SendCode sendCode) throws Exception {
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        showHint("" + msg);
                    }
                });
                // The countdown starts right after the request is issued, without waiting for its
                // result, so a failed send still locks the button for 60 seconds.
                timer.start();
                break;
            case R.id.next_btn:
                // Only emptiness is checked here; the server decides whether the code is right.
                if (yzcodeEd.getText().toString().trim().isEmpty()) {
                    showHint("验证码不能为空");
                    return;
                }
                // forget_pass checks the code sent to this phone; no password changes here.
                APIInterface.getInstall().forget_pass(phone, yzcodeEd.getText().toString().trim(), new BaseObserver<ForgetBean>(this, true) {
                    @Override
                    protected void onSuccees(ForgetBean forgetBean) throws Exception {
                        // finish follows startActivity, so going back from SetPhoneActivity does
                        // not return to this step.
                        startActivity(new Intent(UpdatePhoneActivity.this, SetPhoneActivity.class));
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        UAToast.showToast(UpdatePhoneActivity.this, "" + msg);
                    }
                });
                break;
            case R.id.unrecive_tv:
                showHint("请确认手机号" + phone + "能正常接收短信，60秒后可重新获取");
                break;
        }
    }

    /**
     * Builds a fresh error-styled dialog with the given text on each call and stores it in the
     * dialog field.
     */
    private void showHint(String text) {
        dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {
                dialog.dismiss();
            }
        });
        dialog.setContentImg(R.mipmap.dialog_logo_error);
        dialog.setContent(text);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
