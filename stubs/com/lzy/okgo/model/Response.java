// Replacement for OkGo's Response written for this app: the converted body or the failure, plus the raw
// OkHttp response (status, reason phrase, headers) when there was one.
package com.lzy.okgo.model;

import okhttp3.Headers;

public final class Response<T>
{
	private final T body;
	private final Throwable exception;
	private final okhttp3.Response rawResponse;
	private final boolean successful;

	private Response(T body, Throwable exception, okhttp3.Response rawResponse, boolean successful)
	{
		this.body = body;
		this.exception = exception;
		this.rawResponse = rawResponse;
		this.successful = successful;
	}

	public static <T> Response<T> success(T body, okhttp3.Response rawResponse)
	{
		return new Response<T>(body, null, rawResponse, true);
	}

	public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse)
	{
		return new Response<T>(null, exception, rawResponse, false);
	}

	public T body()
	{
		return body;
	}

	public int code()
	{
		return rawResponse == null ? -1 : rawResponse.code();
	}

	public String message()
	{
		return rawResponse == null ? null : rawResponse.message();
	}

	public Headers headers()
	{
		return rawResponse == null ? null : rawResponse.headers();
	}

	public Throwable getException()
	{
		return exception;
	}

	public boolean isSuccessful()
	{
		return successful;
	}
}
