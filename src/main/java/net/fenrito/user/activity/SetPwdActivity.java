/*
 * Sets a new password for the user whose id arrives in the launching intent under "id". Tapping OK
 * checks the typed password against a length rule and a character rule, then sends it with that
 * id. On success the server's message appears in a dialog. Confirming that dialog pops
 * LoginActivity through UAActivityManager, opens MainActivity with active_active set to 1 and
 * finishes this screen. Failures appear in a reusable error dialog.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Pattern;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.utils.UAActivityManager;

public class SetPwdActivity extends BaseFragmentActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.ok_btn)
    TextView ok_btn;
    @BindView(R.id.code_ed)
    EditText codeEd;
    private NormalDialog dialog;
    private NormalDialog rightDialog;
    private String user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    /**
     * Overridden without calling super, so the base class's version does not run for this screen.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        super.initData();
        // Null if the intent carries no "id" extra; the value is passed to the request as it is.
        user_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    @OnClick({R.id.head_img_left, R.id.ok_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.ok_btn:
                // Rejects fewer than eight characters of the raw text; the limit of sixteen is
                // enforced only by the pattern below, which sees the trimmed text.
                if (codeEd.getText().toString().isEmpty() || codeEd.getText().toString().length() < 8) {
                    Toast.makeText(SetPwdActivity.this, "密码长度需8-16位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The lookaheads reject a password made only of digits, only of letters or only of
                // the listed symbols, and the character class allows just those characters, 8 to
                // 16 of them; for example 12345678 fails, abcd1234 passes, and abcd 1234 fails
                // because a space is not allowed.
                if (!Pattern.matches("^((?![0-9]+$)(?![a-zA-Z]+$)(?![~!@#$^&|*\\-_+=.?,]+$))[0-9A-Za-z~!@#$^&|*\\-_+=.?,]{8,16}$",
                        codeEd.getText().toString().trim())) {
                    Toast.makeText(SetPwdActivity.this, "须包含数字、字母、符号中至少2种元素", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text is sent, which matches what the pattern checked.
                set_password(user_id, codeEd.getText().toString().trim());
                break;

        }
    }


    private void set_password(String uid, String password) {
        APIInterface.getInstall().set_password(uid, password, new BaseObserver<BaseResponse>(SetPwdActivity.this, true) {
            @Override
            protected void onSuccees(BaseResponse baseBean) throws Exception {
                showRight(baseBean.getMsg());
            }

            @Override
            protected void onFailure(String errorMsg, boolean isNetWorkError) throws Exception {
                showError("" + errorMsg);
            }
        });
    }


    /**
     * Built once and reused; later calls only replace the text before showing it again.
     */
    private void showError(String Msg) {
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
        dialog.setContent(Msg);
        dialog.show();
    }

    /**
     * Unlike the error dialog, the message is set only when this dialog is first built, so a later
     * success keeps the first message.
     */
    private void showRight(String msg) {
        if (rightDialog == null) {
            rightDialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    // Pops the login screen and starts the main screen before finishing this one
                    // and dismissing the dialog.
                    UAActivityManager.pop(LoginActivity.class);
                    startActivity(new Intent(SetPwdActivity.this, MainActivity.class)
                            .putExtra("active_active", 1));
                    finish();
                    rightDialog.dismiss();
                }

            });
            rightDialog.setContent(msg);
            rightDialog.setContentImg(R.mipmap.dialog_logo_sccuess);
            rightDialog.setPositText("确认");
        }
        rightDialog.show();
    }

}
