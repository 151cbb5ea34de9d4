// Replacement for the OkGo HTTP library written for this app: the static request factories the code calls,
// backed by one lazily created OkHttp client.
package com.lzy.okgo;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.HeadRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo
{
	private static OkHttpClient client;

	public static synchronized OkHttpClient getOkHttpClient()
	{
		if (client == null)
		{
			client = new OkHttpClient.Builder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS)
					.writeTimeout(60, TimeUnit.SECONDS)
					.build();
		}
		return client;
	}

	public static <T> GetRequest<T> get(String url)
	{
		return new GetRequest<T>(url);
	}

	public static <T> PostRequest<T> post(String url)
	{
		return new PostRequest<T>(url);
	}

	public static <T> PutRequest<T> put(String url)
	{
		return new PutRequest<T>(url);
	}

	public static <T> DeleteRequest<T> delete(String url)
	{
		return new DeleteRequest<T>(url);
	}

	public static <T> HeadRequest<T> head(String url)
	{
		return new HeadRequest<T>(url);
	}
}
