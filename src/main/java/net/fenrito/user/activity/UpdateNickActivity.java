/*
 * Edits the nickname, starting the field from the name extra. A non-empty trimmed value is sent
 * through ChangeNickname with the stored user's id. On success the LoginUser loaded in initData is
 * updated, saved back to SharedPrefManager, and a type 2 broadcast is sent before the screen
 * closes.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 修改昵称
 */
public class UpdateNickActivity extends BaseFragmentActivity {

    private EditText nickEd;
    private LoginUser user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    public void initData() {
        super.initData();
        // Read once and reused both for the id in the request and as the object saved after
        // success; this must happen before onClick can run.
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.update_nick_title);
        nickEd = findViewById(R.id.nick_ed);
        // A missing name extra leaves the field empty.
        nickEd.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.submit_btn) {
            return;
        }
        // final so the callback can write into the local copy the same value the server accepted.
        final String name = nickEd.getText().toString().trim();
        if (name.isEmpty()) {
            UAToast.showToast(this, "昵称不能为空");
            return;
        }
        APIInterface.getInstall().ChangeNickname(user.getData().getId() + "", name, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse t) throws Exception {
                // The local copy changes only after the server succeeds, so a failure leaves the
                // stored nickname untouched.
                user.getData().setNickname(name);
                SharedPrefManager.getPreUser().saveUserInfo(user);
                // Same refresh of the drawer header as SetPhoneActivity.
                sendBroadcast(new Intent("net.utcdc.mainAction").putExtra("type", 2));
                UAToast.showToast(UpdateNickActivity.this, "修改成功");
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(UpdateNickActivity.this, "" + msg);
            }
        });
    }
}
