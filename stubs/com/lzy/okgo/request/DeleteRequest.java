// Replacement for OkGo's DeleteRequest written for this app: an HTTP DELETE (see request.base.Request).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>>
{
	public DeleteRequest(String url)
	{
		super("DELETE", url);
	}
}
