/*
 * Starts password recovery from a phone number and an SMS code. The get-code button asks the
 * server to send a code and starts the countdown in sUtil. The next button checks both fields and,
 * when the server accepts the pair, opens SetPwdActivity with the returned user id and a forget
 * flag. Errors from either request, and the empty-field checks, appear in one reused dialog.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import net.fenrito.user.model.ForgetBean;
import net.fenrito.user.model.SendCode;
import net.fenrito.user.utils.SMSCodeUtils;
import net.fenrito.user.utils.UAToast;

public class ForgetPwdActivity extends BaseFragmentActivity {

    private TextView getcodeIv;
    private SMSCodeUtils sUtil;
    private NormalDialog dialog;

    @BindView(R.id.phone_ed)
    EditText phoneEd;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    @Override
    public void initView() {
        getcodeIv = findViewById(R.id.getcode_iv);
        sUtil = new SMSCodeUtils(this, getcodeIv, "register", 60);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // Exactly eleven characters moves focus to the code field, with the cursor at the
                // start. Shorter or longer input leaves focus where it is.
                if (s.toString().length() == 11) {
                    codeEd.setFocusable(true);
                    codeEd.setFocusableInTouchMode(true);
                    codeEd.requestFocus();
                    codeEd.setCursorVisible(true);
                    codeEd.setSelection(0);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.getcode_iv, R.id.head_img_left, R.id.next_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.getcode_iv:
                // Only emptiness is checked before sending. The countdown starts at once, without
                // waiting for the server's reply.
                if (phoneEd.getText().toString().equals("")) {
                    UAToast.showToast(this, "手机号不能为空！");
                } else {
                    sendSMS(phoneEd.getText().toString());
                    sUtil.startTimer();
                }
                break;

            case R.id.head_img_left:
                finish();
                break;

            case R.id.next_btn:
                // The phone is checked before the code, so when both are empty only the phone
                // message shows.
                if (phoneEd.getText().toString().equals("")) {
                    showError("手机号不能为空！");
                } else if (codeEd.getText().toString().equals("")) {
                    showError("验证码不能为空！");
                } else {
                    forget_pass(phoneEd.getText().toString(), codeEd.getText().toString());
                }

                break;
        }
    }

    private void sendSMS(String phone) {
        APIInterface.getInstall().sendSMS(phone, new BaseObserver<SendCode>(this, true) {
            @Override
            protected void onSuccees(SendCode sendCode) throws Exception {

            }

            @Override
            protected void onFailure(String msg, boolean logon) throws Exception {
                showError("" + msg);
            }
        });
    }

    private void forget_pass(String phone, String code) {
        APIInterface.getInstall().forget_pass(phone, code, new BaseObserver<ForgetBean>(this, true) {
            @Override
            protected void onSuccees(ForgetBean forgetBean) throws Exception {
                // Joining with an empty string turns the id into text for the extra.
                String user_id = forgetBean.getUser_id() + "";
                startActivity(new Intent(ForgetPwdActivity.this, SetPwdActivity.class)
                        .putExtra("id", user_id + "")
                        .putExtra("forget", "1"));
                // Closing this screen means that going back from SetPwdActivity skips the phone
                // and code step.
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean logon) throws Exception {
                showError("" + msg);
            }
        });
    }

    private void showError(String msg) {
        // The dialog is built once and reused. Each call only swaps the message, and the dialog's
        // single button just dismisses it.
        if (dialog == null) {
            dialog = new NormalDialog(ForgetPwdActivity.this, new NormalDialog.CoutsmomListener() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the activity is destroyed.
        sUtil.stopTimer();
    }
}
