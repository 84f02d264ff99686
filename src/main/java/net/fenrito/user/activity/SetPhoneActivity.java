/*
 * Lets the signed-in user change the phone number on their account, confirmed by an SMS code.
 * initData reads the cached user from shared preferences. Tapping the code button checks the
 * number, requests an SMS and starts a sixty-second countdown that keeps the button unclickable.
 * Tapping next checks the number and code and sends the update. On success the cached user takes
 * the new number and is saved back, a broadcast goes out, and a success dialog closes the screen
 * when confirmed. Check and SMS errors appear in an error dialog, but update failures appear as a
 * toast.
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
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class SetPhoneActivity extends BaseFragmentActivity {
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
    private LoginUser user;
    private NormalDialog dialog;
    private NormalDialog dialog_right;
    /**
     * Sixty seconds in one-second ticks; the same instance is restarted on each valid code request
     * and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    @Override
    public int getLayoutId() {
        return R.layout.activity_setphone;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.reset_phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that the click handler and the countdown read.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        // The cached user supplies the account id for the update request and takes the new number
        // when it succeeds.
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    @OnClick({R.id.head_img_left, R.id.next_btn, R.id.sub_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.next_btn:
                // The checks run in order and stop at the first one that fails, each with its own
                // message in the error dialog.
                if (phoneEd.getText().toString().trim().isEmpty()) {
                    checkError("手机号不能为空", R.mipmap.dialog_logo_error);
                    return;
                }
                // Only the empty check trims; the format check is given the raw text, so
                // surrounding spaces reach StringUtil.isPhoneNumber as typed.
                if (!StringUtil.isPhoneNumber(phoneEd.getText().toString())) {
                    checkError("请填写正确手机号", R.mipmap.dialog_logo_error);
                    return;
                }
                if (yzcodeEd.getText().toString().trim().isEmpty()) {
                    checkError("验证码不能为空", R.mipmap.dialog_logo_error);
                    return;
                }
                setNewPhone();
                break;
            case R.id.sub_code:
                if (phoneEd.getText().toString().trim().isEmpty()) {
                    checkError("手机号不能为空", R.mipmap.dialog_logo_error);
                    return;
                }
                if (!StringUtil.isPhoneNumber(phoneEd.getText().toString())) {
                    checkError("请填写正确手机号", R.mipmap.dialog_logo_error);
                    return;
                }
                getCode(phoneEd.getText().toString());
                // The countdown starts as soon as the request is sent, without waiting for its
                // response.
                myCountDownTimer.start();
                break;
        }
    }

    private void getCode(String cellPhoneNum) {
        // The success callback is empty: nothing on screen changes when the code is sent, since
        // the countdown is already running.
        APIInterface.getInstall().sendSMS(cellPhoneNum, new BaseObserver<SendCode>(this, true) {
            @Override
            protected void onSuccees(SendCode sendCode) throws Exception {

            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                checkError(errorMsg, R.mipmap.dialog_logo_error);
            }
        });
    }


    private void setNewPhone() {
        // The id becomes a string by concatenation; the number and code are sent untrimmed.
        APIInterface.getInstall().UpdatePhone(user.getData().getId() + "", phoneEd.getText().toString(), yzcodeEd.getText().toString(), new BaseObserver<BaseResponse>(SetPhoneActivity.this, true) {
            @Override
            protected void onSuccees(BaseResponse baseBean) throws Exception {
                user.getData().setPassengerPhone(phoneEd.getText().toString());
                SharedPrefManager.getPreUser().saveUserInfo(user);
                // Sent only after the new number is saved, with type set to 2 as an extra.
                Intent intent = new Intent("net.utcdc.mainAction");
                intent.putExtra("type", 2);
                sendBroadcast(intent);
                check("设置成功", R.mipmap.dialog_logo_sccuess);
            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(SetPhoneActivity.this, "" + errorMsg);
            }
        });
    }

    /**
     * Bound to the same view as onClick's sub_code case; the binding calls onClick first and then
     * this empty method.
     */
    @OnClick(R.id.sub_code)
    public void onViewClicked() {

    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows whole seconds left; for example,
            // 59400 ms remaining shows 59s because integer division drops the remainder.
            subCode.setClickable(false);
            subCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            subCode.setText("重新获取");
            /** 重新设置文字  */
            subCode.setClickable(true);
            /** 设置可点击  */
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to subCode after the activity is destroyed.
        clearTimer();
    }

    private void clearTimer() {
        myCountDownTimer.cancel();
        /** 关闭定时器  */
    }


    /**
     * Each call builds a new dialog and overwrites the field; confirming dismisses it and clears
     * the field.
     */
    private void checkError(String text, int id) {
        dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

        });
        dialog.setContentImg(id);
        dialog.setContent(text);
        dialog.show();
    }

    /**
     * Confirming the success dialog dismisses it, clears the field and finishes the activity.
     */
    private void check(String text, int id) {
        dialog_right = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {
                if (dialog_right != null) {
                    dialog_right.dismiss();
                    dialog_right = null;
                    finish();
                }
            }
        });
        dialog_right.setContentImg(id);
        dialog_right.setContent(text);
        dialog_right.show();
    }

}
