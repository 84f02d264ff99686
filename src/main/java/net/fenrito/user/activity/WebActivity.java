/*
 * Shows a text document fetched by id. initData reads the "title" and "id" extras and requests the
 * agreement text, and the success callback renders the returned HTML into a scrollable TextView. A
 * failure only toasts the server message, leaving the text empty. The back image finishes the
 * screen.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;
import net.fenrito.user.http.APIInterface;
import net.fenrito.user.http.BaseObserver;
import net.fenrito.user.model.WebBean;
import net.fenrito.user.utils.UAToast;

public class WebActivity extends BaseFragmentActivity {


    private String title;
    private TextView tv_content;
    private String content;
    private TextView titleContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myweb;
    }




    @Override
    public void initView() {
        super.initView();
        titleContent = (TextView) findViewById(R.id.title_content);
        tv_content = findViewById(R.id.tv_content);
        // Shows whatever title holds when this runs; initData is what reads it from the intent.
        titleContent.setText(title);
        // Lets the TextView scroll long content by itself, without an enclosing ScrollView.
        tv_content.setMovementMethod(new ScrollingMovementMethod());

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String id = intent.getStringExtra("id");
        // The id goes to the API unchecked, so a missing extra is passed on as null.
        getAgreement(id);
    }
    private void getAgreement(String id) {
        APIInterface.getInstall().getAgreement(id, new BaseObserver<WebBean>(this,true) {
            @Override
            protected void onFailure(String s, boolean b) throws Exception {
                UAToast.showToast(WebActivity.this,""+s);
            }

            @Override
            protected void onSuccees(WebBean webBean) throws Exception {
               // Writes to tv_content, which initView finds, so the reply is expected after the
               // views are set up. Html.fromHtml turns the markup into styled text.
               content=webBean.getData();
                tv_content.setText(Html.fromHtml(content));
            }
        });
    }

    @Override
    @OnClick({R.id.head_img_left})
    public void onClick(View v) {
        // Only the back image is bound here, so any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.head_img_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
