/*
 * convertResponse reads the type argument from the direct superclass, so each callback must be a
 * direct subclass with a concrete type, such as an anonymous class. A subclass of a subclass that
 * is not itself parameterized gives no ParameterizedType, and the cast fails with
 * ClassCastException.
 */
package com.elvatro.supplier.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns the JSON body into the envelope type given by the anonymous subclass. An envelope whose
 * code is neither 200 nor 40101 (handled by BasePresenter.handleUserError) fails with the server's
 * message, which onError then reads from the exception.
 */
public abstract class Callback<T> extends AbsCallback<T> {
    protected Activity activity;

    public Callback() {
    }

    public Callback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = new Gson().fromJson(response.body().charStream(), type);
        response.close();
        if (body instanceof com.elvatro.supplier2version.http.LzyResponse) {
            com.elvatro.supplier2version.http.LzyResponse<?> envelope = (com.elvatro.supplier2version.http.LzyResponse<?>) body;
            // 40101 is let through so that handleUserError, not onError, sees it.
            if (envelope.code != 200 && envelope.code != 40101) {
                throw new IllegalStateException(envelope.message != null ? envelope.message : envelope.msg);
            }
        }
        return body;
    }
}
