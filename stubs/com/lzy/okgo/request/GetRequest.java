// Replacement for OkGo's GetRequest written for this app: an HTTP GET (see request.base.Request).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>>
{
	public GetRequest(String url)
	{
		super("GET", url);
	}
}
