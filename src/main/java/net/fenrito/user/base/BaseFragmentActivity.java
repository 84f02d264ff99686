/*
 * Base activity. onCreate removes the title bar, sets getLayoutId, keeps the screen on and
 * registers the activity with UAActivityManager, which is undone in onDestroy. It optionally
 * attaches a SlidingLayout, then calls initData, initView, initMap and initListener in that order.
 * initView finds the shared header views if the layout has them. Taps on them go through onClick
 * to doLeft, which finishes the activity, or to doRight, which does nothing unless overridden.
 */
package net.fenrito.user.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.fenrito.user.R;
import net.fenrito.user.utils.UAActivityManager;
import net.fenrito.user.view.SlidingLayout;

public abstract class BaseFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    TextView title_content;
    ImageView arrow_left;
    TextView text_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
//        保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UAActivityManager.push(this);
        if (enableSliding()) {
            new SlidingLayout(this).bindActivity(this);
        }
        // initData runs before initView, so the header fields are still null there, and setTitle
        // or setTextRight calls made in initData have no effect.
        initData();
        initView();
        initMap(savedInstanceState);
        initListener();
    }

    /**
     * @return 布局id
     */
    public abstract int getLayoutId();

    public void initMap(Bundle savedInstanceState) {

    }


    /**
     * Each header view may be missing from the layout. Listeners are attached only to the views
     * that are found, and subclasses that override this should call super to keep them.
     */
    public void initView() {
        title_content = (TextView) findViewById(R.id.title_content);
        arrow_left = (ImageView) findViewById(R.id.head_img_left);
        if (arrow_left != null) {
            arrow_left.setOnClickListener(this);
        }
        text_right = (TextView) findViewById(R.id.text_right);
        if (text_right != null) {
            text_right.setOnClickListener(this);
        }
    }

    /**
     * 初始化监听事件
     */
    public void initListener() {

    }

    /**
     * 初始化业务数据
     */
    public void initData() {

    }

    @Override
    public void setTitle(int title) {
        // Writes only to the header TextView. It does nothing when the layout has no
        // title_content.
        if (title_content != null) title_content.setText(getString(title));
    }

    public void setTitle(String title) {
        if (title_content != null) title_content.setText(title);
    }

    public void setTextRight(String title) {
        if (text_right != null) {
            text_right.setText(title);
        }
    }

    public void doLeft() {
        finish();
    }

    public void doRight() {

    }

    /**
     * Subclasses return false to skip attaching SlidingLayout.
     */
    protected boolean enableSliding() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {

        // Views other than the two header ids fall through with no action.
        switch (v.getId()) {
            case R.id.head_img_left:
                doLeft();
                break;
            case R.id.text_right:
                doRight();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UAActivityManager.pop(this);
    }


    //    防多次点击
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Uses a separate static timestamp from BaseFragment's, so activities and fragments throttle
     * independently of each other.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
