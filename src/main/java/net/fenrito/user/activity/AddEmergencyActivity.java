/*
 * Collects a name and a phone number, checks them, and submits them through save; on success it
 * returns result code 1 and closes. title() and save() are the hooks that subclasses replace.
 * AddPersonActivity swaps the request, and the form and its checks stay the same for every
 * subclass.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.EditText;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 添加紧急联系人; the name + phone form is shared with AddPersonActivity.
 */
public class AddEmergencyActivity extends BaseFragmentActivity {

    private EditText nameEd;
    private EditText phoneEd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_emergency;
    }

    @Override
    public void initView() {
        super.initView();
        // Calls the overridable title(), so a subclass's title is used even though initView lives
        // in this class.
        setTitle(title());
        nameEd = findViewById(R.id.name_ed);
        phoneEd = findViewById(R.id.phone_ed);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    protected int title() {
        return R.string.add_urgent_title;
    }

    protected void save(String name, String phone, BaseObserver<BaseResponse> observer) {
        // Appending "" turns the stored id into its text form for the request.
        String uid = SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "";
        // Wire order: user_id, name, phone.
        APIInterface.getInstall().AddUrgencyContact(uid, name, phone, observer);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.submit_btn) {
            return;
        }
        String name = nameEd.getText().toString().trim();
        String phone = phoneEd.getText().toString().trim();
        // The checks run in order and stop at the first failure. trim makes an all-space entry
        // count as empty, so "  " gives the name toast, and a non-empty phone must still pass
        // StringUtil.isPhoneNumber.
        if (name.isEmpty()) {
            UAToast.showToast(this, "请填写姓名");
            return;
        }
        if (phone.isEmpty()) {
            UAToast.showToast(this, "请填写手机号");
            return;
        }
        if (!StringUtil.isPhoneNumber(phone)) {
            UAToast.showToast(this, "请填写正确手机号");
            return;
        }
        save(name, phone, new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse t) throws Exception {
                UAToast.showToast(AddEmergencyActivity.this, "添加成功");
                // Result code 1 lets the starting screen tell a successful add from a back press,
                // which leaves RESULT_CANCELED.
                setResult(1);
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(AddEmergencyActivity.this, "" + msg);
            }
        });
    }
}
