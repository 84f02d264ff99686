/*
 * Sends the trimmed feedback text with the logged-in user's id through Feedback and refuses empty
 * text with a hint. Success shows a toast and closes the screen; failure shows the message.
 */
package net.fenrito.user.activity;

import android.view.View;
import android.widget.EditText;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.http.BaseResponse;
import net.fenrito.user.utils.UAToast;
import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseFragmentActivity {

    private EditText contentEd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(R.string.suggest_title);
        contentEd = findViewById(R.id.content_ed);
        // The activity is the listener, so onClick below must filter by view id.
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.submit_btn) {
            return;
        }
        String content = contentEd.getText().toString().trim();
        // Whitespace-only input counts as empty because of the trim above.
        if (content.isEmpty()) {
            UAToast.showToast(this, "请填写反馈内容");
            return;
        }
        // Feedback goes out as user_id, content, img (no picture here).
        String uid = SharedPrefManager.getPreUser().getUserInfo().getData().getId() + "";
        APIInterface.getInstall().Feedback(uid, content, "", new BaseObserver<BaseResponse>(this, true) {
            @Override
            protected void onSuccees(BaseResponse t) throws Exception {
                // finish runs only on success, so a failed submit keeps the typed text for a
                // retry.
                UAToast.showToast(SuggestActivity.this, "提交成功");
                finish();
            }

            @Override
            protected void onFailure(String msg, boolean isNetWorkError) throws Exception {
                UAToast.showToast(SuggestActivity.this, "" + msg);
            }
        });
    }
}
