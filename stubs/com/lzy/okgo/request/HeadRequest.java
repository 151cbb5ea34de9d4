// Replacement for OkGo's HeadRequest written for this app: an HTTP HEAD (see request.base.Request).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class HeadRequest<T> extends Request<T, HeadRequest<T>>
{
	public HeadRequest(String url)
	{
		super("HEAD", url);
	}
}
