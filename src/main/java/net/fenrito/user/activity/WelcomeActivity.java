/*
 * Runs a short splash countdown, then asks for a set of runtime permissions before opening
 * MainActivity. A Handler drives the countdown by reposting one Runnable each second. Tapping
 * rl_next cancels the countdown and jumps straight to the permission request. Whatever the user
 * answers, the screen moves on, adding a toast when anything was refused.
 */
package net.fenrito.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * The value is decremented before display, so starting from 3 the label reads 2S, 1S, then 0S.
     * The request fires about two seconds after the first run.
     */
    private int recLen = 3;
    private TextView time;
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    @Override
    public void initView() {
        super.initView();
        time = findViewById(R.id.time);
        findViewById(R.id.rl_next).setOnClickListener(this);
        // The first run is posted with no delay, so 2S appears almost at once.
        mHandler.post(mRunnable);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_next:
                // Cancelling the pending run stops the countdown from triggering the request a
                // second time later.
                mHandler.removeCallbacks(mRunnable);
                initPermission();
                break;
        }
    }

    private void toNext() {
        Intent in = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(in);
        finish();
    }

    private void initPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole list, true only when every permission is
        // granted.
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Both branches go on to MainActivity; a denial just adds a short toast.
                        if (aBoolean) {
                            toNext();
                        } else {
                            toNext();
                            Toast.makeText(WelcomeActivity.this
                                    , "未授权权限，部分功能不能使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            time.setText(recLen + "S");
            if (recLen == 0) {
                setTitle("0S");
                initPermission();
            } else {
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes any queued run so the countdown cannot fire after the activity is destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}
