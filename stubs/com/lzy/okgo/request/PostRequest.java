// Replacement for OkGo's PostRequest written for this app: an HTTP POST (see request.base.Request).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>>
{
	public PostRequest(String url)
	{
		super("POST", url);
	}
}
