/*
 * Identity check screen. The user types a name and an ID card number, both are checked locally,
 * and then they are sent with the stored user's id to the Certification endpoint. Results appear
 * in a NormalDialog held in the dialog field. On success a new dialog is built whose confirm
 * button returns result code 1 and closes the screen. Errors reuse the existing dialog and set its
 * text and error icon each time.
 */
package net.fenrito.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import net.fenrito.user.utils.LimitInputTextWatcher;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class AttentionActivity extends BaseFragmentActivity {


    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    private EditText nameEd;
    private EditText cardEd;

    private NormalDialog dialog;

    private LoginUser user;
    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.authenticate_name);
        nameEd = findViewById(R.id.nick_ed);
        // Only the name field gets a LimitInputTextWatcher. The card field is not filtered while
        // typing; it is checked on submit by StringUtil.isRealIDCard.
        nameEd.addTextChangedListener(new LimitInputTextWatcher(nameEd));
        cardEd = findViewById(R.id.card_ed);


    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    private void Certification(String uid, String name, String card){
        APIInterface.getInstall().Certification(uid, name, card,new BaseObserver<BaseResponse>(this,true) {
            @Override
            protected void onSuccees(BaseResponse  baseBean) throws Exception {
                showRight("认证成功");
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                showError("" + msg);
            }
        });
    }
    /**
     * Runs only after the server accepts the verification. Its confirm button dismisses the
     * dialog, sets result code 1 and finishes the activity.
     */
    private void showRight(String errorString){
        // always a fresh dialog, so an earlier error dialog's listener is not reused
        dialog = new NormalDialog(AttentionActivity.this, new NormalDialog.CoutsmomListener() {
            @Override
            public void poistListener() {
               dialog.dismiss();
               // A caller that started this screen for a result receives 1 here as the success
               // signal.
               setResult(1);
               finish();
            }
        });
        dialog.setContent(errorString);
        dialog.setContentImg(R.mipmap.dialog_logo_sccuess);
        dialog.setPositText("确认");
        dialog.show();
    }
    private void showError(String errorString){
        // The dialog is built on first use. After that the same dialog is reused, and content and
        // icon are set on every call, so it shows the latest message.
        if(dialog == null){
            dialog = new NormalDialog(AttentionActivity.this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                   dialog.dismiss();
                }
            });
            dialog.setPositText("确认");
        }
        dialog.setContent(errorString);
        dialog.setContentImg(R.mipmap.dialog_logo_error);
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @OnClick({R.id.head_img_left, R.id.submit_btn})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.submit_btn:
                // Checks stop at the first failure. An empty name is reported before the card
                // number is checked, and a name of only spaces passes because only isEmpty is
                // tested.
                if(nameEd.getText().toString().isEmpty()){
                    showError("请填写姓名");
                    return;
                }
                if(!StringUtil.isRealIDCard(cardEd.getText().toString())){
                    showError("请填写正确身份证号");
                    return;
                }
                // Reached only when both checks pass. The user id is turned into text by
                // concatenation.
                Certification(user.getData().getId() + "",nameEd.getText().toString(),cardEd.getText().toString());
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_name;
    }
}
