/*
 * Collects an enterprise registration. The city comes back from CitySelectActivity as a result,
 * and the other fields are typed in. Pressing the bottom button checks them in a fixed order
 * before sending them with the user's id. The first failed check shows an error dialog and stops.
 * A server success shows a success dialog whose confirm closes the screen, and a server failure
 * shows a toast.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.dialog.NormalDialog;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.LimitInputTextWatcher;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * @说明 企业注册
 */

public class CompanyRegist extends BaseFragmentActivity {
    private TextView city_ed;
    private EditText company_ed;
    private EditText name_ed;
    private EditText phone_ed;
    private EditText no_ed;
    private CheckBox check_bo;
    private LoginUser user;
    /**
     * Empty until a city result arrives, so submitting without picking a city fails the first
     * check.
     */
    private String city_id="";
    private NormalDialog dialog;

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.company_title);
        city_ed = (TextView) findViewById(R.id.city_ed);
        company_ed = (EditText) findViewById(R.id.company_ed);
        name_ed = (EditText) findViewById(R.id.name_ed);
        phone_ed = (EditText) findViewById(R.id.phone_ed);
        no_ed = (EditText) findViewById(R.id.no_ed);
        check_bo = (CheckBox) findViewById(R.id.check_bo);
        company_ed.addTextChangedListener(new LimitInputTextWatcher(company_ed));
        name_ed.addTextChangedListener(new LimitInputTextWatcher(name_ed));
        StringUtil.setEditTextInhibitInputSpeChat(no_ed);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.head_img_left).setOnClickListener(this);
        findViewById(R.id.bottom_btn).setOnClickListener(this);
        // xy_tv1 opens the service agreement that the checkbox must confirm before submitting.
        findViewById(R.id.xy_tv1).setOnClickListener(this);
        city_ed.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.head_img_left:
                finish();
                break;
            case R.id.city_ed:
                // The current city from MainActivity is passed as "current", and the answer comes
                // back in onActivityResult under request code 999.
                CityBean.DataBean dataBean = new CityBean.DataBean();
                dataBean.setId(MainActivity.cId);
                dataBean.setName(MainActivity.cityName);
                intent = new Intent(this, CitySelectActivity.class).putExtra("current", dataBean);
                startActivityForResult(intent, 999);
                break;
            case R.id.bottom_btn:
                // Checks run top to bottom and each failure returns. With city, company and name
                // filled but phone "123", the phone-format check fails before the registration
                // number or the agreement is looked at.
                if (StringUtil.isEmpty(city_id)){
                    showError("请选择城市");
                    return;
                }else if (StringUtil.isEmpty(company_ed.getText().toString().trim())){
                    showError("请填写企业名称");
                    return;
                }else if (StringUtil.isEmpty(name_ed.getText().toString().trim())){
                    showError("请填写姓名");
                    return;
                }else if (StringUtil.isEmpty(phone_ed.getText().toString().trim())){
                    showError("请填写联系方式");
                    return;
                }else if (!StringUtil.isPhoneNumber(phone_ed.getText().toString().trim())){
                    showError("请填写正确联系方式");
                    return;
                }else if (StringUtil.isEmpty(no_ed.getText().toString().trim())){
                    showError("请填写注册号");
                    return;
                }else if (!check_bo.isChecked()){
                    showError("请勾选企业用户服务协议");
                    return;
                }else {
                    // Each field is trimmed again here, so surrounding spaces never reach the
                    // server.
                    EstablishmentRegistration(city_id,company_ed.getText().toString().trim(),
                            name_ed.getText().toString().trim(),phone_ed.getText().toString().trim(),no_ed.getText().toString().trim());
                }

                break;
            case R.id.xy_tv1:
                intent = new Intent(this,XyActivity.class);
                intent.putExtra("title","企业用户服务协议");
                intent.putExtra("content","https://app.example/backstage/Index/qyzc.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 企业用户注册
     */
    private void EstablishmentRegistration(final String area,
              final String enterprise_name,
              String name,
              String phone,
              String register_nos) {
        // The user id is sent as text and the chosen city id as the area.
        APIInterface.getInstall().EstablishmentRegistration("" + user.getData().getId(), area, enterprise_name, name,
                phone, register_nos, new BaseObserver<BaseResponse>(this, true) {
                    @Override
                    protected void onSuccees(BaseResponse response) throws Exception {
                        // Success means the application was accepted for review, and the dialog
                        // says it is pending approval.
                        showRight("审核中，请等待");

                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetError) throws Exception {
                        // Server and network failures appear as a toast, not in the error dialog.
                        UAToast.showToast(CompanyRegist.this, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with data carries a city. A cancelled pick leaves the previous
        // city_id and text unchanged.
        if (requestCode == 999 && resultCode == 1000 && data != null) {
            String name = data.getStringExtra("name");
            city_id = data.getStringExtra("id");
            city_ed.setText(name);
        }
    }

    /**
     * Confirm dismisses and drops the dialog, then closes the screen, so the user returns to the
     * caller after a successful submission.
     */
    private void showRight(String error) {
        if (dialog == null) {
            dialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    dialog.dismiss();
                    dialog = null;
                    finish();
                }
            });
            dialog.setContent(error);
            dialog.setContentImg(R.mipmap.dialog_logo_sccuess);
            dialog.setPositText("确认");
        }
        dialog.show();
    }

    private NormalDialog errordialog;
    /**
     * Text and icon are set only when the dialog is built. Confirm clears the field, so the next
     * call after confirming builds a new dialog with its own message.
     */
    private void showError(String error) {
        if (errordialog == null) {
            errordialog = new NormalDialog(this, new NormalDialog.CoutsmomListener() {
                @Override
                public void poistListener() {
                    errordialog.dismiss();
                    errordialog = null;
                }
            });
            errordialog.setContent(error);
            errordialog.setContentImg(R.mipmap.dialog_logo_error);
            errordialog.setPositText("确认");
        }
        errordialog.show();
    }
}
