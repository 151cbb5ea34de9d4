// Replacement for OkGo's callback base written for this app: no-op defaults for everything but the
// conversion and onSuccess.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T>
{
	@Override
	public void onStart(Request<T, ?> request)
	{
	}

	@Override
	public void onError(Response<T> response)
	{
	}

	@Override
	public void onFinish()
	{
	}
}
