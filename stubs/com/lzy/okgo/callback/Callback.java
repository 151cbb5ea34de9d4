// Replacement for OkGo's callback interface written for this app: what a request calls around one HTTP call.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T>
{
	/** Called on the calling thread before the request is built; may add headers or params. */
	void onStart(Request<T, ?> request);

	/** Called on a background thread for a 2xx response; turns it into the body. */
	T convertResponse(okhttp3.Response response) throws Throwable;

	/** Called on the main thread. */
	void onSuccess(Response<T> response);

	/** Called on the main thread; response.getException() is never null. */
	void onError(Response<T> response);

	/** Called on the main thread after onSuccess or onError. */
	void onFinish();
}
