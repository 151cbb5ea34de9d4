// Replacement for JsBridge written for this app: when a page has loaded, injects window.WebViewJavascriptBridge (callHandler,
// registerHandler, init) and fires the WebViewJavascriptBridgeReady event.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    /**
     * The injected object offers no way for native code to reach handlers the page registers,
     * unlike JsBridge, where Java can call them.
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "init:function(handler){this._defaultHandler=handler;},"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq)+'_'+Date.now();callbacks[id]=callback;}"
            + "var payload=(data===undefined||data===null)?'':(typeof data==='string'?data:JSON.stringify(data));"
            + BridgeWebView.INTERFACE_NAME + ".call(String(name),payload,id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "var ready=document.createEvent('Events');ready.initEvent('WebViewJavascriptBridgeReady');"
            + "ready.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ready);"
            + "})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
