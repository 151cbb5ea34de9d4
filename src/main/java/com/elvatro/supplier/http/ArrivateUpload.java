/*
 * Each started thread sends one multipart POST built from the params and files maps and turns the
 * JSON reply into a single Handler message. The server's code field decides the outcome, and the
 * HTTP status is used only when the reply has no code. Success needs code 200 and a JSON object
 * under data. redirect can point every upload at another server while the path and query stay the
 * same.
 */
package com.elvatro.supplier.http;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.model.ImgPath;

import java.io.File;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the form fields and files as one multipart request on its own thread and reports through
 * the handler: HANDLE_NET_UPLOADIMGSUCCESS with the uploaded image (an ImgPath) as obj, otherwise
 * HANDLE_NET_USERERROR (code 40101), HANDLE_NET_SERVICEERROR (any other code) or HANDLE_NET_FAIL
 * (no answer or an unreadable one).
 */
public class ArrivateUpload extends Thread {
    private final String url;
    private final Map<String, String> params;
    private final Map<String, File> files;
    private final Handler handler;
    /**
     * The class Gson builds from data: ImgPath unless a subclass passes its own.
     */
    private final Class<?> resultType;

    public ArrivateUpload(String url, Map<String, String> params, Map<String, File> files, Handler handler) {
        this(url, params, files, handler, ImgPath.class);
    }

    /** For the v2 tree, whose handlers expect its own ImgPath. */
    protected ArrivateUpload(String url, Map<String, String> params, Map<String, File> files, Handler handler, Class<?> resultType) {
        this.url = url;
        this.params = params;
        this.files = files;
        this.handler = handler;
        this.resultType = resultType;
    }

    @Override
    public void run() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value is sent as an empty string, so its key still reaches the server.
            body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            body.addFormDataPart(e.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(redirect(url)).post(body.build()).build();
        // execute blocks, which is why this runs on its own thread; try-with-resources closes the
        // response on every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // For example, a body of {"code":40101} posts HANDLE_NET_USERERROR even with HTTP
            // status 200, while a body holding only a data object under HTTP 200 counts as
            // success.
            int code = json.has("code") ? json.get("code").getAsInt() : response.code();
            JsonElement data = json.get("data");
            if (code == 200 && data != null && data.isJsonObject()) {
                handler.obtainMessage(ElvatroSetting.HANDLE_NET_UPLOADIMGSUCCESS,
                        new Gson().fromJson(data, resultType)).sendToTarget();
            } else if (code == 40101) {
                handler.obtainMessage(ElvatroSetting.HANDLE_NET_USERERROR).sendToTarget();
            } else {
                handler.obtainMessage(ElvatroSetting.HANDLE_NET_SERVICEERROR).sendToTarget();
            }
        } catch (Exception e) {
            handler.obtainMessage(ElvatroSetting.HANDLE_NET_FAIL).sendToTarget();
        }
    }

    /** With the system property backend.url set, its scheme, host and port replace the URL's. */
    private static HttpUrl redirect(String url) {
        HttpUrl target = HttpUrl.get(url);
        String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) {
            return target;
        }
        HttpUrl base = HttpUrl.get(backend);
        // Only scheme, host and port change; path, query and fragment of the original URL are
        // kept.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
