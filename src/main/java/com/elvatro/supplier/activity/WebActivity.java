/*
 * Hosts a page in a BridgeWebView, loading the Url and Title passed in the starting Intent. The
 * title arrow and the page's fromH5ToNative bridge call go back in web history when possible and
 * otherwise close the screen, while the system back key goes through WebBack instead. WebBack lets
 * pages whose URL contains cangoback decide through their goback() script. MyWebViewClient sets
 * isfinish when a load error is reported, after which the back key closes the screen at once.
 */
package com.elvatro.supplier.activity;

import android.content.Context;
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

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.utils.view.TitleView;

public class WebActivity extends BaseMvpActivity {

    private BridgeWebView webView;
    private String url;
    /**
     * Set by MyWebViewClient on any reported load error and never reset, so once true it stays
     * true for this activity.
     */
    private boolean isfinish;

    @Override
    public void init() {
        titleView = findViewById(R.id.view_title);
        webView = findViewById(R.id.webview01);
        url = getIntent().getStringExtra("Url");
        titleView.setTitle(getIntent().getStringExtra("Title"));
        // MyWebViewClient is the bridge client with isfinish tracking added on errors.
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // App cache capped at 8 MB (1024 * 1024 * 8 bytes) and stored in the app's private cache
        // directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
        titleView.getLeftBackImageTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back in web history if there is any, otherwise closes; removeAllViews runs
                // after goBack to clear child views of the WebView.
                if (webView.canGoBack()) {
                    webView.goBack();
                    webView.removeAllViews();
                } else {
                    finish();
                }
            }
        });
        // Any page call to fromH5ToNative is handled as a back press, regardless of the data sent.
        webView.registerHandler("fromH5ToNative", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same history rule as the title arrow.
        if (webView.canGoBack()) {
            webView.goBack();
            webView.removeAllViews();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to WebBack; false is returned for every key, the back key
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebBack();
        }
        return false;
    }

    //检测网页回退的情况
    protected void WebBack() {
        // After a load error the screen closes without asking the page.
        if (isfinish) {
            finish();
            return;
        }
        // Only URLs containing cangoback are asked to handle back; any other page closes the
        // screen directly, without using web history.
        if (webView.getUrl() != null && webView.getUrl().contains("cangoback")) {
            // Posted so the script call runs on the WebView's thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript needs KitKat or later, so older devices just close the
                    // screen.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        finish();
                    } else {
                        webView.evaluateJavascript("javascript:goback()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // The script result arrives as a string; only the exact text false
                                // closes the screen, and any other result leaves back handling to
                                // the page.
                                if (value != null && value.equals("false")) {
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

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void setTitleBackFinish() {
    }

    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Passes every request through unchanged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * The request-based overload also reports failures of sub-resources, so any failing
         * resource on the page sets isfinish; the older error-code overload below sets it as well.
         */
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
