/*
 * Menu screen in which each option row or the join button opens EnrollActivity with a string
 * "type" extra, while the left header image closes the screen.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;

public class DriverActivity extends BaseFragmentActivity {


    /**
     * Filled by ButterKnife.bind in onCreate; clicks on these views are handled through onClick.
     */
    @BindView(R.id.zc_layout)
    RelativeLayout zcLayout;
    @BindView(R.id.sf_layout)
    RelativeLayout sfLayout;
    @BindView(R.id.hh_layout)
    RelativeLayout hhLayout;
    @BindView(R.id.head_img_left)
    ImageView headImgLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.driver_recruit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * ButterKnife routes clicks on these five ids here; join_tv has no field and is bound only for
     * its click.
     */
    @OnClick({R.id.head_img_left, R.id.zc_layout, R.id.sf_layout, R.id.join_tv, R.id.hh_layout})
    @Override
    public void onClick(View v) {
        // Each entry passes its type as a String: zc_layout "3", sf_layout "4", join_tv "2",
        // hh_layout "1". Because the value is put as a String, the receiver has to read it with
        // getStringExtra rather than as an int.
        switch (v.getId()) {
            case R.id.zc_layout:
                startActivity(new Intent(this, EnrollActivity.class).putExtra("type", "3"));

                break;
            case R.id.sf_layout:
                startActivity(new Intent(this, EnrollActivity.class).putExtra("type", "4"));
                break;
            case R.id.join_tv:
                startActivity(new Intent(this, EnrollActivity.class).putExtra("type", "2"));
                break;
            case R.id.head_img_left:
                finish();
                break;
            case R.id.hh_layout:
                startActivity(new Intent(this, EnrollActivity.class).putExtra("type", "1"));
                break;
        }
    }
}
