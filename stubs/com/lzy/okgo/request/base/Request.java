// Replacement for OkGo's request base written for this app: collects params, headers and a JSON body,
// sends the call with OkHttp and delivers the callback on the main looper.
// If the system property backend.url is set (e.g. http://127.0.0.1:8080), scheme, host and port of
// every URL are replaced by it; path and query are kept.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request<T, R>>
{
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	private final String method;
	private final String url;
	private final HttpParams params = new HttpParams();
	private final Map<String, String> headers = new LinkedHashMap<>();
	private String json;
	private boolean multipart;

	protected Request(String method, String url)
	{
		this.method = method;
		this.url = url;
	}

	@SuppressWarnings("unchecked")
	private R self()
	{
		return (R) this;
	}

	public R params(HttpParams httpParams)
	{
		params.put(httpParams);
		return self();
	}

	/**
	 * The isReplace argument is ignored in this stub, unlike OkGo, where passing false keeps the
	 * earlier values for the key and adds this one beside them.
	 */
	public R params(String key, String value, boolean... isReplace)
	{
		params.put(key, value);
		return self();
	}

	public R headers(String key, String value)
	{
		headers.put(key, value);
		return self();
	}

	public R upJson(String json)
	{
		this.json = json;
		return self();
	}

	public R upJson(JSONObject jsonObject)
	{
		return upJson(jsonObject.toString());
	}

	public R upJson(JSONArray jsonArray)
	{
		return upJson(jsonArray.toString());
	}

	/** Null values are kept as JSON null. */
	public R upJson(Map<String, ?> map)
	{
		return upJson(new GsonBuilder().serializeNulls().create().toJson(map));
	}

	public R isMultipart(boolean isMultipart)
	{
		this.multipart = isMultipart;
		return self();
	}

	/** The callback's type need not match T (untyped requests take any callback). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <C> void execute(final Callback<C> callback)
	{
		callback.onStart((Request<C, ?>) (Request) this);
		final Handler main = new Handler(Looper.getMainLooper());
		OkGo.getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				deliver(main, callback, Response.<C>error(e, null));
			}

			@Override
			public void onResponse(Call call, okhttp3.Response raw)
			{
				Response<C> result;
				try
				{
					if (!raw.isSuccessful())
					{
						throw new IOException("HTTP " + raw.code() + " " + raw.message());
					}
					result = Response.success(callback.convertResponse(raw), raw);
				} catch (Throwable t)
				{
					result = Response.error(t, raw);
				} finally
				{
					raw.close();
				}
				deliver(main, callback, result);
			}
		});
	}

	private static <C> void deliver(Handler main, final Callback<C> callback, final Response<C> response)
	{
		main.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (response.isSuccessful())
				{
					callback.onSuccess(response);
				} else
				{
					callback.onError(response);
				}
				callback.onFinish();
			}
		});
	}

	private okhttp3.Request build()
	{
		HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
		String backend = System.getProperty("backend.url");
		if (backend != null && !backend.isEmpty())
		{
			HttpUrl base = HttpUrl.get(backend);
			urlBuilder.scheme(base.scheme()).host(base.host()).port(base.port());
		}
		// Only POST and PUT carry a body in this stub, unlike OkGo, where DeleteRequest is also a
		// body request; here a DELETE sends its params in the query and drops any upJson text.
		boolean hasBody = "POST".equals(method) || "PUT".equals(method);
		if (!hasBody || json != null)
		{
			for (Map.Entry<String, String> e : params.getValues().entrySet())
			{
				urlBuilder.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build());
		for (Map.Entry<String, String> e : headers.entrySet())
		{
			builder.header(e.getKey(), e.getValue());
		}
		builder.method(method, hasBody ? body() : null);
		return builder.build();
	}

	private RequestBody body()
	{
		if (json != null)
		{
			return RequestBody.create(JSON, json);
		}
		Map<String, String> values = params.getValues();
		Map<String, File> files = params.getFiles();
		if ((multipart || !files.isEmpty()) && !(values.isEmpty() && files.isEmpty()))
		{
			MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, String> e : values.entrySet())
			{
				mb.addFormDataPart(e.getKey(), e.getValue());
			}
			for (Map.Entry<String, File> e : files.entrySet())
			{
				File file = e.getValue();
				String type = URLConnection.guessContentTypeFromName(file.getName());
				MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
				mb.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
			}
			return mb.build();
		}
		FormBody.Builder fb = new FormBody.Builder();
		for (Map.Entry<String, String> e : values.entrySet())
		{
			fb.add(e.getKey(), e.getValue());
		}
		return fb.build();
	}
}
