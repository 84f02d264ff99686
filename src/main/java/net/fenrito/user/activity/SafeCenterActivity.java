/*
 * Shows the user's security settings: whether identity verification is done, whether emergency
 * contacts exist, and a shortcut that opens the dialer with a fixed number. The cached LoginUser
 * from shared preferences drives the verification label and the contact query. Contacts are
 * re-queried on every onResume, so the label updates after returning from EmergencyActivity. When
 * AttentionActivity returns result code 1, the cached user is marked verified and saved.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.EmergencyPerson;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class SafeCenterActivity extends BaseFragmentActivity {

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.sm_layout)
    RelativeLayout smLayout;
    @BindView(R.id.jj_tv)
    TextView jjTv;
    @BindView(R.id.jj_layout)
    RelativeLayout jjLayout;
    @BindView(R.id.bjinfo_text)
    TextView bjinfoText;
    /**
     * Not annotated for binding; initView looks it up directly.
     */
    private TextView rzTv;
    private LoginUser user;
    private NormalDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.safe_center_title);
        rzTv = findViewById(R.id.rz_tv);
        // Uses user from initData. If initData has not run yet, user is null and the label shows
        // unverified. An is_attestation of 0 also means unverified, and any other value means
        // verified.
        if (user == null) {
            rzTv.setText("未认证");
        } else {
            if (user.getData().getIs_attestation() == 0) {
                rzTv.setText("未认证");
            } else {
                rzTv.setText("已认证");
            }
        }
    }

    /**
     * Requires a non-null user; onResume only calls it in that case.
     */
    private void getContact(){
        APIInterface.getInstall().QueryUserContact(user.getData().getId()+"",
                new BaseObserver<EmergencyPerson>(this, true) {
                    @Override
                    protected void onSuccees(EmergencyPerson baseBean) throws Exception {

                        // An empty contact list shows "未设置" and one or more contacts show "已设置".
                        if (baseBean.getData().size()>0){
                            jjTv.setText("已设置");
                        }else {
                            jjTv.setText("未设置");
                        }

                    }

                    @Override
                    protected void onFailure(String message, boolean isNetWorkError) throws Exception {
                        showMessage(R.mipmap.dialog_logo_error, message + "");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no cached user the contact query is skipped and the label shows unset.
        if (user==null){
            jjTv.setText("未设置");
        }else {
            getContact();
        }

    }

    /**
     * Content and image are set only when a new dialog is built. If a dialog already exists, it is
     * shown again with its earlier message.
     */
    private void showMessage(int id, String message) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    // Clearing the reference makes the next showMessage build a fresh dialog with
                    // the new message.
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.setContent(message);
            dialog.setContentImg(id);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_safe_center;
    }

    @OnClick({R.id.head_img_left, R.id.sm_layout, R.id.jj_layout,R.id.bjinfo_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.sm_layout:
                if (user == null) {
                    break;
                }
                // Only an unverified user is sent to AttentionActivity, under request code 1. A
                // verified user instead has the row made unclickable.
                if (user.getData().getIs_attestation() == 0) {
                    smLayout.setClickable(true);
                    startActivityForResult(new Intent(this, AttentionActivity.class), 1);
                } else {
                    smLayout.setClickable(false);
                }
                break;
            // Leads to the screen behind the contact status that onResume refreshes.
            case R.id.jj_layout:
                startActivity(new Intent(this,EmergencyActivity.class));
                break;
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            case R.id.bjinfo_text:
                //拨打电话
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:110")));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 counts as completed verification. The change is saved to
        // shared preferences so later screens reading the cached user see it. user is non-null
        // here because the request is only started when it is.
        if (requestCode == 1 && resultCode == 1) {
            user.getData().setIs_attestation(1);
            SharedPrefManager.getPreUser().saveUserInfo(user);
            rzTv.setText("已认证");
        }
    }
}
