/*
 * Shows customer service contact details for the city in MainActivity.cId. ContactCustomer fetches
 * the service phone, address and coordinates, displays the phone and address, and keeps all of
 * them for the click handler. The call button opens the dialer with that phone. dh_tv starts a
 * route through AMapUtil from the device position held in BaseApplication to the service address.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.CompanyBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.AMapUtil;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

public class ContactActivity extends BaseFragmentActivity implements View.OnClickListener{

    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.position_tv1)
    TextView positionTv1;
    private LoginUser user;
    private String phone, address, lonStr, latStr;

    @Override
    public void initData() {
        super.initData();
        user = SharedPrefManager.getPreUser().getUserInfo();
        // The request starts during initData, and the fields it fills stay null until its response
        // arrives.
        ContactCustomer(MainActivity.cId+"");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.contact_service);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void ContactCustomer(String id){
        APIInterface.getInstall().ContactCustomer(id, new BaseObserver<CompanyBean>(this,true) {

            @Override
            protected void onSuccees(CompanyBean response) throws Exception {
                CompanyBean.DataBean dataBean = response.getData();
                phone = dataBean.getKfdh_phone();
                address = dataBean.getContactAddress();
                lonStr = dataBean.getLongitude();
                latStr = dataBean.getLatitude();
                phoneTv.setText("客服电话:" + phone);
                positionTv.setText(address);
                // The second position line is blanked, so only the address is shown.
                positionTv1.setText("");
            }

            @Override
            protected void onFailure(String msg, boolean isNetError) throws Exception {
                UAToast.showToast(ContactActivity.this,""+msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    /**
     * ButterKnife wires these three ids to this method. dh_tv is not one of the bound fields, only
     * a click target.
     */
    @Override
    @OnClick({R.id.head_img_left, R.id.call_tv,R.id.dh_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.call_tv:
                // Before the response arrives, phone is null and the call button does nothing.
                if (phone != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
                break;
           case R.id.dh_tv:
               // lonlat is split on the comma and its second part goes first, matching latStr
               // before lonStr for the target; "a,b" yields b then a.
               AMapUtil.route(this, address,
                       BaseApplication.getInstance().lonlat.split(",")[1],
                       BaseApplication.getInstance().lonlat.split(",")[0],
                       latStr, lonStr);
               break;
        }
    }
}
