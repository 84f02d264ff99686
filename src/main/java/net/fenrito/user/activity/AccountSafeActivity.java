/*
 * Shows the stored phone number and opens the password or phone screen when its row is tapped;
 * both rows send their clicks to this activity's onClick.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 账号与安全: password and phone number.
 */
public class AccountSafeActivity extends BaseFragmentActivity {

    private TextView phoneTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.account_safe_title);
        phoneTv = findViewById(R.id.phone_tv);
        // The activity itself is the listener, so taps on both rows arrive in onClick below.
        findViewById(R.id.pwd_layout).setOnClickListener(this);
        findViewById(R.id.phone_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return from UpdatePhone/SetPhone, which save the new number.
        phoneTv.setText(SharedPrefManager.getPreUser().getUserInfo().getData().getPassengerPhone());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pwd_layout:
                // The password screen gets the number as last shown on screen, under the extra
                // "tel"; ids other than the two rows pass through the switch with no action.
                startActivity(new Intent(this, UpdatePwdActivity.class).putExtra("tel", phoneTv.getText().toString()));
                break;
            case R.id.phone_layout:
                startActivity(new Intent(this, UpdatePhoneActivity.class));
                break;
        }
    }
}
