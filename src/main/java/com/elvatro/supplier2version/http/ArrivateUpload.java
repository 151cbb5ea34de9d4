package com.elvatro.supplier2version.http;

import android.os.Handler;

import com.elvatro.supplier2version.model.ImgPath;

import java.io.File;
import java.util.Map;

/** The v2 tree's image upload: the old UI's upload, reporting a v2 ImgPath on success. */
public class ArrivateUpload extends com.elvatro.supplier.http.ArrivateUpload {

    public ArrivateUpload(String url, Map<String, String> params, Map<String, File> files, Handler handler) {
        super(url, params, files, handler, ImgPath.class);
    }
}
