/*
 * Generic screen that shows a page in a BridgeWebView, taking the address from the Url intent
 * extra and the title from the Title extra. Both the title bar's back icon and the hardware back
 * key go to WebBack. WebBack either closes the screen or lets the page's own goback() script
 * handle the back step. Once MyWebViewClient reports a load error, back closes the screen
 * directly.
 */
package com.elvatro.supplier2version.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpActivity;
import com.elvatro.supplier.utils.view.TitleView;

/**
 * 公共的webActivity界面
 */
public class WebActivity extends BaseMvpActivity {

    private String url;
    private BridgeWebView webView;
    /**
     * Set by either onReceivedError override; once it is true, WebBack finishes at once. It is
     * never reset.
     */
    private boolean isfinish;

    @Override
    protected int getContentView() {
        return R.layout.activity_web_v2;
    }

    @Override
    public void init() {
        // The inherited titleView is reassigned to this layout's view_title before it is used.
        titleView = findViewById(R.id.view_title);
        webView = findViewById(R.id.webview01);
        url = getIntent().getStringExtra("Url");
        titleView.setTitle(getIntent().getStringExtra("Title"));

        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // Turns on DOM storage and an app cache of 8 MB (1024 * 1024 * 8 = 8,388,608 bytes), kept
        // in a private cache directory under the app's data.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getDir("cache", 0).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
        ImageView iv = titleView.getLeftBackImageTv();
        if (iv != null) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebBack();
                }
            });

        }
    }

    /**
     * Overridden with an empty body; init wires the back icon to WebBack instead.
     */
    @Override
    protected void setTitleBackFinish() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key always goes to WebBack. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebBack();
        }

        return false;
    }

    /**
     * 返回键
     */
    protected void WebBack() {
        if (isfinish) {
            finish();
            return;
        }
        // Pages whose URL contains cangoback get to handle back themselves. All other URLs finish
        // the screen directly.
        if (webView.getUrl() != null && webView.getUrl().contains("cangoback")) {
            // Posted to the WebView so the script runs from its message queue.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript exists only from KitKat on, so older devices just finish.
                    // On newer devices the screen finishes only when goback() returns the string
                    // false.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        finish();
                    } else {
                        webView.evaluateJavascript("javascript:goback()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s != null && s.equals("false")) {
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Keeps the bridge behaviour of BridgeWebViewClient and adds only error tracking.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            isfinish = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isfinish = true;
        }
    }


}
