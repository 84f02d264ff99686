/*
 * First step of phone binding. The confirm button opens BindPhoneCodeActivity and finishes this
 * screen, and the back arrow just finishes it. initView is overridden to do nothing, so this
 * screen sets no title. Its views come from ButterKnife in onCreate.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;

public class BindPhoneActivity extends BaseFragmentActivity {


    @BindView(R.id.head_img_left)
    ImageView headImgLeft;
    @BindView(R.id.ok_btn)
    TextView ok_btn;

    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window, so the layout has to be in place before this
        // call.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.head_img_left, R.id.ok_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
            case R.id.ok_btn:
                // The next screen starts first and this one finishes right after, so pressing back
                // there skips this screen.
                startActivity(new Intent(this,BindPhoneCodeActivity.class));
                finish();
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
