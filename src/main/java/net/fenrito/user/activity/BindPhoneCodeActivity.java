/*
 * Second step of phone binding. The confirm button opens SetPwdActivity and finishes this screen,
 * and the back arrow just finishes it. initView is empty, and ButterKnife binds the views and
 * click handlers in onCreate.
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

public class BindPhoneCodeActivity extends BaseFragmentActivity {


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
                // Finishing right after starting SetPwdActivity takes this screen off the back
                // stack, so back from there does not return to it.
                startActivity(new Intent(this,SetPwdActivity.class));
                finish();
                break;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_code;
    }
}
