/*
 * Shows the privacy policy by loading a fixed web page into a WebView. It reuses the
 * register-service layout and gives it its own toolbar title.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

public class PrivateServiceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_service);
        ButterKnife.bind(this);
        setToolbar("隐私政策");
        getRegisterService();
    }

    private void getRegisterService() {
        // The page address is fixed, and the WebView's settings are not changed here, so it runs
        // with WebView defaults.
        mWebView.loadUrl("http://privacy.store.example/networkSide.html");

    }

}
