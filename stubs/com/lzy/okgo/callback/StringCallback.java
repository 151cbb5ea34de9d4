// Replacement for OkGo's StringCallback written for this app: the body as a string.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String>
{
	@Override
	public String convertResponse(okhttp3.Response response) throws Throwable
	{
		ResponseBody body = response.body();
		return body == null ? "" : body.string();
	}
}
