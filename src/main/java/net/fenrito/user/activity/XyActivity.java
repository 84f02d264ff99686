/*
 * Displays a web page whose address arrives as the "content" intent extra, with the "title" extra
 * shown in the header. initData reads both extras. initView configures a WebView with JavaScript,
 * app cache, default cache mode and DOM storage, then loads the address. The back image finishes
 * the screen.
 */
package net.fenrito.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.fenrito.user.R;
import net.fenrito.user.base.BaseFragmentActivity;

/**
 * 协议
 */
public class XyActivity extends BaseFragmentActivity {


    private TextView tv_content;
    private String title;
    private String content;
    private TextView titleContent;
    private WebView myWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }




    @Override
    public void initView() {
        super.initView();
        titleContent = (TextView) findViewById(R.id.title_content);
        titleContent.setText(title);
        myWeb = (WebView) findViewById(R.id.my_web);
        myWeb.getSettings().setJavaScriptEnabled(true);
        myWeb.getSettings().setAppCacheEnabled(true);
        myWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWeb.getSettings().setDomStorageEnabled(true);
        // content is used directly as the URL, so it must hold a loadable address; a missing extra
        // leaves it null.
        myWeb.loadUrl(content);
        // Installed after loadUrl. Each link is reloaded in this same WebView, and returning true
        // marks the navigation as handled, so no outside browser opens.
        myWeb.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                view.loadUrl(url);
                return true;
            } });

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }


    @Override
    @OnClick({R.id.head_img_left})
    public void onClick(View v) {
        // Only the back image id is bound to this method, so it is the only case handled.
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
