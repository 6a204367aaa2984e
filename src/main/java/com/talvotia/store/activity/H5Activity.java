/*
 * Shows one web page whose URL and title arrive as intent extras set by actionStart. The WebView
 * is created in code, placed in the mFl container and loaded with a plain WebViewClient, so links
 * open inside this view. onDestroy detaches and destroys it.
 */
package com.talvotia.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.base.core.Contacts;

/**
 * Shows a web page (agreements, privacy policy) under the common title bar.
 */
public class H5Activity extends BaseActivity {
    @BindView(R.id.fl)
    FrameLayout mFl;
    private WebView mWebView;

    /**
     * Puts both extras under the Contacts.LoadH5 keys that onCreate reads back for the title bar
     * and the page.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(Contacts.LoadH5.WEBURL, url);
        intent.putExtra(Contacts.LoadH5.TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        setBar(getIntent().getStringExtra(Contacts.LoadH5.TITLE));

        // WebView在代码中创建, 退出时销毁
        mWebView = new WebView(this);
        mFl.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(Contacts.LoadH5.WEBURL));
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its container before destroying it, then lets the base class
        // finish.
        mFl.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
