/*
 * Collects an origin, a destination and an optional reason, requires the first two to be non-empty
 * after trimming, and submits all three with MainActivity.cId through Routedeclare. Success shows
 * a toast and closes the screen; failure shows the server message and keeps the input for another
 * try.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.EditText;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.utils.UAToast;

/**
 * 线路申报: asks for an intercity line that does not exist yet, in the current city.
 */
public class DeclareActivity extends BaseFragmentActivity {

    private EditText originEd, destinationEd, causeEd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_declare;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.declare_title);
        originEd = findViewById(R.id.origin_ed);
        destinationEd = findViewById(R.id.destination_ed);
        causeEd = findViewById(R.id.cause_ed);
        // The activity is the listener; onClick filters by id because it may also be called for
        // other views.
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super runs for every click, before the submit filter.
        super.onClick(v);
        if (v.getId() != R.id.submit_btn) {
            return;
        }
        String origin = originEd.getText().toString().trim();
        String destination = destinationEd.getText().toString().trim();
        // Origin is checked before destination, so only one hint shows at a time; the cause is
        // sent even when empty.
        if (origin.isEmpty()) {
            UAToast.showToast(this, "请填写出发地");
            return;
        }
        if (destination.isEmpty()) {
            UAToast.showToast(this, "请填写目的地");
            return;
        }
        // Wire order: city_id, origin, destination, cause.
        APIInterface.getInstall().Routedeclare(MainActivity.cId, origin, destination, causeEd.getText().toString().trim(),
                new BaseObserver<BaseResponse>(this, true) {
                    @Override
                    protected void onSuccees(BaseResponse t) throws Exception {
                        UAToast.showToast(DeclareActivity.this, "申报成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                        UAToast.showToast(DeclareActivity.this, "" + msg);
                    }
                });
    }
}
