/*
 * Shows the about page: the app's own version name at once, then the version and the gfwz, wxgzh
 * and kfdh texts from the server's AboutBean data, or a toast if the request fails.
 */
package net.fenrito.user.activity;

import android.widget.TextView;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.AboutBean;
import net.fenrito.user.utils.StringUtil;
import net.fenrito.user.utils.UAToast;

/**
 * 关于我们
 */
public class AboutActivity extends BaseFragmentActivity {

    private TextView versionTv, gfwzTv, wxgzhTv, kfdhTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.about_title);
        versionTv = findViewById(R.id.version_tv);
        gfwzTv = findViewById(R.id.gfwz_tv);
        wxgzhTv = findViewById(R.id.wxgzh_tv);
        kfdhTv = findViewById(R.id.kfdh_tv);
        // The local version shows straight away and stays if the request fails; on success it is
        // overwritten by the server's version, which also gets the V prefix.
        versionTv.setText("V" + StringUtil.getVersionName(this));
        APIInterface.getInstall().setAboutUs(new BaseObserver<AboutBean>(this, true) {
            @Override
            protected void onSuccees(AboutBean t) throws Exception {
                AboutBean.DataBean data = t.getData();
                versionTv.setText("V" + data.getVersion());
                gfwzTv.setText(data.getGfwz());
                wxgzhTv.setText(data.getWxgzh());
                kfdhTv.setText(data.getKfdh());
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                // Concatenating with "" yields a String even when msg is null.
                UAToast.showToast(AboutActivity.this, "" + msg);
            }
        });
    }
}
