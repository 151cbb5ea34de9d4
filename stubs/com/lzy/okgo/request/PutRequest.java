// Replacement for OkGo's PutRequest written for this app: an HTTP PUT (see request.base.Request).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PutRequest<T> extends Request<T, PutRequest<T>>
{
	public PutRequest(String url)
	{
		super("PUT", url);
	}
}
