/*
 * Shows the user agreement page. onCreate sets the layout, binds the toolbar and web view fields,
 * sets the toolbar title, and then loads a fixed page address into the web view.
 */
package com.talvotia.store.entity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

public class RegisterServiceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_service);
        // Binding has to come before getRegisterService, which calls loadUrl on mWebView and would
        // throw if the field were still null.
        ButterKnife.bind(this);
        setToolbar("用户协议");
        getRegisterService();
    }

    private final String WEB_URL_REGISTER_SERVICE = "http://agreement-host.example:8081/Merchantagreement.html";
    /**
     * No state is checked here; each call simply reloads the same page.
     */
    private void getRegisterService() {

        mWebView.loadUrl(WEB_URL_REGISTER_SERVICE);
    }
}
