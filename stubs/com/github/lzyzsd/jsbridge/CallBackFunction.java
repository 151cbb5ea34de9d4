// Replacement for JsBridge written for this app: sends a handler's reply back to the page's callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
