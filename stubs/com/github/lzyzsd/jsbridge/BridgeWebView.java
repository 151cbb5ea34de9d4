// Replacement for JsBridge written for this app: a WebView with JavaScript on and a bridge object ("NativeBridge"). Pages call
// window.WebViewJavascriptBridge.callHandler(name, data, callback) (the shim is injected by
// BridgeWebViewClient); the call is dispatched on the main thread to the handler registered under
// that name, and the handler's reply goes to the page callback through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String INTERFACE_NAME = "NativeBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Pages reach native code through this JavaScript interface here; JsBridge's BridgeWebView
        // carries messages through a custom URL scheme instead.
        addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Runs on the main thread; unknown handler names are ignored. */
    void dispatch(String handlerName, String data, String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, reply -> {
            if (callbackId != null && !callbackId.isEmpty()) {
                evaluateJavascript("window.WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply == null ? "" : reply) + ");", null);
            }
        });
    }

    private class JsInterface {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
